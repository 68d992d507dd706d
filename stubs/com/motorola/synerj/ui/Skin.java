/*
 * STAND-IN for the SynerJ platform's Skin, not the real class: the skin values are the stand-in
 * phone's settings skin.ID (colours in hex).
 */
package com.motorola.synerj.ui;

import phone.Phone;

public final class Skin {
    public static int getColorProperty(int id) {
        String colour = Phone.setting("skin." + id);
        return colour.length() == 0 ? 0 : Integer.parseInt(colour, 16);
    }

    public static boolean getBooleanProperty(int id) {
        return "true".equals(Phone.setting("skin." + id));
    }

    public static int getIntProperty(int id) {
        return Phone.number("skin." + id);
    }
}
