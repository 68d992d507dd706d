package Plugins.Player;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the current playlist: every audio file under file:///c/mobile/audio/ and its sub-folders, in
 * name order, with artist, album and song taken from the path Artist/Album/Song.ext. Its states are
 * 0 paused, 1 playing and 2 stopped.
 */
public final class CurrentPlaylistPlayer implements PlayerListener {
	private static final String cppRoot="file:///c/mobile/audio/";
	private static final String cppTypes=".mp3.wav.amr.aac.mid.au.aif.aiff.";

	private final Vector vSongs=new Vector();
	private final Settings cppSettings;
	private MPlayerListener cppListener;
	private Player pPlayer;
	private int iSong=-1;
	private int iState=2;
	private int iVolume=5;
	/** Songs in a row that could not be played; the search gives up after the whole list. */
	private int iFailed;
	private Timer tFR;

	public CurrentPlaylistPlayer(Settings cppSettings) {
		this.cppSettings=cppSettings;
		addSongs(cppRoot);
	}

	private void addSongs(String url) {
		Vector names=new Vector();
		try {
			FileConnection fc=(FileConnection)Connector.open(url,Connector.READ);
			if (fc.exists()) {
				for(Enumeration e=fc.list();e.hasMoreElements();) {
					String name=(String)e.nextElement();
					int i=names.size();
					while (i > 0 && ((String)names.elementAt(i - 1)).compareTo(name) > 0)
						i--;
					names.insertElementAt(name,i);
				}
			}
			fc.close();
		} catch (IOException e) {
			return;
		}
		for(int i=0;i < names.size();i++) {
			String name=(String)names.elementAt(i);
			int dot=name.lastIndexOf('.');
			if (name.endsWith("/")) {
				addSongs(url + name);
			} else if (dot > 0 && cppTypes.indexOf(name.substring(dot).toLowerCase() + ".") >= 0) {
				vSongs.addElement(url + name);
			}
		}
	}

	/** The new listener gets the current song and state at once. */
	public synchronized void setListener(MPlayerListener listener) {
		this.cppListener=listener;
		listener.playerParams(songParams());
		listener.changedPlayerState(iState);
	}

	/** {artist, song, album} from the path of the current song; "" where the path has no folder. */
	private String[] songParams() {
		String[] ids={"","",""};
		if (iSong < 0) {
			return ids;
		}
		String path=((String)vSongs.elementAt(iSong)).substring(cppRoot.length());
		int end=path.lastIndexOf('/');
		String name=path.substring(end + 1);
		ids[1]=name.substring(0,name.lastIndexOf('.'));
		if (end >= 0) {
			path=path.substring(0,end);
			int album=path.lastIndexOf('/');
			ids[2]=path.substring(album + 1);
			if (album >= 0)
				ids[0]=path.substring(path.lastIndexOf('/',album - 1) + 1,album);
		}
		return ids;
	}

	private void setState(int state) {
		iState=state;
		cppListener.changedPlayerState(state);
		if (state == 1) {
			cppListener.playerStarted();
		} else {
			cppListener.playerStopped();
		}
	}

	/** Starts song index; false when it cannot be played. */
	private boolean play(int index) {
		close();
		iSong=index;
		try {
			pPlayer=Manager.createPlayer((String)vSongs.elementAt(index));
			pPlayer.addPlayerListener(this);
			((VolumeControl)pPlayer.getControl("VolumeControl")).setLevel(iVolume * 10);
			pPlayer.start();
		} catch (Exception e) {
			pPlayer=null;
			setState(2);
			return false;
		}
		cppListener.playerParams(songParams());
		setState(1);
		return true;
	}

	private void close() {
		stopFR();
		if (pPlayer != null) {
			pPlayer.close();
			pPlayer=null;
		}
	}

