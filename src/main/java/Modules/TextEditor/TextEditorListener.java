package Modules.TextEditor;

/**
 * Gets the text that a TextEditor confirmed, with the id it was started with.
 */
public interface TextEditorListener {
	void textEdited(String text,int id);
}
