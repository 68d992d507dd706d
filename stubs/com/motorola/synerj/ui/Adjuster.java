/*
 * STAND-IN for the SynerJ platform's Adjuster, not the real class.
 */
package com.motorola.synerj.ui;

public final class Adjuster {
    /** 0: a home-screen view without title; 1: an application view with title. */
    public static PrimaryViewDecorator getDecorator(int kind) {
        return new PrimaryViewDecorator(kind == 1);
    }
}
