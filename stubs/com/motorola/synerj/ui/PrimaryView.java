/*
 * STAND-IN for the SynerJ platform's PrimaryView, not the real class: it keeps the view's title,
 * soft-key and menu commands, and paints the view with them for the stand-in phone.
 */
package com.motorola.synerj.ui;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import phone.Phone;

public abstract class PrimaryView {
    /** Host part: a soft-key command (parent SOFT, order: its soft-key type) or a menu command. */
    public static final class Command {
        static final int SOFT = -2;
        public final String label;
        public final int id;
        final int parent, order;

        Command(String label, int id, int parent, int order) {
            this.label = label;
            this.id = id;
            this.parent = parent;
            this.order = order;
        }
    }

    /** The title bar, as tall as a line of text plus 4 px, or 0 px when the decorator has none. */
    public final class Title {
        public int getHeight() {
            return decorator.titled ? Font.getDefaultFont().getHeight() + 4 : 0;
        }
    }

    private final PrimaryViewDecorator decorator;
    private final Vector commands = new Vector();
    private String title = "";
    private String menuTitle = "";
    private boolean keepMenuIcon;

    public PrimaryView(PrimaryViewDecorator decorator) {
        this.decorator = decorator;
    }

    public abstract void paint(UIGraphics g);

    public void onKeyDown(int keyCode) {}
    public void onKeyReleased(int keyCode) {}
    public void onKeyRepeated(int keyCode) {}
    public void onKeyLongPress(int keyCode) {}
    public void onKeyShortPress(int keyCode) {}
    public void onCommand(int command) {}
    public void gainFocus(PrimaryDisplay display) {}
    public void loseFocus(PrimaryDisplay display) {}
    public void destroyed(PrimaryDisplay display) {}

    public void setKeepMenuSoftkeyIcon(boolean keep) {
        keepMenuIcon = keep;
    }

    public void setKeepMenuSofkeyIcon(boolean keep) {
        keepMenuIcon = keep;
    }

    public void addMenuCommand(String label, int id, int priority) {
        addMenuCommand(-1, label, id, priority);
    }

    public synchronized void addMenuCommand(int parentId, String label, int id, int priority) {
        commands.addElement(new Command(label, id, parentId, priority));
    }

    /** A command takes the place of the one on the same soft key. */
    public synchronized void setSoftkeyCommand(String label, int id, int type) {
        Command old = softkey(type == 0 || type == -103);
        if (old != null) {
            commands.removeElement(old);
        }
        commands.addElement(new Command(label, id, Command.SOFT, type));
        repaint();
    }

    public synchronized void removeCommand(int id) {
        for (int i = commands.size() - 1; i >= 0; i--) {
            if (((Command) commands.elementAt(i)).id == id) {
                commands.removeElementAt(i);
            }
        }
        repaint();
    }

    public void setTitle(String title, int style) {
        this.title = title;
    }

    public Title getTitle() {
        return new Title();
    }

    public void setMenuCommandsTitle(String title) {
        menuTitle = title;
    }

    public String getMenuCommandsTitle() {
        return menuTitle;
    }

    public int getWidth() {
        return Phone.number("screen.width");
    }

    /** The screen below the status area and above the soft-key bar. */
    public int getHeight() {
        return Phone.number("screen.height") - PrimaryDisplay.getStatusAreaHeight() - Font.getDefaultFont().getHeight() - 4;
    }

    public void repaint() {
        PrimaryDisplay.repaint(this);
    }

    /** Host part: the menu under a command id (-1: the view's own menu), by priority. */
    public synchronized Vector menu(int parentId) {
        Vector menu = new Vector();
        for (Enumeration e = commands.elements(); e.hasMoreElements(); ) {
            Command c = (Command) e.nextElement();
            if (c.parent == parentId) {
                int i = menu.size();
                while (i > 0 && ((Command) menu.elementAt(i - 1)).order > c.order) {
                    i--;
                }
                menu.insertElementAt(c, i);
            }
        }
        return menu;
    }

    /** Host part: the left (type 0 or -103) or right soft-key command. */
    public synchronized Command softkey(boolean left) {
        for (Enumeration e = commands.elements(); e.hasMoreElements(); ) {
            Command c = (Command) e.nextElement();
            if (c.parent == Command.SOFT && (c.order == 0 || c.order == -103) == left) {
                return c;
            }
        }
        return null;
    }

    /** Host part: title bar, the view below it, and the soft-key bar with the menu mark between the keys. */
    void paintScreen(Graphics raw, UIGraphics g) {
        int top = PrimaryDisplay.getStatusAreaHeight();
        int titleHeight = getTitle().getHeight();
        int bar = top + getHeight() + 2;
        raw.setColor(0);
        if (titleHeight > 0) {
            g.drawString(title, 2, top + 2, 0);
        }
        raw.translate(0, top + titleHeight);
        raw.setClip(0, 0, getWidth(), getHeight() - titleHeight);
        paint(g);
        raw.translate(-raw.getTranslateX(), -raw.getTranslateY());
        raw.setClip(0, 0, getWidth(), Phone.number("screen.height"));
        raw.setColor(0);
        Command left = softkey(true), right = softkey(false);
        if (left != null) {
            g.drawString(left.label, 2, bar, 0);
        }
        if (keepMenuIcon || !menu(-1).isEmpty()) {
            g.drawString("\u2261", (getWidth() - Font.getDefaultFont().stringWidth("\u2261")) / 2, bar, 0);
        }
        if (right != null) {
            g.drawString(right.label, getWidth() - Font.getDefaultFont().stringWidth(right.label) - 2, bar, 0);
        }
    }
}
