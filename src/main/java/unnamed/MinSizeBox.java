package unnamed;

import javax.microedition.lcdui.Graphics;

/** 
 * A Minimum size box with a defined area used in places where a predefined amount of canvas space
 * is needed. */

public class MinSizeBox extends AbstractLayer {

    /** The smallest allowed value for the component's horizontal size. */
    private int minX;

    /** The smallest allowed value for the component's vertical size. */
    private int minY;

    /** Initializes a new <CODE>MinSizeBox</CODE>. */
    public MinSizeBox(int minX, int minY, boolean exX, boolean exY) {
        super(new Group(false));
        this.minX = minX;
        this.minY = minY;
        this.setExpandable(exX, exY);
    }

    /** Sets the component's size according to the predefined limitations. */
    public final void update() {
        // Resets to the minimum size and discards any size set earlier by layout.
        this.width = minX;
        this.height = minY;
    }

    /** Extends the component, keeping the height at least the minimum unless the height is
     * shrinkable. */
    public final void extendSize(int newWidth, int newHeight) {
        // This checks only the shrinkable flag, not the override below, so the height is clamped
        // to minY unless it is explicitly shrinkable. With minY 20, a request of 10 becomes 20.
        if ((newHeight < minY) && !super.canShrinkHeight()) {
            newHeight = minY;
        }

        super.extendSize(newWidth, newHeight);
    }

    /** Limits the component, keeping the width at least the minimum unless the width is
     * shrinkable. */
    public final void limitSize(int newWidth, int newHeight) {
        // The same rule for width: a request below minX is raised to minX unless the width is
        // explicitly shrinkable.
        if ((newWidth < minX) && !super.canShrinkWidth()) {
            newWidth = minX;
        }

        super.limitSize(newWidth, newHeight);
    }

    /** Confirms whether the component can be shrunk horizontally, which is also the case while it
     * is wider than its minimum width. */
    public final boolean canShrinkWidth() {
        // Above its minimum the box may always shrink, so layouts can take back space given
        // earlier.
        return (super.canShrinkWidth()) || (this.width > minX);
    }

    /** Confirms whether the component can be shrunk vertically, which is also the case while it
     * is taller than its minimum height. */
    public final boolean canShrinkHeight() {
        return (super.canShrinkHeight()) || (this.height > minY);
    }
    
    /** Draws nothing; subclasses may fill the box. */
    protected void paintContent(Graphics g, int left, int top) { }
}
