package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** 
 * Draws and measures strings in one font and colour. */

public final class FontPainter {

    /** The font used. */
    private Font font;

    /** The colour used. */
    private int color;

    /** Creates a painter for the given font and colour. */
    public FontPainter(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    /** Draws the string at the given position and anchor. */
    public final void drawString(Graphics g, String text, int x, int y, int anchor) {
        // Font and colour are set on every draw because they stay set on the Graphics, where other
        // painters may have changed them.
        g.setFont(this.font);
        g.setColor(this.color);
        g.drawString(text, x, y, anchor);
    }

    /** Gets the width of the string. */
    public final int stringWidth(String text) {
        // Measures with the stored font alone, so it works before any Graphics exists.
        return this.font.stringWidth(text);
    }

    /** Gets the height of a line. */
    public final int getHeight() {
        return this.font.getHeight();
    }

}
