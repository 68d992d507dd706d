package Plugins.Player;

/**
 * What the player tells the screen that shows it.
 */
public interface MPlayerListener {
	/** The place in the song was moved. */
	void changedTime();

	void changedVolume(int volume);

	/** 0 paused, 1 playing, 2 stopped. */
	void changedPlayerState(int state);

	void playerStopped();

	void playerStarted();

	/** {artist, song, album} of the song that starts. */
	void playerParams(String[] ids);

	void songEndedOrErrored();

	boolean isHiddenByMenu();

	int getStringWidth();
}
