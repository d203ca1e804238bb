package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A rectangular box whose contents is filled with a given color.
 */

public final class ColorBox extends MinSizeBox {

    /** Color used for coloring the contents. */
    private int color;

    /** Creates a new color box with specified properties. */
    public ColorBox(int color, int width, int height) {
        // Neither dimension may expand. The fill uses the current width and height, which layout
        // may have changed from these values.
        super(width, height, false, false);
        this.color = color;
    }

    /** Fills the box's area with its color. */
    protected final void paintContent(Graphics g, int left, int top) {
        g.setColor(this.color);
        g.fillRect(left, top, this.width, this.height);
    }
}
