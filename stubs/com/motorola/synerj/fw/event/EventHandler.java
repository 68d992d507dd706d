/*
 * STAND-IN for the SynerJ platform's EventHandler, not the real interface.
 */
package com.motorola.synerj.fw.event;

public interface EventHandler {
    /** source is the event's category. */
    void handleEvent(Object source, int event, Object param);
}
