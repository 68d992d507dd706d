/*
 * STAND-IN for the SynerJ platform's main menu application, not the real one: a launch is printed.
 */
package com.motorola.synerj.apps.mmenu;

import phone.Phone;

public final class MainMenu {
    private static final MainMenu instance = new MainMenu();

    public static MainMenu getMainMenu() {
        return instance;
    }

    public void launch() {
        Phone.say("MainMenu.launch");
    }
}
