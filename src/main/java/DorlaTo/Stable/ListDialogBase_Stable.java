/*
 * Dialog base that folds soft key commands into a menu on platforms where
 * SoftKeys_Stable.NOT_STANDART_VERSION is set and no CSM keyboard is present. On those platforms
 * the positive soft key shows a fixed menu label bound to command id 666, and its own command and
 * all later menu commands become items under it. setSoftkeyCommand and addMenuCommand share the
 * folded command's id, type and label plus a priority shift, so either may be called first. In
 * every other case each call goes straight to the base class.
 */
package DorlaTo.Stable;

import com.motorola.synerj.svc.device.Keyboard;
import com.motorola.synerj.ui.PrimaryViewDecorator;
import com.motorola.synerj.ui.dialog.ListDialogBase;

public abstract class ListDialogBase_Stable extends ListDialogBase{
    public ListDialogBase_Stable(PrimaryViewDecorator primaryViewDecorator){
        super(primaryViewDecorator);
    }
    public ListDialogBase_Stable(){
        super();
    }
    /**
     * The flagged and unflagged branches call base methods with different spellings.
     */
    public  synchronized void setKeepMenuSofkeyIcon(boolean icon) {
        if(SoftKeys_Stable.NOT_STANDART_VERSION)
            super.setKeepMenuSoftkeyIcon(icon);
        else
            super.setKeepMenuSofkeyIcon(icon);
    }
        
    public  synchronized void addMenuCommand(String sCmdLabel, int iCmdID, int iPriority) {
        if(SoftKeys_Stable.NOT_STANDART_VERSION){
            // With a CSM keyboard present, nothing is folded.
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
                // Priority is raised by 1 once the menu key is on, so 0 becomes 1 and never ties
                // the folded item.
                super.addMenuCommand(iMenuCommand, sCmdLabel, iCmdID, iPriority + iPriorityShiftLevel);
            }
        }
        else
            super.addMenuCommand(sCmdLabel, iCmdID, iPriority);
        
    }
    
    /**
     * Id of the menu soft key, and the parent of every folded or added menu item.
     */
    private final int iMenuCommand = 666;
    private final String sMenuLabel = "\u041c\u0435\u043d\u044e";
    private int iPriorityShiftLevel = 0;
    /**
     * The values -1 and -1 with an empty label together mean that no soft key command has been
     * folded yet.
     */
    private int iSoftCmdID = -1, iSoftCmdType=-1;
    private String sSoftCmdLabel = "";    
    
    public  synchronized void setSoftkeyCommand(String sCmdLabel, int iCmdID, int iCmdType){
        
        if(SoftKeys_Stable.NOT_STANDART_VERSION){
             if(Keyboard.isCSMPresent()){
                  super.setSoftkeyCommand(sCmdLabel, iCmdID, iCmdType);
            }
            else{
                // Soft key value for the positive action, for example -103 when that action is on
                // the left of a flagged platform.
                int CorrectSoftkey=(Keyboard.isPositiveActionOnLeftSoftkey()?SoftKeys_Stable.LEFT_SOFT_KEY:SoftKeys_Stable.RIGHT_SOFT_KEY);
                    
                // Only commands aimed at the positive key are folded; the other key is set
                // directly.
                if(iCmdType == CorrectSoftkey){
                    if(iSoftCmdID == -1 && iSoftCmdType == -1 && sSoftCmdLabel == ""){
                        iSoftCmdID = iCmdID; iSoftCmdType = iCmdType; sSoftCmdLabel = sCmdLabel;
                        super.setSoftkeyCommand(sMenuLabel, iMenuCommand, CorrectSoftkey);
                        super.addMenuCommand(iMenuCommand, sSoftCmdLabel, iSoftCmdID, 0);
                        iPriorityShiftLevel=1;
                    }else{
                        // A second fold drops the previous item by its id and adds the new one at
                        // priority 0, because the menu key is already in place.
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
