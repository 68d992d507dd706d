/*
 * STAND-IN for the phone's media engine (MMAPI VolumeControl), not a real one: it keeps a level.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface VolumeControl extends Control {
    /** 0 to 100; returns the level set. */
    int setLevel(int level);
    int getLevel();
}
