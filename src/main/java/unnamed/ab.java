package unnamed;

import com.motorola.synerj.ui.PrimaryView;
import com.motorola.synerj.ui.PrimaryViewDecorator;

/**
 * The editor's screen, as the application hands it out.
 */
public abstract class ab extends PrimaryView {
	protected ab(PrimaryViewDecorator decorator) {
		super(decorator);
	}
}