	/**
	 * Plays the song that lies step places away. Past either end of the list it goes round, unless
	 * byEnd is set (the song ended by itself) and repeat is off: then it stops. A song that cannot be
	 * played is reported like an ended one.
	 */
	private void step(int step,boolean byEnd) {
		int n=vSongs.size();
		int to=iSong + step;
		if (to < 0 || to >= n) {
			if (n == 0 || byEnd && !cppSettings.isRepeat()) {
				stopPlaying(false,false);
				return;
			}
			to=(to + n) % n;
		}
		if (play(to)) {
			iFailed=0;
		} else if (++iFailed < n) {
			cppListener.songEndedOrErrored();
		} else {
			iFailed=0;
		}
	}

	public synchronized void playNextSong(boolean byEnd) {
		step(1,byEnd);
	}

	public synchronized void playPreviousSong(boolean byEnd) {
		step(-1,byEnd);
	}

	/** After an end or an error: the next song that plays, obeying the repeat option at the end of the list. */
	public synchronized void searchNextSong() {
		step(1,true);
	}

	/** true when it paused; false when it resumed or started the song again. */
	public synchronized boolean pauseOrResume() {
		try {
			if (iState == 1) {
				pPlayer.stop();
				setState(0);
				return true;
			}
			if (pPlayer == null) {
				if (!play(Math.max(iSong,0)))
					cppListener.songEndedOrErrored();
				return false;
			}
			pPlayer.start();
			setState(1);
		} catch (MediaException e) {
			cppListener.songEndedOrErrored();
		}
		return false;
	}

	/** Stops playback; the song goes back to its start unless keepTime is set; release closes the player. */
	public synchronized void stopPlaying(boolean keepTime,boolean release) {
		stopFR();
		if (pPlayer != null) {
			try {
				pPlayer.stop();
				if (!keepTime)
					pPlayer.setMediaTime(0);
			} catch (MediaException e) {
				// it stops all the same
			}
			if (release)
				close();
		}
		setState(2);
	}

	/** Seeks 2 s each 200 ms in direction (-1 back, +1 forward) until stopFR. */
	public synchronized void startFR(final int direction) {
		stopFR();
		tFR=new Timer();
		tFR.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				moveTo(now() + direction * 2000000L);
			}
		},0L,200L);
	}

	public synchronized void stopFR() {
		if (tFR != null) {
			tFR.cancel();
			tFR=null;
		}
	}

	public synchronized boolean isFRstarted() {
		return tFR != null;
	}

	public void goToTime(int min,int sec) {
		moveTo((min * 60L + sec) * 1000000L);
	}

	private synchronized void moveTo(long time) {
		if (pPlayer != null) {
			try {
				pPlayer.setMediaTime(time);
			} catch (MediaException e) {
				// stays where it was
			}
			cppListener.changedTime();
		}
	}

	public synchronized int getVolume() {
		return iVolume;
	}

	/** By +1 or -1, within 0 to 10. */
	public synchronized void changeVolume(int by) {
		iVolume=Math.max(0,Math.min(10,iVolume + by));
		if (pPlayer != null)
			((VolumeControl)pPlayer.getControl("VolumeControl")).setLevel(iVolume * 10);
		cppListener.changedVolume(iVolume);
	}

	private synchronized long now() {
		return pPlayer == null ? 0 : pPlayer.getMediaTime();
	}

	private synchronized long all() {
		return pPlayer == null ? 0 : pPlayer.getDuration();
	}

	/** "m:ss" from microseconds. */
	private static String minSec(long time) {
		long sec=time / 1000000L;
		return sec / 60 + (sec % 60 < 10 ? ":0" : ":") + sec % 60;
	}

	public String getTime() {
		return minSec(now());
	}

	public String getAllTime() {
		return minSec(all());
	}

	/** Whole seconds, so that played and left add up to the whole. */
	public String getElapcedTime() {
		return minSec((all() / 1000000L - now() / 1000000L) * 1000000L);
	}

	public synchronized void playerUpdate(Player player,String event,Object data) {
		if (player == pPlayer && (PlayerListener.END_OF_MEDIA.equals(event) || PlayerListener.ERROR.equals(event))) {
			setState(2);
			cppListener.songEndedOrErrored();
		}
	}
}
