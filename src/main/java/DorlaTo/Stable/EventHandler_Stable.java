/*
 * Marker subtype of the platform EventHandler that adds no methods.
 */
package DorlaTo.Stable;

import com.motorola.synerj.fw.event.EventHandler;

public interface EventHandler_Stable extends EventHandler{
    
}
