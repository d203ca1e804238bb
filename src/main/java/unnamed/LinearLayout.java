package unnamed;

import javax.microedition.lcdui.Graphics;

/** 
 * A layout placing its children one after another along an axis: 1 for left to right, 0 for top
 * to bottom. Its manager can take the focus when a child can, and hands the focus to the first
 * such child. */

public abstract class LinearLayout extends AnchoredNode {

    /** The child components of this layout. */
    protected ComponentList children = new ComponentList();

    /** The axis: 1 for left to right, 0 for top to bottom. */
    private int axis;

    /** Creates a layout along the given axis. */
    public LinearLayout(int axis) {
        // These overrides ignore the enabled flag. The layout can take the focus when any child
        // can, and hands the focus to the first such child.
        super(new Group(false) {
            public boolean canFocus() {
                return ((LinearLayout) this.owner).firstFocusable(0, 1) >= 0;
            }

            public void focus() {
                LinearLayout layout = (LinearLayout) this.owner;
                int index = layout.firstFocusable(0, 1);
                if (index >= 0) {
                    layout.children.get(index).getManager().focus();
                }
            }
        });
        this.axis = axis;
    }

    /** Adds a child at the end of the layout. */
    public final void addChild(Component child) {
        children.add(child);
        child.setParent(this);
    }

    /** Sets the event listener of the layout and of all children. */
    public final void setListener(Popup listener) {
        super.setListener(listener);
        children.setListener(listener);
    }

    /** Paints the children starting at the given position. */
    public abstract void paintChildren(Graphics g, int left, int top);

    /** Checks if the given key moves the focus to the previous child. */
    protected abstract boolean isPreviousKey(int key);

    /** Checks if the given key moves the focus to the next child. */
    protected abstract boolean isNextKey(int key);

    /** Paints the children. */
    protected final void paintContent(Graphics g, int left, int top) {
        this.paintChildren(g, left, top);
    }

    /** Finds the first child from the given index on, stepping by the given amount, whose
     * manager can take the focus, or -1. */
    private int firstFocusable(int from, int step) {
        // The bounds stop the scan at either end, so a step of -1 from index 0 ends at once and
        // nothing wraps round.
        for (int i = from; i >= 0 && i < children.size(); i += step) {
            if (children.get(i).getManager().canFocus() == true) {
                return i;
            }
        }
        return -1;
    }

    /** Gets a component's length along the axis. */
    private int along(Component comp) {
        return this.axis == 1 ? comp.width : comp.height;
    }

    /** Sets the size to the children's summed along the axis and the largest across it. */
    private void measure() {
        // For a row of children 10x5 and 20x8 this gives 30x8. The same children in a column give
        // 20x13.
        int length = 0;
        int across = 0;
        for (int i = 0; i < children.size(); i++) {
            length += this.along(children.get(i));
            across = Math.max(across, this.axis == 1 ? children.get(i).height : children.get(i).width);
        }
        this.width = this.axis == 1 ? length : across;
        this.height = this.axis == 1 ? across : length;
    }

    /** Shares the difference between the given length and the children's along the axis among
     * the children that can expand (or shrink) along it, and gives each child its length:
     * through limitSize for a row, through extendSize for a column. */
    private void share(int length, int across) {
        // diff is the space left over: positive means children grow, negative means they shrink.
        int diff = length;
        for (int i = 0; i < children.size(); i++) {
            diff -= this.along(children.get(i));
        }
        int count = 0;
        for (int i = 0; i < children.size(); i++) {
            // Only children that can move in the direction of diff's sign are counted.
            if (this.canTake(children.get(i), diff)) {
                count++;
            }
        }
        for (int i = 0; i < children.size(); i++) {
            Component comp = children.get(i);
            int size = this.along(comp);
            if (this.canTake(comp, diff)) {
                // The remainder falls to the last taker: 10 among three gives 3, 3 and 4, and 2
                // among three gives 0, 1 and 1. diff keeps its sign until the last taker zeroes
                // it, so count never reaches 0 while canTake can still be true.
                int part = diff / count;
                size += part;
                diff -= part;
                count--;
            }
            // A row hands each child its share as a width, a column as a height.
            if (this.axis == 1) {
                comp.limitSize(size, across);
            } else {
                comp.extendSize(across, size);
            }
        }
    }

