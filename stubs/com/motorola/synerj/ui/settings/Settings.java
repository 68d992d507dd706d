/*
 * STAND-IN for the SynerJ platform's Settings, not the real class: the wallpaper is the stand-in
 * phone's setting wallpaper, a file path such as /c/mobile/picture/a.png.
 */
package com.motorola.synerj.ui.settings;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import phone.Phone;

public final class Settings {
    private static final Settings instance = new Settings();

    public static Settings getInstance() {
        return instance;
    }

    public String getWallpaper() {
        return Phone.setting("wallpaper");
    }

    /** false when there is no such file. */
    public boolean setWallpaper(String path) {
        try {
            FileConnection file = (FileConnection) Connector.open("file://" + path, Connector.READ);
            boolean exists = file.exists();
            file.close();
            if (exists) {
                Phone.set("wallpaper", path);
                Phone.say("wallpaper " + path);
            }
            return exists;
        } catch (IOException e) {
            return false;
        }
    }
}
