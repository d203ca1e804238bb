package unnamed;

/** 
 * A class that stores a scroll position and enables scrolling the position value forwards or
 * backwards.*/

final class ScrollState {

    /** The scroll offset. */
    private int offset;

    /** The stored value of the offset. */
    private int savedOffset;

    /** The ScrollBar whose ScrollState this is. */
    private ScrollBar owner;

	/** Initializes the scroll state to be neutral without any scroll offset. */
    public ScrollState(ScrollBar scrollBar, ScrollBar owner) {
        this.owner = owner;
        this.offset = 0;
        this.savedOffset = 0;
    }

    /** Shifts the scroll offset by the given amount, keeping it within range, and tells whether
     * it changed. */
    private boolean shift(int amount) {
        int oldOffset = this.offset;

        this.offset += amount;
        // The offset is kept between 0 and maxOffset. The return value lets callers skip
        // repainting when nothing moved.
        if (this.offset < 0) {
            this.offset = 0;
        }
        if (this.offset > ScrollBar.maxOffset(this.owner)) {
            this.offset = ScrollBar.maxOffset(this.owner);
        }

        // Every shift records the position so that commit can bring it back after a resize.
        this.savedOffset = this.offset;
        return oldOffset != this.offset;
    }

    /** Gets the scroll offset for this state. */
    public final int getOffset() {
        return this.offset;
    }

    /** Sets the scroll offset according to the saved offset variable. */
    static void commit(ScrollState scroll) {
        // Restores the last shifted position, lowering it if the new maximum is smaller; it never
        // raises it.
        scroll.offset = scroll.savedOffset;
        if (scroll.offset > ScrollBar.maxOffset(scroll.owner)) {
            scroll.offset = ScrollBar.maxOffset(scroll.owner);
        }
    }

    /** Shifts the scroll offset by given value. */
    static boolean shiftBy(ScrollState scroll, int offset) {
        return scroll.shift(offset);
    }

    /** Shifts the scroll offset to the given position. */
    static boolean shiftTo(ScrollState scroll, int position) {
        // A shift by the difference, so the same clamping applies.
        return scroll.shift(position - scroll.offset);
    }

}
