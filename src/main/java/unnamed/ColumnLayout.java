package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A linear layout where all the child elements are oriented from top to bottom.
 */

public final class ColumnLayout extends LinearLayout {

    /** The selected horizontal alignment value for the child components inside the layout: 'l'
     * for left, 'c' for centre, anything else for right. */
    private char horizAlign;

    /** Creates a new <CODE>ColumnLayout</CODE> whose children are aligned to the left. */
    public ColumnLayout() {
        super(0);
        horizAlign = 'l';
    }

    /** Sets the horizontal alignment of the child components. */
    public final void setAlignment(char horiz) {
        horizAlign = horiz;
    }

    /** We paint the child components in the <CODE>Graphics</CODE> object at given left and top
     * coordinates. */
    public final void paintChildren(Graphics g, int left, int top) {
        int y = top;
        for (int i = 0; i < this.children.size(); i++) {
            int x = left + this.offsetFor(this.children.get(i));
            // Each child gets its own cell, as wide and high as itself, at the same x and y that
            // it is painted at.
            this.clipTo(
                g,
                x,
                y,
                children.get(i).width,
                children.get(i).height);
            this.children.get(i).paint(g, x, y);
            // Children stack with no gap. mapY must sum the heights in the same order to agree
            // with painting.
            y += this.children.get(i).height;
        }
    }

    /** Gets the horizontal offset of the child component relative to the ColumnLayout's left
     * bound. */
    private int offsetFor(Component comp) {
        // Multiplies before dividing. With width 100 and a child 40 wide, 'l' gives 0, 'c' gives
        // 30 and anything else gives 60. An odd difference rounds down under 'c'. A child wider
        // than the layout gets a negative offset.
        return
            (this.width - comp.width)
            * (this.horizAlign == 'l' ? 0 : 1)
            / (this.horizAlign == 'c' ? 2 : 1);
    }

    /** Checks if the given key moves the selection to the previous child (key codes 202 and
     * 221). */
    protected final boolean isPreviousKey(int key) {
        // Under KeyMapper, 202 is the digit 2 and 221 is the game action UP.
        switch (key) {
            case 202:
            case 221:
                return true;
            default:
                return false;
        }
    }

    /** Checks if the given key moves the selection to the next child (key codes 208 and 222). */
    protected final boolean isNextKey(int key) {
        // Under KeyMapper, 208 is the digit 8 and 222 is the game action DOWN.
        switch (key) {
            case 208:
            case 222:
                return true;
            default:
                return false;
        }
    }

    /** Maps an x-coordinate of the given child into this layout's space. */
    protected final int mapX(Component comp, int start) {
        return this.offsetFor(comp) + start;
    }

    /** Maps a y-coordinate of the given child into this layout's space. */
    protected final int mapY(Component comp, int start) {
        // Sums the heights of the children before comp. If comp is not a child, the sum covers
        // every child.
        int offset = 0;
        for (int i = 0, length = this.children.size();
             i < length && this.children.get(i) != comp;
             i++) {
            offset += this.children.get(i).height;
        }
        return offset + start;
    }

}
