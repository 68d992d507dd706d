package Plugins.Player;

import com.motorola.synerj.svc.user.HomeScreen;

/**
 * The plug-in's start: builds the player, its options and both screens, starts the first song and
 * shows the now-playing screen.
 */
public final class AudioPlayer {
	private final CurrentPlaylistPlayer cppPlayer;
	private final CurrentSongViewIdle csvIdle;

	public AudioPlayer() {
		Settings settings=new Settings();
		this.cppPlayer=new CurrentPlaylistPlayer(settings);
		CurrentSongView view=new CurrentSongView(this,cppPlayer,settings);
		this.csvIdle=new CurrentSongViewIdle(cppPlayer);
		cppPlayer.setListener(view);
		cppPlayer.searchNextSong();
		view.show();
	}

	/**
	 * Hands the playing song to the home-screen view: it becomes the player's listener and is put on
	 * the home screen, which starts it (idleStart); taking it off stops it (idleStop).
	 */
	public void hideAudioPlayer() {
		cppPlayer.setListener(csvIdle);
		HomeScreen.getInstance().setIdleView(csvIdle);
	}
}
