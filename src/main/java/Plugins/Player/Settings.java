/*
 * Holds the player's one option, playlist repeat, as a one-item list dialog. Select flips the flag
 * and rewrites the item's label, and Back closes the dialog. CurrentPlaylistPlayer reads isRepeat
 * only when the end of the list is passed by a song ending; at that point repeat decides between
 * wrapping round and stopping.
 */
package Plugins.Player;

import DorlaTo.Stable.ListDialogBase_Stable;
import DorlaTo.Stable.SoftKeys_Stable;

import com.motorola.synerj.ui.PrimaryDisplay;

/**
 * The player's options: repeat the playlist when its end is reached.
 */
public final class Settings extends ListDialogBase_Stable {
	private final int sCommand_Select=710;
	private final int sCommand_Back=711;

	private boolean bRepeat;

	public Settings() {
		super();
		setTitle("Опции плеера",2);
		appendItem(repeatLabel());
		setSoftkeyCommand("Выбрать",sCommand_Select,SoftKeys_Stable.LEFT_SOFT_KEY);
		setSoftkeyCommand("Назад",sCommand_Back,SoftKeys_Stable.RIGHT_SOFT_KEY);
	}

	private String repeatLabel() {
		return bRepeat ? "Повтор плейлиста: вкл" : "Повтор плейлиста: выкл";
	}

	public boolean isRepeat() {
		return bRepeat;
	}

	public void show() {
		PrimaryDisplay.show(this);
	}

	public void onCommand(int command) {
		if (command == sCommand_Select) {
			// Item 0 is the only item, appended in the constructor, so rebuilding its label from
			// the flipped flag keeps the list matching isRepeat.
			bRepeat=!bRepeat;
			setItem(0,repeatLabel());
		} else if (command == sCommand_Back) {
			PrimaryDisplay.close(this);
		}
	}
}
