/*
 * STAND-IN for the SynerJ platform's PrimaryDisplay, not the real class: the stand-in phone's
 * display. It keeps the shown views, gives focus to the top one (or to the home screen's view)
 * and paints the focused view into a screen image on its own thread.
 */
package com.motorola.synerj.ui;

import com.motorola.synerj.svc.user.HomeScreen;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.j2se.J2SEMutableImage;

import phone.Phone;

public final class PrimaryDisplay {
    private static final PrimaryDisplay display = new PrimaryDisplay();
    private static final Vector views = new Vector();
    private static final Timer painter = new Timer(true);
    private static boolean pending;
    private static Image screen;
    private static Vector texts = new Vector();

    public static int getStatusAreaHeight() {
        return Phone.number("status.height");
    }

    /** Host part: shows a view on top of the others. */
    public static void show(PrimaryView view) {
        PrimaryView before = focused();
        views.addElement(view);
        focusFrom(before);
    }

    /** Host part: closes a view. */
    public static void close(PrimaryView view) {
        PrimaryView before = focused();
        if (views.removeElement(view)) {
            focusFrom(before);
            view.destroyed(display);
        }
    }

    /** Host part: the view that gets the keys: the top one, else the view on the home screen. */
    public static PrimaryView focused() {
        synchronized (views) {
            return views.isEmpty() ? HomeScreen.getInstance().getIdleView() : (PrimaryView) views.lastElement();
        }
    }

    /** Host part: moves the focus from the view that had it to the one that has it now. */
    public static void focusFrom(PrimaryView before) {
        PrimaryView now = focused();
        if (now != before) {
            if (before != null) {
                before.loseFocus(display);
            }
            if (now != null) {
                now.gainFocus(display);
            }
            paintLater();
        }
    }

    static void repaint(PrimaryView view) {
        if (view == focused()) {
            paintLater();
        }
    }

    private static void paintLater() {
        synchronized (views) {
            if (pending) {
                return;
            }
            pending = true;
        }
        painter.schedule(new TimerTask() {
            public void run() {
                paint();
            }
        }, 0);
    }

    /** Host part: writes the screen as last painted (after a paint asked for) as PNG; returns its texts. */
    public static String write(String file) throws IOException, InterruptedException {
        for (int i = 0; i < 100 && pending; i++) {
            Thread.sleep(10);
        }
        synchronized (PrimaryDisplay.class) {
            if (screen == null) {
                paint();
            }
            ImageIO.write((BufferedImage) ((J2SEMutableImage) screen).getImage(), "png", new File(file));
            return texts.toString();
        }
    }

    /** Clears pending under the paint lock, so that write waits for this paint to end. */
    private static synchronized void paint() {
        synchronized (views) {
            pending = false;
        }
        int width = Phone.number("screen.width"), height = Phone.number("screen.height");
        if (screen == null) {
            screen = Image.createImage(width, height);
        }
        Graphics g = screen.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        g.setColor(0xC0C0C0);
        g.fillRect(0, 0, width, getStatusAreaHeight());
        Vector drawn = new Vector();
        PrimaryView view = focused();
        try {
            if (view != null) {
                view.paintScreen(g, new UIGraphics(g, drawn));
            }
        } catch (RuntimeException e) {
            Phone.say("paint error: " + e);
        }
        texts = drawn;
    }
}
