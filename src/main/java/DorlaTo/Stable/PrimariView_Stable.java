/*
 * Primary view base with the same soft key folding as the dialog base. On platforms flagged
 * NOT_STANDART_VERSION that lack a CSM keyboard, the positive soft key gets a fixed menu label
 * under command id 666, and its own command plus later menu commands are listed beneath it.
 * setSoftkeyCommand and addMenuCommand share the folded command's id, type and label, and a
 * priority shift, so either can be called first. Without the flag, or with a CSM keyboard, calls
 * pass unchanged to PrimaryView.
 */
package DorlaTo.Stable;

import com.motorola.synerj.svc.device.Keyboard;
import com.motorola.synerj.ui.PrimaryView;
import com.motorola.synerj.ui.PrimaryViewDecorator;

public abstract class PrimariView_Stable extends PrimaryView{
    public PrimariView_Stable(PrimaryViewDecorator primaryViewDecorator){
        super(primaryViewDecorator);
    }
    
    /**
     * Which base spelling is called depends only on the platform flag.
     */
    public  synchronized void setKeepMenuSofkeyIcon(boolean icon) {
        if(SoftKeys_Stable.NOT_STANDART_VERSION)
            super.setKeepMenuSoftkeyIcon(icon);
        else
            super.setKeepMenuSofkeyIcon(icon);
    }
        
    public  synchronized void addMenuCommand(String sCmdLabel, int iCmdID, int iPriority) {
        if(SoftKeys_Stable.NOT_STANDART_VERSION){
            if(Keyboard.isCSMPresent()){
                super.addMenuCommand(sCmdLabel, iCmdID, iPriority);
            }
            else{
                // Until a soft key command is folded, a menu command puts the menu key on the
                // positive soft key and goes under it, so a later soft key command on that key
                // neither removes it nor takes its priority.
                if(iSoftCmdID == -1 && iSoftCmdType == -1 && sSoftCmdLabel == ""){
                     super.setSoftkeyCommand(sMenuLabel, iMenuCommand, ((Keyboard.isPositiveActionOnLeftSoftkey())?SoftKeys_Stable.LEFT_SOFT_KEY:SoftKeys_Stable.RIGHT_SOFT_KEY));
                     iPriorityShiftLevel=1;
                }
                // iPriorityShiftLevel is 1 once the menu key is on, lifting priorities past the
                // folded item's 0; e.g. 2 becomes 3.
                super.addMenuCommand(iMenuCommand, sCmdLabel, iCmdID, iPriority + iPriorityShiftLevel);
            }
          }
          else
            super.addMenuCommand(sCmdLabel, iCmdID, iPriority);
        
    }
    
    /**
     * Command id that owns the menu soft key, and the parent passed for each item under it.
     */
    private final int iMenuCommand = 666;
    private final String sMenuLabel = "\u041c\u0435\u043d\u044e";
    /**
     * Stays 0 until the menu key is placed, then stays 1 for the rest of the object's life.
     */
    private int iPriorityShiftLevel = 0;
    private int iSoftCmdID = -1, iSoftCmdType=-1;
    private String sSoftCmdLabel = "";    
    
    public  synchronized void setSoftkeyCommand(String sCmdLabel, int iCmdID, int iCmdType){
        
        if(SoftKeys_Stable.NOT_STANDART_VERSION){
             if(Keyboard.isCSMPresent()){
                  super.setSoftkeyCommand(sCmdLabel, iCmdID, iCmdType);
            }
            else{
                // Picks the positive soft key from the keyboard layout, using the platform's key
                // values.
                int CorrectSoftkey=(Keyboard.isPositiveActionOnLeftSoftkey()?SoftKeys_Stable.LEFT_SOFT_KEY:SoftKeys_Stable.RIGHT_SOFT_KEY);
                    
                // Commands on the other soft key are never folded.
                if(iCmdType == CorrectSoftkey){
                    if(iSoftCmdID == -1 && iSoftCmdType == -1 && sSoftCmdLabel == ""){
                        iSoftCmdID = iCmdID; iSoftCmdType = iCmdType; sSoftCmdLabel = sCmdLabel;
                        super.setSoftkeyCommand(sMenuLabel, iMenuCommand, CorrectSoftkey);
                        super.addMenuCommand(iMenuCommand, sSoftCmdLabel, iSoftCmdID, 0);
                        iPriorityShiftLevel=1;
                    }else{
                        // On refolding, the old item is removed by its id and the new one takes
                        // priority 0 under the menu key that was set earlier.
                        super.removeCommand( iSoftCmdID );
                        iSoftCmdID = iCmdID; iSoftCmdType = iCmdType; sSoftCmdLabel = sCmdLabel;
                        super.addMenuCommand(iMenuCommand, sSoftCmdLabel, iSoftCmdID, 0);
                        iPriorityShiftLevel=1;
                    }

                }else
                    super.setSoftkeyCommand(sCmdLabel, iCmdID, iCmdType);
            }
        }
        else
            super.setSoftkeyCommand(sCmdLabel, iCmdID, iCmdType);
    }
    
}
