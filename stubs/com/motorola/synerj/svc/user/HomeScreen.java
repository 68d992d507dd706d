/*
 * STAND-IN for the SynerJ platform's HomeScreen, not the real class: slot names are the stand-in
 * phone's settings home.SLOT; launching a slot is printed. Host part: the view on the home screen,
 * which gets the slot renames and language changes when it listens for them.
 */
package com.motorola.synerj.svc.user;

import com.motorola.synerj.ui.PrimaryDisplay;
import com.motorola.synerj.ui.PrimaryView;

import phone.Phone;

public final class HomeScreen {
    /** The calls a view gets when it is put on and taken off the home screen. */
    public interface IdleView {
        void idleStart();
        void idleStop();
    }

    private static final HomeScreen instance = new HomeScreen();
    private PrimaryView view;

    public static HomeScreen getInstance() {
        return instance;
    }

    public String getName(int slot) {
        String name = Phone.setting("home." + slot);
        return name.length() == 0 ? null : name;
    }

    public static void launch(int slot) {
        Phone.say("HomeScreen.launch " + slot + " " + instance.getName(slot));
    }

    /** Host part: puts a view (an IdleView) on the home screen, or takes it off (null). */
    public void setIdleView(PrimaryView idleView) {
        PrimaryView before = PrimaryDisplay.focused();
        PrimaryView old = view;
        view = idleView;
        if (old != null) {
            ((IdleView) old).idleStop();
        }
        PrimaryDisplay.focusFrom(before);
        if (idleView != null) {
            ((IdleView) idleView).idleStart();
        }
    }

    public PrimaryView getIdleView() {
        return view;
    }
}
