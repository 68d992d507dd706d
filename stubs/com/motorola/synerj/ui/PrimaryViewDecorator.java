/*
 * STAND-IN for the SynerJ platform's PrimaryViewDecorator, not the real class: whether a view has
 * a title bar.
 */
package com.motorola.synerj.ui;

public final class PrimaryViewDecorator {
    final boolean titled;

    PrimaryViewDecorator(boolean titled) {
        this.titled = titled;
    }
}