    /** Checks whether the child can expand (for a positive difference) or shrink (for a
     * negative one) along the axis. */
    private boolean canTake(Component comp, int diff) {
        if (this.axis == 1) {
            return diff > 0 ? comp.canExpandWidth() : diff < 0 && comp.canShrinkWidth();
        }
        return diff > 0 ? comp.canExpandHeight() : diff < 0 && comp.canShrinkHeight();
    }

    /** Updates the children and takes their summed size. */
    public final void update() {
        // Children update first, so measure sums their fresh sizes.
        children.updateAll();
        this.measure();
    }

    /** Sets the widths: a row shares the given width among its children, a column limits each
     * child to the given size. */
    public final void limitSize(int newWidth, int newHeight) {
        if (this.axis == 1) {
            this.share(newWidth, newHeight);
        } else {
            children.limitSize(newWidth, newHeight);
        }
        // Measured again because the children may not take exactly the size they were offered.
        this.measure();
    }

    /** Sets the heights: a column shares the given height among its children, a row extends
     * each child to its width and the given height. */
    public final void extendSize(int newWidth, int newHeight) {
        if (this.axis == 0) {
            this.share(newHeight, newWidth);
        } else {
            for (int i = 0; i < children.size(); i++) {
                children.get(i).extendSize(children.get(i).width, newHeight);
            }
        }
        this.measure();
    }

    /** Limits and extends the children to the given size, which the layout then takes. */
    public final void setSize(int newWidth, int newHeight) {
        // Widths are settled first, so the heights are shared among children already sized to the
        // new width.
        this.limitSize(newWidth, newHeight);
        this.extendSize(newWidth, newHeight);
        // The layout takes exactly the given size, overriding what measure found.
        this.width = newWidth;
        this.height = newHeight;
    }

    /** Checks whether any child can expand its width. */
    public final boolean canExpandWidth() {
        return children.anyCanExpandWidth();
    }

    /** Checks whether any child can expand its height. */
    public final boolean canExpandHeight() {
        return children.anyCanExpandHeight();
    }

    /** Checks whether any child can shrink its width. */
    public final boolean canShrinkWidth() {
        return children.anyCanShrinkWidth();
    }

    /** Checks whether any child can shrink its height. */
    public final boolean canShrinkHeight() {
        return children.anyCanShrinkHeight();
    }

    /** Moves the focus from the child on the focus path to the nearest child before or after it
     * that can take it; other keys, and keys with no such child, go to the parent. */
    public final void handleKeyPress(int key) {
        // Step 0 for any other key skips the search, so current stays -1 and the key goes to the
        // parent.
        int step = this.isPreviousKey(key) ? -1 : this.isNextKey(key) ? 1 : 0;
        int current = -1;
        // If several children report focus, the last one counts as current.
        for (int i = 0; i < children.size() && step != 0; i++) {
            if (children.get(i).getManager().hasFocus() == true) {
                current = i;
            }
        }
        // The search starts one past the current child, so at either end the key passes to the
        // parent.
        int next = current < 0 ? -1 : this.firstFocusable(current + step, step);
        if (next >= 0) {
            children.get(next).getManager().focus();
        } else {
            super.handleKeyPress(key);
        }
    }

    /** Descends into the child that contains the point. */
    public final Component pickAt(int x, int y) {
        // The first child in order that contains the point wins.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).contains(x, y) == true) {
                return children.get(i).pickAt(x, y);
            }
        }
        return this;
    }

}
