/*
 * Shows the current track as three centered text rows (artist, song, album) above a bottom row of
 * time readouts, and maps keys and menu commands onto CurrentPlaylistPlayer. playerParams renders
 * the three rows into cached images once per track, so paint only blits them, while the time row
 * is drawn live from the player on every paint. A 500 ms repeating timer drives those repaints; it
 * runs from launch or focus gain and stops on hide, focus loss or pause. Volume changes
 * temporarily replace the middle time readout for five seconds, and a text editor callback seeks
 * to a typed time.
 */
package Plugins.Player;

import Modules.TextEditor.TextEditor;
import Modules.TextEditor.TextEditorListener;

import UIBase.UIBase_2;

import DorlaTo.Stable.SoftKeys_Stable;

import com.motorola.synerj.ui.Adjuster;
import com.motorola.synerj.ui.PrimaryDisplay;
import com.motorola.synerj.ui.Skin;
import com.motorola.synerj.ui.UIGraphics;
import com.motorola.synerj.ui.widget.Area;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class CurrentSongView extends UIBase_2 implements MPlayerListener, TextEditorListener {
	private final int csvCommand_Back=600;
	private final int csvCommand_Stop=601;

	private final int csvCommand_Menu_Options=650;
	private final int csvCommand_Menu_GoTo=651;//переход к времени
	private final int csvCommand_Menu_Hide=652;//свернуть

	private String[] sStrings;
	private CurrentPlaylistPlayer cppPlayer;
	private int csvPlayerState;
	private int csvTextColor;
	/**
	 * Replaced in initSkin: an outline palette when the skin asks for outlined text, otherwise
	 * null.
	 */
	private int[] argbColors=new int[]{0};
	private boolean csvIsOutline;
	/**
	 * Written by changedVolume and cleared from its timer thread; paintTimers reads it to pick
	 * volume or total time.
	 */
	boolean csvShowVolume;
	private boolean csvHidden;
	private Settings cavSettings;
	private AudioPlayer myParent;
	private Timer csvTimer;
	Timer csvVolumeTimer;
	private Area csvTimersArea;
	private Area csvArtist;
	private Area csvSong;
	private Area csvAlbum;
	private Image imgArtist;
	private Image imgSong;
	private Image imgAlbum;

	public CurrentSongView(AudioPlayer atParent,CurrentPlaylistPlayer cppPlayer,Settings cavSettings) {
		super(Adjuster.getDecorator(1));
		setTitle("Текущая песня",2);
		setSoftkeyCommand("Назад",csvCommand_Back,SoftKeys_Stable.LEFT_SOFT_KEY);
		setSoftkeyCommand("Стоп",csvCommand_Stop,SoftKeys_Stable.RIGHT_SOFT_KEY);
		setKeepMenuSofkeyIcon(true);
		setMenuCommandsTitle("Меню песен");
		addMenuCommand("Опции плеера",csvCommand_Menu_Options,0);
		addMenuCommand("Сменить время",csvCommand_Menu_GoTo,1);
		addMenuCommand("Скрыть AudioPlayer",csvCommand_Menu_Hide,2);

		this.myParent=atParent;
		this.cppPlayer=cppPlayer;
		this.cavSettings=cavSettings;
		prepareAreas();
		initSkin();
	}

	private void prepareAreas() {
		// Timer row sits one font height above the bottom, less title height and a 2 px gap; e.g.
		// height 200, font 16, title 20 gives y=162, while the text rows sit at y=2, 18 and 34.
		csvTimersArea=new Area(0,getHeight()-Font.getDefaultFont().getHeight()-getTitle().getHeight()-2,getWidth(),Font.getDefaultFont().getHeight());
		csvArtist=new Area(0,2,getWidth(),Font.getDefaultFont().getHeight());
		csvSong=new Area(0,2+Font.getDefaultFont().getHeight(),getWidth(),Font.getDefaultFont().getHeight());
		csvAlbum=new Area(0,2+Font.getDefaultFont().getHeight()*2,getWidth(),Font.getDefaultFont().getHeight());
	}

	private void initSkin() {
		this.csvTextColor=Skin.getColorProperty(68);
		csvIsOutline=Skin.getBooleanProperty(48);
		if (csvIsOutline) {
			int opacity=Skin.getIntProperty(49);
			int outsideColor=Skin.getColorProperty(53);
			int insideColor=Skin.getColorProperty(54);
			// One entry per opacity step: outer entries get the outside color and the last the
			// inside color, e.g. opacity 3 gives {outside, outside, inside}; opacity 1 gives just
			// {outside}.
			this.argbColors=new int[opacity];
			if (opacity > 1) {
				for(int i=0;i < opacity - 1;i++)
					this.argbColors[i]=outsideColor;
				this.argbColors[opacity - 1]=insideColor;
			} else
				this.argbColors[0]=outsideColor;
		} else {
			this.argbColors=null;
		}
	}

	private void setLineImages(String artist,String song,String album) {
		UIGraphics g=null;
		// Each image is the string width plus 2 px and one font height tall, and is filled whole
		// before the text is drawn, so paint never has to measure or render the strings again.
		imgArtist=Image.createImage(Font.getDefaultFont().stringWidth(artist)+2,Font.getDefaultFont().getHeight());
		g=UIGraphics.getImageGraphics(imgArtist,null);
		g.setDrawMode(false);
		g.fillRect(0,0,imgArtist.getWidth(),imgArtist.getHeight());
		g.setColor(csvTextColor);
		if (csvIsOutline) {
			g.drawStringOutline(artist,0,0,argbColors);
		} else {
			g.drawString(artist,0,0,0);
		}
		imgSong=Image.createImage(Font.getDefaultFont().stringWidth(song)+2,Font.getDefaultFont().getHeight());
		g=UIGraphics.getImageGraphics(imgSong,null);
		g.setDrawMode(false);
		g.fillRect(0,0,imgSong.getWidth(),imgSong.getHeight());
		g.setColor(csvTextColor);
		if (csvIsOutline) {
			g.drawStringOutline(song,0,0,argbColors);
		} else {
			g.drawString(song,0,0,0);
		}
		imgAlbum=Image.createImage(Font.getDefaultFont().stringWidth(album)+2,Font.getDefaultFont().getHeight());
		g=UIGraphics.getImageGraphics(imgAlbum,null);
		g.setDrawMode(false);
		g.fillRect(0,0,imgAlbum.getWidth(),imgAlbum.getHeight());
		g.setColor(csvTextColor);
		if (csvIsOutline) {
			g.drawStringOutline(album,0,0,argbColors);
		} else {
			g.drawString(album,0,0,0);
		}
		g=null;
		// Images are rebuilt before this repaint, so the next paint already shows the new track.
		repaint();
	}

	/**
	 * Relies on playerParams having run first, since the three row painters read the cached
	 * images' widths.
	 */
	public void paint(UIGraphics g) {
		g.setColor(csvTextColor);
		paintTimers(g,csvTimersArea);
		paintArtist(g,csvArtist);
		paintSongName(g,csvSong);
		paintAlbumName(g,csvAlbum);
	}

	private void paintTimers(UIGraphics g,Area to) {
		String sTime=cppPlayer.getTime();
		String sAllTime=cppPlayer.getAllTime();
		String sEl=cppPlayer.getElapcedTime();
		int x0=to.x + 2;
		// Three readouts: elapsed at the left 2 px margin, total centered, remaining right-aligned
		// 2 px from the edge; e.g. width 176 and a 40 px total string gives x1=68.
		int x1=(to.width - Font.getDefaultFont().stringWidth(sAllTime)) / 2;
		int x2=to.width - Font.getDefaultFont().stringWidth(sEl) - 2;
		int y0=to.y;

		// The clip is saved and restored around the row so drawing is confined to it without
		// limiting whatever is painted afterwards.
		int _xClip=g.getClipX();
		int _yClip=g.getClipY();
		int _widthClip=g.getClipWidth();
		int _heightClip=g.getClipHeight();
		g.setClip(to.x,to.y,to.width,to.height);

		if (this.csvIsOutline) {
			g.drawStringOutline(sTime,x0,y0,argbColors);
			if (!csvShowVolume) {
				g.drawStringOutline(sAllTime,x1,y0,argbColors);
			} else {
				// After setClip the clip width is the row width, so the volume value is centered
				// the same way as the total time it replaces.
				int xv=(g.getClipWidth() - Font.getDefaultFont().stringWidth(cppPlayer.getVolume() + ""))
											/ 2;
				g.drawStringOutline(cppPlayer.getVolume() + "",xv,y0,argbColors);
			}
			g.drawStringOutline(sEl,x2,y0,argbColors);
		} else {
			g.drawString(sTime,x0,y0,0);
			if (!csvShowVolume) {
				g.drawString(sAllTime,x1,y0,0);
			} else {
				int xv=(g.getClipWidth() - Font.getDefaultFont().stringWidth(cppPlayer.getVolume() + ""))
											/ 2;
				g.drawString(cppPlayer.getVolume() + "",xv,y0,0);
			}
			g.drawString(sEl,x2,y0,0);
		}
		g.setClip(_xClip,_yClip,_widthClip,_heightClip);
	}

	private void paintArtist(UIGraphics g,Area a) {
		// Centering can give a negative x when the text is wider than the row; the clip then trims
		// both ends equally, e.g. 200 px text in 176 px starts at x=-12.
		int x=(a.width - imgArtist.getWidth()) / 2;
		int y=a.y;
		int _xClip=g.getClipX();
		int _yClip=g.getClipY();
		int _widthClip=g.getClipWidth();
		int _heightClip=g.getClipHeight();
		g.setClip(a.x,a.y,a.width,a.height);
		g.drawImage(imgArtist,x,y,0);
		g.setClip(_xClip,_yClip,_widthClip,_heightClip);
	}

	private void paintSongName(UIGraphics g,Area a) {
		int x=(a.width - imgSong.getWidth()) / 2;
		int y=a.y;
		int _xClip=g.getClipX();
		int _yClip=g.getClipY();
		int _widthClip=g.getClipWidth();
		int _heightClip=g.getClipHeight();
		g.setClip(a.x,a.y,a.width,a.height);
		g.drawImage(imgSong,x,y,0);
		g.setClip(_xClip,_yClip,_widthClip,_heightClip);
	}

	private void paintAlbumName(UIGraphics g,Area a) {
		int x=(a.width - imgAlbum.getWidth()) / 2;
		int y=a.y;
		int _xClip=g.getClipX();
		int _yClip=g.getClipY();
		int _widthClip=g.getClipWidth();
		int _heightClip=g.getClipHeight();
		g.setClip(a.x,a.y,a.width,a.height);
		g.drawImage(imgAlbum,x,y,0);
		g.setClip(_xClip,_yClip,_widthClip,_heightClip);
	}

	private void startTimer() {
		// Guarded so repeated starts from focus, launch and track changes never stack several
		// repaint timers.
		if (csvTimer == null) {
			this.csvTimer=new Timer();
			csvTimer.scheduleAtFixedRate(new TimerTask() {
				public void run() {
					repaint();
				}
			},500L,500L);
		}// end of if
	}

	private void stopTimer() {
		if (csvTimer != null) {
			csvTimer.cancel();
			// Nulled because a cancelled java.util.Timer cannot be rescheduled; the next
			// startTimer builds a new one.
			csvTimer=null;
		}
	}

	public void gainFocus(PrimaryDisplay display) {
		this.startTimer();
	}

	public void loseFocus(PrimaryDisplay display) {
		this.stopTimer();
	}

	public void destroyed(PrimaryDisplay display) {

	}

	public void onKeyDown(int keyCode) {
		// Handled identically in onKeyRepeated, so holding the key keeps stepping the volume.
		if (keyCode == -100 || keyCode == '1') {
			this.cppPlayer.changeVolume(+1);
		} else if (keyCode == -101 || keyCode == '7') {
			this.cppPlayer.changeVolume(-1);
		}
	}

	public void onKeyReleased(int keyCode) {
		// Fast seeking started by a long press ends when the key is let go; the check avoids
		// stopping a seek that never started.
		if (keyCode == -2 || keyCode == -5 || keyCode == '4' || keyCode == '6') {//работает как перемотка
			if (cppPlayer.isFRstarted()) {
				cppPlayer.stopFR();
			}
		}
	}

	public void onKeyRepeated(int keyCode) {
		if (keyCode == -100 || keyCode == '1') {
			this.cppPlayer.changeVolume(+1);
		} else if (keyCode == -101 || keyCode == '7') {
			this.cppPlayer.changeVolume(-1);
		}
	}

	public void onKeyLongPress(int keyCode) {
		if (keyCode == -2 || keyCode == '4') {
			// Direction -1 seeks backward and 1 forward, continuing until onKeyReleased.
			cppPlayer.startFR(-1);
		} else if (keyCode == -5 || keyCode == '6') {
			cppPlayer.startFR(1);
		}
	}

	public void onKeyShortPress(int keyCode) {
		if (keyCode == -2 || keyCode == '4') {
			this.cppPlayer.playPreviousSong(false);
			// Restarted because switching tracks may follow a pause that stopped the repaint
			// timer.
			startTimer();
		} else if (keyCode == -5 || keyCode == '6') {
			this.cppPlayer.playNextSong(false);
			startTimer();
		} else if (keyCode == -1 || keyCode == '2') {
			// When pauseOrResume returns true the repaint timer stops, otherwise it restarts; the
			// explicit repaint shows the new state even with the timer stopped.
			if (cppPlayer.pauseOrResume()) {
				stopTimer();
			} else {
				startTimer();
			}
			repaint();
		} else if (keyCode == -8) {
			// This key takes the same path as the left soft key.
			onCommand(csvCommand_Back);
		}
	}

	public void onCommand(int command) {
		if (command == csvCommand_Back) {
			// Playback is stopped on leaving only while the last reported player state is 0; any
			// other state keeps it playing.
			if (this.csvPlayerState == 0 && this.cppPlayer != null) {
				this.cppPlayer.stopPlaying(false,false);
			}
			stopWithoutCatch();
		} else if (command == csvCommand_Stop) {
			this.cppPlayer.stopPlaying(false,false);
		} else if (command == csvCommand_Menu_Options) {
			cavSettings.show();
		} else if (command == csvCommand_Menu_Hide) {
			// Set before leaving so isHiddenByMenu tells the parent this view was hidden by the
			// menu rather than closed.
			csvHidden=true;
			stopWithoutCatch();
			myParent.hideAudioPlayer();
		} else if (command == csvCommand_Menu_GoTo) {
			// The entered value comes back through textEdited as minutes and seconds separated by
			// a colon.
			TextEditor.startEdit(this,0,"000:00",
						"Введите время",0,6,false);
		}
	}

	public void launch() {
		csvHidden=false;
		startTimer();
	}

	public void hide() {
		stopTimer();
	}

	public void destroy() {
		this.csvTimersArea=null;
		this.csvArtist=null;
		this.csvSong=null;
		this.csvAlbum=null;
		sStrings=null;
		imgArtist=null;
		imgSong=null;
		imgAlbum=null;
	}

	public void idleStart() {
	}

	public void idleStop() {
	}

	public void changedTime() {
		repaint();
	}

	public void changedVolume(int volume) {
		csvShowVolume=true;
		repaint();
		// Any pending hide timer is cancelled first so only the latest change's five-second
		// countdown ends the volume display.
		if (csvVolumeTimer != null) {
			csvVolumeTimer.cancel();
			csvVolumeTimer=null;
		}
		final Timer timer=new Timer();
		csvVolumeTimer=timer;
		timer.schedule(new TimerTask() {
			public void run() {
				// The task ends its own timer, not the one in the field, which a later volume change
				// may already have replaced.
				timer.cancel();
				csvShowVolume=false;
				repaint();
			}
		},5000L);}

	public void changedPlayerState(int state) {
		// Stored only for the Back command's decision on whether to stop playback.
		this.csvPlayerState=state;
	}

	public void playerStopped() {

	}

	public void playerStarted() {

	}

	public void playerParams(String[] ids) {
		// A null list leaves the previous track's images in place; otherwise at least three
		// entries are read, in artist, song, album order.
		if (ids == null) {
			return;
		}
		sStrings=ids;
		setLineImages(sStrings[0],sStrings[1],sStrings[2]);
	}

	public void songEndedOrErrored() {
		// End of track and playback errors both advance the playlist through the player's own
		// search.
		cppPlayer.searchNextSong();
	}

	public boolean isHiddenByMenu() {
		return csvHidden;
	}

	public int getStringWidth() {
		// Matches the 2 px margins kept on each side of the timer row.
		return getWidth() - 4;
	}

	public void textEdited(String text,int _id) {
		// Splits at the first colon: "012:30" gives 12 minutes and 30 seconds. Text with no colon
		// makes substring throw, and non-digit parts make parseInt throw NumberFormatException.
		int _min=Integer.parseInt(text.substring(0,text.indexOf(':')));
		int _sec=Integer.parseInt(text.substring(text.indexOf(':') + 1));
		cppPlayer.goToTime(_min,_sec);
	}
}
