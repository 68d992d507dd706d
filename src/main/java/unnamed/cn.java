package unnamed;

import com.motorola.synerj.ui.Adjuster;
import com.motorola.synerj.ui.PrimaryDisplay;
import com.motorola.synerj.ui.UIGraphics;

/**
 * The UI engine (CoreletUIEngine): the screen that shows the picture in work, with Save and Cancel.
 */
public final class cn extends ab {
	private static final int a_2=1;
	private static final int b_2=2;
	private static cn c_2;

	private cn() {
		super(Adjuster.getDecorator(1));
		setSoftkeyCommand("Save",a_2,0);
		setSoftkeyCommand("Cancel",b_2,1);
	}

	public static synchronized cn a_5() {
		if (c_2 == null)
			c_2=new cn();
		return c_2;
	}

	/** Shows the picture under its file name. */
	void a(String name) {
		setTitle(name,2);
		PrimaryDisplay.show(this);
	}

	/** Takes the screen off the display. */
	public void j() {
		PrimaryDisplay.close(this);
	}

	public void paint(UIGraphics g) {
		f picture=bd.a_12();
		if (picture != null)
			g.drawImage(picture.b_2,0,0,0);
	}

	public void onCommand(int command) {
		if (command == a_2)
			bd.a_5().c();
		else if (command == b_2)
			bd.a_8.b();
	}
}
