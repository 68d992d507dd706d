/*
 * STAND-IN for the phone's media engine (MMAPI Player), not a real player: the members the project
 * calls. MicroEmulator ships this interface too; the stand-in comes first on the class path.
 */
package javax.microedition.media;

public interface Player {
    void addPlayerListener(PlayerListener listener);
    void start() throws MediaException;
    void stop() throws MediaException;
    void close();
    /** Microseconds. */
    long getDuration();
    long getMediaTime();
    long setMediaTime(long now) throws MediaException;
    Control getControl(String type);
}
