/*
 * STAND-IN for the SynerJ platform's ListDialogBase, not the real class: a view that paints a list
 * of items, with the soft-key and menu members of PrimaryView.
 */
package com.motorola.synerj.ui.dialog;

import com.motorola.synerj.ui.Adjuster;
import com.motorola.synerj.ui.PrimaryView;
import com.motorola.synerj.ui.PrimaryViewDecorator;
import com.motorola.synerj.ui.UIGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public abstract class ListDialogBase extends PrimaryView {
    private final Vector items = new Vector();

    public ListDialogBase(PrimaryViewDecorator decorator) {
        super(decorator);
    }

    public ListDialogBase() {
        super(Adjuster.getDecorator(1));
    }

    public void appendItem(String item) {
        items.addElement(item);
        repaint();
    }

    public void setItem(int index, String item) {
        items.setElementAt(item, index);
        repaint();
    }

    public void paint(UIGraphics g) {
        for (int i = 0; i < items.size(); i++) {
            g.drawString((String) items.elementAt(i), 2, 2 + i * Font.getDefaultFont().getHeight(), 0);
        }
    }
}
