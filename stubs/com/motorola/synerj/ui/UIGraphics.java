/*
 * STAND-IN for the SynerJ platform's UIGraphics, not the real class: it draws through MicroEmulator's
 * lcdui Graphics and keeps the texts it draws, so the stand-in phone can say what is on its screen.
 */
package com.motorola.synerj.ui;

import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import phone.Phone;

public class UIGraphics {
    /** The texts drawn into each off-screen image, shown where the image is drawn. */
    private static final Map imageTexts = new WeakHashMap();

    private final Graphics g;
    private final Vector texts;
    private boolean drawMode = true;

    UIGraphics(Graphics g, Vector texts) {
        this.g = g;
        this.texts = texts;
    }

    public static UIGraphics getImageGraphics(Image image, Object unused) {
        Vector texts = new Vector();
        synchronized (imageTexts) {
            imageTexts.put(image, texts);
        }
        return new UIGraphics(image.getGraphics(), texts);
    }

    /** false: fillRect erases to the background (white) instead of painting in the colour. */
    public void setDrawMode(boolean draw) {
        drawMode = draw;
    }

    public void fillRect(int x, int y, int width, int height) {
        int colour = g.getColor();
        if (!drawMode) {
            g.setColor(0xFFFFFF);
        }
        g.fillRect(x, y, width, height);
        g.setColor(colour);
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void drawString(String text, int x, int y, int anchor) {
        g.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
        texts.addElement(text);
    }

    /** The outline levels are drawn from the outermost (colours[0]) in, then the text in the colour. */
    public void drawStringOutline(String text, int x, int y, int[] colours) {
        int colour = g.getColor();
        for (int i = 0; i < colours.length; i++) {
            int d = colours.length - i;
            g.setColor(colours[i]);
            g.drawString(text, x - d, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, x + d, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, x, y - d, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, x, y + d, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(colour);
        drawString(text, x, y, 0);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
        synchronized (imageTexts) {
            Vector drawn = (Vector) imageTexts.get(image);
            if (drawn != null) {
                for (int i = 0; i < drawn.size(); i++) {
                    texts.addElement(drawn.elementAt(i));
                }
            }
        }
    }

    public int getClipX() { return g.getClipX(); }
    public int getClipY() { return g.getClipY(); }
    public int getClipWidth() { return g.getClipWidth(); }
    public int getClipHeight() { return g.getClipHeight(); }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    /** The home-screen background: the stand-in paints the clip in the setting background (hex). */
    public void fillBackground(int x, int y) {
        int colour = g.getColor();
        String background = Phone.setting("background");
        g.setColor(background.length() == 0 ? 0xFFFFFF : Integer.parseInt(background, 16));
        g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
        g.setColor(colour);
    }
}
