package Modules.TextEditor;

import UIBase.UIBase_2;

import DorlaTo.Stable.SoftKeys_Stable;

import com.motorola.synerj.ui.Adjuster;
import com.motorola.synerj.ui.UIGraphics;

/**
 * Text-entry screen for digits. The text's digit places fill from the right: a digit key moves the
 * digits one place left and comes in last, the clear key (-8) takes the last one back out. Other
 * characters, such as the ':' of the mask "000:00", stay in place. OK confirms, Cancel leaves.
 */
public final class TextEditor extends UIBase_2 {
	private final int teCommand_Ok=700;
	private final int teCommand_Cancel=701;

	private final TextEditorListener teListener;
	private final int teId;
	private final StringBuffer sbText;

	private TextEditor(TextEditorListener listener,int id,String text,String title,int maxLength) {
		super(Adjuster.getDecorator(1));
		this.teListener=listener;
		this.teId=id;
		this.sbText=new StringBuffer(text.length() > maxLength ? text.substring(0,maxLength) : text);
		setTitle(title,2);
		setSoftkeyCommand("OK",teCommand_Ok,SoftKeys_Stable.LEFT_SOFT_KEY);
		setSoftkeyCommand("Отмена",teCommand_Cancel,SoftKeys_Stable.RIGHT_SOFT_KEY);
	}

	/**
	 * Opens the editor with the title and the text, cut to maxLength. The input mode and the password
	 * flag are taken as the caller passes them: this editor takes digits and shows the text.
	 */
	public static void startEdit(TextEditorListener listener,int id,String text,String title,int inputMode,
				int maxLength,boolean password) {
		new TextEditor(listener,id,text,title,maxLength).show();
	}

	/** Each digit place takes the carried digit and hands its own on, from the right or from the left. */
	private void shift(char carry,boolean fromRight) {
		for(int k=0;k < sbText.length();k++) {
			int i=fromRight ? sbText.length() - 1 - k : k;
			char c=sbText.charAt(i);
			if (c >= '0' && c <= '9') {
				sbText.setCharAt(i,carry);
				carry=c;
			}
		}
		repaint();
	}

	public void paint(UIGraphics g) {
		g.setColor(0);
		g.drawString(sbText.toString(),2,2,0);
	}

	public void onKeyDown(int keyCode) {
		if (keyCode >= '0' && keyCode <= '9') {
			shift((char)keyCode,true);
		} else if (keyCode == -8) {
			shift('0',false);
		}
	}

	public void onCommand(int command) {
		stopWithoutCatch();
		if (command == teCommand_Ok) {
			teListener.textEdited(sbText.toString(),teId);
		}
	}

	public void launch() {
	}

	public void hide() {
	}

	public void destroy() {
	}

	public void idleStart() {
	}

	public void idleStop() {
	}
}
