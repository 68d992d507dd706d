/*
 * STAND-IN for the SynerJ platform's FeatureManager, not the real class: features are the stand-in
 * phone's settings feature.ID.available (true/false), feature.ID.state and feature.ID.value.
 */
package com.motorola.synerj.svc.auf;

import phone.Phone;

public class FeatureManager {
    public boolean getAvailability(int id) {
        return "true".equals(Phone.setting("feature." + id + ".available"));
    }

    public int getState(int id) {
        return Phone.number("feature." + id + ".state");
    }

    public void storeState(int id, int state) {
        Phone.set("feature." + id + ".state", String.valueOf(state));
    }

    public int getValueInt(int id) {
        return Phone.number("feature." + id + ".value");
    }
}
