/*
 * STAND-IN for the SynerJ platform's HomeScreenListener, not the real interface.
 */
package com.motorola.synerj.svc.user;

public interface HomeScreenListener {
    void layoutChanged(int layout);
    void iconsModeChanged(int iconsMode);
    void hkeySettingsChanged(int hkey, int appletId);
    void clockAppearenceChanged(int clockAppearence);
    void dateFormatChanged(int dateFormat_MMddYY);
    void timeFormatChanged(int timeFormat_24);
}
