package UIBase;

import DorlaTo.Stable.PrimariView_Stable;

import com.motorola.synerj.svc.user.HomeScreen;
import com.motorola.synerj.ui.PrimaryDisplay;
import com.motorola.synerj.ui.PrimaryViewDecorator;
import com.motorola.synerj.ui.UIGraphics;
import com.motorola.synerj.ui.settings.Settings;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Image;

/**
 * Base of the plug-in's screens. Soft keys and menu commands go through the Stable folding. A screen
 * gets launch when it is shown, hide and destroy when it is closed, and idleStart/idleStop when it is
 * put on and taken off the home screen.
 */
public abstract class UIBase_2 extends PrimariView_Stable implements HomeScreen.IdleView {
	private String sWallpaper;
	private Image imgWallpaper;

	public UIBase_2(PrimaryViewDecorator primaryViewDecorator) {
		super(primaryViewDecorator);
	}

	public abstract void launch();

	public abstract void hide();

	public abstract void destroy();

	/** Shows the screen on the phone's display. */
	public void show() {
		PrimaryDisplay.show(this);
		launch();
	}

	/** Closes the screen. */
	public void stopWithoutCatch() {
		PrimaryDisplay.close(this);
		hide();
		destroy();
	}

	/**
	 * Paints the home screen's wallpaper at x, y (white when there is none), for the platforms where
	 * UIGraphics.fillBackground is not used.
	 */
	public void fillBackground(UIGraphics g,int x,int y) {
		String path=Settings.getInstance().getWallpaper();
		if (!path.equals(sWallpaper)) {
			sWallpaper=path;
			imgWallpaper=null;
			try {
				InputConnection file=(InputConnection)Connector.open("file://" + path,Connector.READ);
				InputStream in=file.openInputStream();
				imgWallpaper=Image.createImage(in);
				in.close();
				file.close();
			} catch (Exception e) {
				// no wallpaper: white
			}
		}
		if (imgWallpaper != null) {
			g.drawImage(imgWallpaper,x,y,0);
		} else {
			g.setColor(0xFFFFFF);
			g.fillRect(g.getClipX(),g.getClipY(),g.getClipWidth(),g.getClipHeight());
		}
	}
}
