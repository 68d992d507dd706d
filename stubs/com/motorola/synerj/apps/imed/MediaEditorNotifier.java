/*
 * STAND-IN for the SynerJ platform's MediaEditorNotifier, not the real class: what the media
 * editor's caller receives is printed.
 */
package com.motorola.synerj.apps.imed;

import phone.Phone;

public final class MediaEditorNotifier {
    private static final MediaEditorNotifier instance = new MediaEditorNotifier();

    public static MediaEditorNotifier getMediaEditorNotifier() {
        return instance;
    }

    public void editComplete(String path, int size) {
        Phone.say("MediaEditor editComplete " + path + " " + size);
    }

    public void editFailed(int reason) {
        Phone.say("MediaEditor editFailed " + reason);
    }
}
