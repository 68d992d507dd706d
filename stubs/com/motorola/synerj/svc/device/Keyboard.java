/*
 * STAND-IN for the SynerJ platform's Keyboard, not the real class: answers from the stand-in
 * phone's settings csm, positive.left and lock (0 unlocked, 1 locked; the lock action sets it).
 */
package com.motorola.synerj.svc.device;

import phone.Phone;

public final class Keyboard {
    public static boolean isCSMPresent() {
        return "true".equals(Phone.setting("csm"));
    }

    public static boolean isPositiveActionOnLeftSoftkey() {
        return "true".equals(Phone.setting("positive.left"));
    }

    public static int getLockState() {
        return Phone.number("lock");
    }
}
