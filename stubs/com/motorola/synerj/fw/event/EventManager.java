/*
 * STAND-IN for the SynerJ platform's EventManager, not the real class: a posted event is printed
 * and handed at once to the handlers registered for its category.
 */
package com.motorola.synerj.fw.event;

import java.util.Hashtable;
import java.util.Vector;

import phone.Phone;

public final class EventManager {
    private static final Hashtable handlers = new Hashtable();

    public static void postEvent(String category, int id, Object param, int mode) {
        Phone.say("event " + category + " " + id);
        Vector registered = (Vector) handlers.get(category);
        if (registered != null) {
            Object[] now = registered.toArray();
            for (int i = 0; i < now.length; i++) {
                ((EventHandler) now[i]).handleEvent(category, id, param);
            }
        }
    }

    public static synchronized void registerEventHandler(String category, EventHandler handler) {
        Vector registered = (Vector) handlers.get(category);
        if (registered == null) {
            handlers.put(category, registered = new Vector());
        }
        registered.addElement(handler);
    }

    public static synchronized void unregisterEventHandler(String category, EventHandler handler) {
        Vector registered = (Vector) handlers.get(category);
        if (registered != null) {
            registered.removeElement(handler);
        }
    }
}
