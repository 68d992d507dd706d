/*
 * STAND-IN for the SynerJ platform's SettingsListener, not the real interface.
 */
package com.motorola.synerj.svc.user;

public interface SettingsListener {
    void masterClear();
    void masterReset();
    void creditChanged();
    void timeChanged();
    void languageChanged(String languageCode);
}
