/*
 * STAND-IN for the SynerJ platform's Case, not the real class: the flip state is the stand-in
 * phone's setting flip (1 open, 2 closed; the flip action sets it).
 */
package com.motorola.synerj.svc.device;

import phone.Phone;

public final class Case {
    public static int getFlipState() {
        return Phone.number("flip");
    }
}
