/*
 * STAND-IN for the SynerJ platform's dial editor application, not the real one: a launch is printed.
 */
package com.motorola.synerj.apps.dial;

import phone.Phone;

public final class DialEditor {
    private static final DialEditor instance = new DialEditor();

    public static DialEditor getDialEditor() {
        return instance;
    }

    public void launch(int key) {
        Phone.say("DialEditor.launch " + key);
    }

    public void launchSpeedNo(int key) {
        Phone.say("DialEditor.launchSpeedNo " + key);
    }
}
