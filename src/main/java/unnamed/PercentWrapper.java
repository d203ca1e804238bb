package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A wrapper that surrounds its child with margins given as percentages of the child's size.
 */

public final class PercentWrapper extends Overlay {

    /**The left margin, in percent of the child's width. */
    private int leftPercent;

    /**The top margin, in percent of the child's height. */
    private int topPercent;

    /**The right margin, in percent of the child's width. */
    private int rightPercent;

    /**The bottom margin, in percent of the child's height. */
    private int bottomPercent;

    /** Creates a <CODE>PercentWrapper</CODE> whose left and right margins are equal and whose top
     *  and bottom margins are equal. */
    public PercentWrapper(int horizontalPercent, int verticalPercent, Component child) {
        // Left and right share one percentage, and top and bottom share another.
        this(horizontalPercent, horizontalPercent, verticalPercent, verticalPercent, child);
    }

    /** Creates a <CODE>PercentWrapper</CODE> with the given left, right, top and bottom margins. */
    private PercentWrapper(int left, int right, int top, int bottom, Component child) {
        super(child);
        this.leftPercent = left;
        this.rightPercent = right;
        this.topPercent = top;
        this.bottomPercent = bottom;
    }

    /** Returns the smallest child width which, with both horizontal margins added, is not less
     *  than the given width. */
    protected final int childWidth(int width) {
        return reversePercent(width, leftPercent + rightPercent);
    }

    /** Returns the smallest child height which, with both vertical margins added, is not less
     *  than the given height. */
    protected final int childHeight(int height) {
        return reversePercent(height, topPercent + bottomPercent);
    }

    /** The child's width with both horizontal margins added. */
    protected final int scaledWidth() {
        return applyPercent(child.width, leftPercent + rightPercent);
    }

    /** The child's height with both vertical margins added. */
    protected final int scaledHeight() {
        return applyPercent(child.height, topPercent + bottomPercent);
    }

    /** Finds the smallest value which, increased by the given percent, is at least the given
     * total. */
    private int reversePercent(int total, int percent) {
        int result;
        // Starts from the inverse rounded down, then steps up while the truncation in applyPercent
        // still falls short. Total 12 at 10 percent starts at 10, which gives 11, so the result is
        // 11. A percent of -100 would divide by zero.
        for (result = total * 100 / (percent + 100); applyPercent(result, percent) < total; result++);
        return result;
    }

    /** Increases a value by the given percent. */
    private static int applyPercent(int value, int percent) {
        // Integer division truncates, so a value of 15 at 10 percent gives 16.
        return value + value * percent / 100;
    }

    /** Draws the child shifted by the left and top margins. */
    public final void paintAt(Graphics g, int left, int top) {
        // The margins are taken from the child's size, not the wrapper's. A child 200 wide with a
        // 5 percent left margin is shifted 10 pixels.
        int l = left + child.width * leftPercent / 100;
        int t = top + child.height * topPercent / 100;
        // The clip is set to the child's own rectangle so the child cannot draw into the margins.
        clipTo(g, l, t, child.width, child.height);
        child.paint(g, l, t);
    }

}
