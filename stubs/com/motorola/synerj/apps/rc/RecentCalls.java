/*
 * STAND-IN for the SynerJ platform's recent calls application, not the real one: a launch is printed.
 */
package com.motorola.synerj.apps.rc;

import phone.Phone;

public final class RecentCalls {
    private static final RecentCalls instance = new RecentCalls();

    public static RecentCalls getRecentCalls() {
        return instance;
    }

    public void launch(int list) {
        Phone.say("RecentCalls.launch " + list);
    }
}
