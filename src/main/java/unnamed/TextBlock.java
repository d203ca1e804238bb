package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** 
 * A block of text broken into lines at '\n' and wrapped to a width. */

public final class TextBlock extends AbstractLayer {

    /** The text shown. */
    private String text;

    /** The painter used. */
    private FontPainter painter;

    /** The lines of the text. */
    private Vector lines = new Vector();

    /** Creates a block showing the given text. */
    public TextBlock(String text) {
        super(new Group(false));
        this.text = text;
    }

    /** Breaks the text at '\n', wraps its words to the given width with the given painter and
     * sizes the component to the lines. */
    public final void setFont(FontPainter painter, int wrapWidth) {
        this.painter = painter;
        this.lines.removeAllElements();
        // The width is reset here because addLine only ever widens it to the widest line so far.
        this.width = 0;
        int start = 0;
        // The <= runs once more after a trailing '\n', which gives an empty last line; an empty
        // text gives one empty line.
        while (start <= this.text.length()) {
            int end = this.text.indexOf('\n', start);
            if (end < 0) {
                end = this.text.length();
            }
            String line = "";
            int word = start;
            while (word < end) {
                int space = this.text.indexOf(' ', word);
                // A space after this line's '\n' belongs to a later line, so the word ends at the
                // break instead.
                if (space < 0 || space > end) {
                    space = end;
                }
                String longer = line.length() == 0 ? this.text.substring(word, space)
                    : line + " " + this.text.substring(word, space);
                // Only a non-empty line wraps, so a word wider than wrapWidth sits alone on its
                // line and the width can exceed wrapWidth.
                if (line.length() > 0 && painter.stringWidth(longer) > wrapWidth) {
                    this.addLine(line);
                    line = this.text.substring(word, space);
                } else {
                    line = longer;
                }
                word = space + 1;
            }
            this.addLine(line);
            start = end + 1;
        }
        // This is the height in pixels: for example, 3 lines of a 12-pixel font give 36.
        this.height = this.lines.size() * painter.getHeight();
    }

    /** Adds a line and widens the component to it. */
    private void addLine(String line) {
        this.lines.addElement(line);
        this.width = Math.max(this.width, this.painter.stringWidth(line));
    }

    /** Gets the number of lines. */
    public final int getHeight() {
        // This counts lines, not pixels; the pixel height is kept in the height field.
        return this.lines.size();
    }

    /** Keeps the size the lines were given. */
    public final void update() { }

    /** Wraps the text to the given width; the height stays that of all the lines. */
    public final void limitSize(int newWidth, int newHeight) {
        this.setFont(this.painter, newWidth);
    }

    /** Paints the lines from first to last with the given painter at the given position. */
    public final void paintText(Graphics g, FontPainter painter, int first, int last, int x, int y, int anchor) {
        for (int i = first; i <= last; i++) {
            painter.drawString(g, (String) this.lines.elementAt(i), x, y + (i - first) * painter.getHeight(), anchor);
        }
    }

    /** Paints all the lines. */
    protected final void paintContent(Graphics g, int left, int top) {
        this.paintText(g, this.painter, 0, this.lines.size() - 1, left, top, Graphics.TOP | Graphics.LEFT);
    }

}
