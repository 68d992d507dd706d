/*
 * Static pass-throughs to the platform EventManager for posting events and for adding or removing
 * handlers typed as EventHandler_Stable.
 */
package DorlaTo.Stable;

import com.motorola.synerj.fw.event.EventManager;

public class EventManager_Stable {
    
    public static void sendEvent(String eventCategory, int eventID){
        // Each post has a null third argument and a fixed last argument of 2.
        EventManager.postEvent(eventCategory, eventID, null, 2);
    }
    
    public static void registerEventHandler(String eventCategory, EventHandler_Stable eventHandler){
        EventManager.registerEventHandler(eventCategory, eventHandler);
    }
    
    public static void unregisterEventHandler(String eventCategory, EventHandler_Stable eventHandler){
        EventManager.unregisterEventHandler(eventCategory, eventHandler);
    }

}
