package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A linear layout where all the child elements are oriented from left to right.
 */

public final class RowLayout extends LinearLayout {

    /** The selected vertical alignment value for the child components inside the layout: 't' for
     * top, 'm' for middle, anything else for bottom. */
    private char vertAlign;

    /** Creates a new <CODE>RowLayout</CODE> whose children are aligned to the top. */
    public RowLayout() {
        super(1);
        vertAlign = 't';
    }

    /** Sets the vertical alignment of the child components to the middle. */
    public final void setAlignment(char vert) {
        vertAlign = 'm';
    }

    /** We paint the child components in the <CODE>Graphics</CODE> object at given left and top
     * coordinates. */
    public final void paintChildren(Graphics g, int left, int top) {
        int x = left;
        for (int i = 0; i < this.children.size(); i++) {
            // Each child gets its own vertical offset, while x advances by child widths, so
            // children sit edge to edge with no gaps.
            int y = top + this.offsetFor(this.children.get(i));
            // The clip is set per child so that no child can draw over its neighbours.
            this.clipTo(
                g,
                x,
                y,
                children.get(i).width,
                children.get(i).height);
            this.children.get(i).paint(g, x, y);
            x += this.children.get(i).width;
        }
    }

    /** Gets the vertical offset of the child component relative to the RowLayout's upper bound. */
    private int offsetFor(Component comp) {
        // 't' multiplies by 0, 'm' halves, and anything else keeps the full difference. With
        // height 40 and a child 10 high, the offsets are 0, 15 and 30.
        return
            (this.height - comp.height)
            * (this.vertAlign == 't' ? 0 : 1)
            / (this.vertAlign == 'm' ? 2 : 1);
    }

    /** Checks if the given key moves the selection to the previous child (key codes 204 and
     * 223). */
    protected final boolean isPreviousKey(int key) {
        switch (key) {
            case 204:
            case 223:
                return true;
            default:
                return false;
        }
    }

    /** Checks if the given key moves the selection to the next child (key codes 206 and 224). */
    protected final boolean isNextKey(int key) {
        switch (key) {
            case 206:
            case 224:
                return true;
            default:
                return false;
        }
    }

    /** Maps an x-coordinate of the given child into this layout's space. */
    protected final int mapX(Component comp, int start) {
        int offset = 0;
        // Sums the widths of the children before comp. If comp is not a child, the offset becomes
        // the total width of all children.
        for (int i = 0, length = this.children.size();
             i < length && this.children.get(i) != comp;
             i++) {
            offset += this.children.get(i).width;
        }
        return offset + start;
    }

    /** Maps a y-coordinate of the given child into this layout's space. */
    protected final int mapY(Component comp, int start) {
        return this.offsetFor(comp) + start;
    }

}
