/*
 * STAND-IN for the phone's media engine (MMAPI Manager), not a real player. MicroEmulator's players
 * report a duration of 0 and need a sound card, so this one comes first on the class path. Its player
 * is a device that "plays" by letting media time run with the clock while started; the duration
 * comes from the file's header (WAV, AU, AIFF through javax.sound.sampled), and the end of media is
 * reported to the player's listeners. Other files are refused with a MediaException.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class Manager {
    public static Player createPlayer(String locator) throws IOException, MediaException {
        return new ClockPlayer(locator);
    }

    private static final class ClockPlayer implements Player, VolumeControl {
        private static final Timer clock = new Timer(true);
        private final Vector listeners = new Vector();
        private final long duration;
        /** Media time when last stopped or moved. */
        private long time;
        /** Clock time (ms) when started, -1 while stopped. */
        private long startedAt = -1;
        private TimerTask end;
        private int level = 100;

        ClockPlayer(String locator) throws IOException, MediaException {
            InputConnection file = (InputConnection) Connector.open(locator, Connector.READ);
            InputStream in = new BufferedInputStream(file.openInputStream());
            try {
                AudioFileFormat format = AudioSystem.getAudioFileFormat(in);
                if (format.getFrameLength() < 0) {
                    throw new MediaException("unknown length: " + locator);
                }
                duration = (long) (format.getFrameLength() * 1000000.0 / format.getFormat().getFrameRate());
            } catch (UnsupportedAudioFileException e) {
                throw new MediaException(locator + ": " + e.getMessage());
            } finally {
                in.close();
                file.close();
            }
        }

        public void addPlayerListener(PlayerListener listener) {
            listeners.addElement(listener);
        }

        public synchronized void start() {
            if (startedAt >= 0) {
                return;
            }
            startedAt = System.currentTimeMillis();
            end = new TimerTask() {
                public void run() {
                    ended(this);
                }
            };
            clock.schedule(end, (duration - time + 999) / 1000);
        }

        public synchronized void stop() {
            if (startedAt >= 0) {
                time = getMediaTime();
                startedAt = -1;
                end.cancel();
            }
        }

        public void close() {
            stop();
        }

        public long getDuration() {
            return duration;
        }

        public synchronized long getMediaTime() {
            return startedAt < 0 ? time : Math.min(duration, time + (System.currentTimeMillis() - startedAt) * 1000);
        }

        public synchronized long setMediaTime(long now) {
            boolean started = startedAt >= 0;
            stop();
            time = Math.max(0, Math.min(duration, now));
            if (started) {
                start();
            }
            return time;
        }

        public Control getControl(String type) {
            return "VolumeControl".equals(type) ? this : null;
        }

        public synchronized int setLevel(int level) {
            return this.level = Math.max(0, Math.min(100, level));
        }

        public synchronized int getLevel() {
            return level;
        }

        /** Reports the end unless the player was stopped or moved since the task was set. */
        private void ended(TimerTask task) {
            synchronized (this) {
                if (task != end || startedAt < 0) {
                    return;
                }
                time = duration;
                startedAt = -1;
            }
            Object[] now = listeners.toArray();
            for (int i = 0; i < now.length; i++) {
                ((PlayerListener) now[i]).playerUpdate(this, PlayerListener.END_OF_MEDIA, new Long(duration));
            }
        }
    }
}
