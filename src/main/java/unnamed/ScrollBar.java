package unnamed;

import javax.microedition.lcdui.Graphics;

/** 
 * A visual component that enables scrolling of a child component.
 */

public final class ScrollBar extends Overlay {

    /**
     * The color used while the scroll bar is focused.
     */
    private int activeColor;

    /**
     * The color used while the scroll bar is not focused. */
    private int inactiveColor;

    /** Is the scroll bar's visible? */
    private boolean barVisible;

    /** The number of vertical lines drawn at the left edge. */
    private int padding = 1;
    
    /** The border pixel width. */
    private int borderWidth = 1;

    /**
	 * The width of the bar column, in percent of the component's width. */
    private int thumbPercent = 6;

    
    /** The width of the bar column, which is also the size of the arrow boxes. */
    private int thumbSize;

    /** The number of horizontal lines drawn at the top and bottom edges. */
    private int lineWidth = 1;

    /** The scroll step for a key press, in percent of the height. */
    private int stepPercent = 10;

    /**
	 * The scroll position. */
    private ScrollState offsetState;

    /** Creates and initializes an instance of a scrollable component. */
    public ScrollBar(int enableColor, int disableColor, Component comp) {
        // The GuardedPanel manager lets this bar hand focus to the child whenever the child can
        // take it.
        super(comp, new GuardedPanel(comp));
        this.activeColor = enableColor;
        this.inactiveColor = disableColor;
        this.setBarVisible(false);
        this.offsetState = new ScrollState(this, this);
    }

    /** Reports whether the height of the scroll bar may shrink. */
    public final boolean canShrinkHeight() {
        return isShrinkableHeight();
    }

    /** Updates or recalculates component's sizes.
     * @param newComponentWidth Component's new width.
     * @param newComponentHeight Component's new height.
     */
    public final void setSize(
    	int newComponentWidth,
        int newComponentHeight) {
        // The child is first fitted to the full area to find out whether the bar is needed. If the
        // bar shows, the child is fitted again to the room left beside it.
        child.limitSize(
        	newComponentWidth,
            newComponentHeight);
        // A child shorter than the area is stretched only if it allows its height to expand.
        if (child.height < newComponentHeight
            && child.canExpandHeight() == true) {
                child.extendSize(
                		newComponentWidth,
                	newComponentHeight);
        }
        // Decides visibility and sets thumbSize, which innerWidth needs, so this must run before
        // the second fit.
        this.updateThumb(newComponentWidth, newComponentHeight);
        if (this.barVisible == true) {
            child.limitSize(
                this.innerWidth(newComponentWidth),
                this.innerHeight(newComponentHeight));
        }
        // The requested size wins last, replacing the child's size that updateThumb takes when the
        // bar is hidden.
        this.width = newComponentWidth;
        this.height = newComponentHeight;
    }

    /** Limits the child to the given size, leaving room for the bar when it is shown. */
    public final void limitSize(int width, int height) {
        child.limitSize(width, height);
        this.updateThumb(width, height);
        if (this.barVisible == true) {
            child.limitSize(
                this.innerWidth(width),
                this.innerHeight(height));
        }
    }

    /** Extends the child to the given size, leaving room for the bar when it is shown. */
    public final void extendSize(int width, int height) {
        child.extendSize(width, height);
        this.updateThumb(width, height);
        if (this.barVisible == true) {
            child.extendSize(
                this.innerWidth(width),
                this.innerHeight(height));
        }
    }

    /** Shows the bar and computes its width when the child is taller than the given height;
     * otherwise hides the bar and takes the child's size. */
    private void updateThumb(int width, int height) {
        // Only the child's height decides; a child wider than the area never shows the bar.
        if (child.height > height) {
            this.width = width;
            this.height = height;
            this.setBarVisible(true);
            // Re-clamps the stored offset to the new maximum, which depends on the height set just
            // above.
            ScrollState.commit(this.offsetState);
            // A width of 200 at 6 percent gives a 12-pixel bar column.
            this.thumbSize = width * this.thumbPercent / 100;
        } else {
            this.setBarVisible(false);
            this.width = child.width;
            this.height = child.height;
        }
    }

    /** Gets the height left for the child inside the top and bottom lines. */
    private int innerHeight(int height) {
        // Top and bottom lines each take lineWidth, and a negative result becomes 0. A height of
        // 50 leaves 48.
        int len = height - 2 * this.lineWidth;
        if (len < 0) {
            len = 0;
        }
        return len;
    }

    /** Gets the width left for the child beside the left lines and the bar. */
    private int innerWidth(int width) {
        // Not clamped. A width of 200 with a 12-pixel column and padding 1 leaves 187.
        return width - padding
			- this.thumbSize;
    }

    /** Paints the child directly, or the frame, the bar and the scrolled child when the bar is
     * shown. */
    protected final void paintContent(Graphics g, int left, int top) {
        if (!this.barVisible) {
            this.paintAt(g, left, top);
        } else {
            int right = left + this.width - 1;
            int bottom = top + this.height - 1;

            g.setColor(this.getListener().isFocused(this)  ? this.activeColor : this.inactiveColor);
            for (int i = 0; i < this.lineWidth; i++) {
                g.drawLine(left, top + i, right, top + i); 
                g.drawLine(left, bottom - i, left + this.width, bottom - i); 
            }
            for (int i = 0; i < this.padding; i++) {
                g.drawLine(left + i, top, left + i, bottom); 
            }

            int width=this.thumbSize;
            int barLength = width * 3 / 2;
            int barInset=this.borderWidth << 1;

            // The space the bar can move through lies between the two arrow boxes, minus the bar's
            // length and insets. With thumbSize 12 and height 100, barLength is 18, barInset is 2
            // and travel is 56.
            int travel= this.height - width * 2 - barLength - barInset;
            int range=this.child.height - this.height;
            // A range of zero would divide by zero below.
            if(range==0)
            	range=1;
            // At offset 0 the bar sits just below the top arrow box; at the maximum it sits travel
            // pixels lower.
            int barTop=top + width + this.borderWidth + travel
            	* this.offsetState.getOffset() / range;
            int barBottom=barTop + barLength - 1;
            // Rounding and borders can push the bar past the bottom arrow box, so it is moved back
            // to end just above it.
            if(barBottom+barInset>bottom-width+1)
            {
            	barBottom=bottom - width + 1 - barInset;
            	barTop=barBottom-barLength+1;
            }
            
            for (int i = 0; i < this.borderWidth; i++) {
            	int barLeft=right - width + 1;
            	
            	//left vertical line
                g.drawLine(barLeft + i, top,
                		barLeft + i, bottom);

                 //right vertical line
                g.drawLine(right-i, top,
                		right-i, bottom);
                
                //top bar frame line
                g.drawLine(barLeft, top+ width-1 + i,
                		right, top+ width-1 + i);

                //bottom bar frame line
                g.drawLine(barLeft, bottom-width+1 + i,
                		right, bottom-width+1 + i);
                 //top arrow line
                g.drawLine(barLeft + width / 4,
                		top+ (width * 3) / 4 + i,
                    barLeft + width / 2,
                    top + width / 4+i);
                
                g.drawLine(barLeft + (width * 3) / 4,
                		top + (width * 3) / 4 + i,
                    barLeft + width / 2,
                    top + width / 4 + i);

                //bottom arrow
                g.drawLine(barLeft + width / 4,
                		bottom-width+1 + width / 4+i,
                		barLeft + width / 2,
                		bottom-width+1 + (width * 3) / 4 + i);

                g.drawLine(barLeft + (width * 3) / 4,
                		bottom - width + 1 + width / 4+i,
                		barLeft + width / 2,
                		bottom - width + 1 + (width * 3) / 4 + i);
                
                //bar right line
                g.drawLine(right-barInset - i,
                		barTop,
                		right-barInset - i,
                		barBottom); 

                //bar left line
                g.drawLine(barLeft + barInset - i,
                		barTop,
                		barLeft + barInset - i,
                		barBottom); 

                //bar top line

                g.drawLine(barLeft + barInset,
                		barTop + i,
                		right-barInset - i,
                		barTop + i); 

                //bar bottom line
                g.drawLine(barLeft + barInset,
                		barBottom - i,
                		right-barInset - i,
                		barBottom - i); 
                
            }
            int childLeft = left + this.padding;
            // Spare width places the child left for 'l', centred for 'c' and right otherwise.
            int diff =this.innerWidth(this.width) - this.child.width;
            if (diff > 0) {
                childLeft += diff * (alignment == 'l' ? 0 : 1)
                    / (alignment == 'c' ? 2 : 1);
            }
            int childTop = top + this.lineWidth;
            // The clip is set to the inner area so that scrolled-out parts of the child do not
            // cover the lines or the bar.
            this.clipTo(
                g,
                childLeft,
                childTop,
                this.innerWidth(this.width),
                this.innerHeight(this.height));
            // The child is drawn shifted up by the offset, and the clip hides what falls outside.
            child.paint(
                g,
                childLeft,
                childTop - this.offsetState.getOffset());
        }
    }

    /** Scrolls up for key codes 202 and 221 and down for 208 and 222; keys that cause no scrolling
     * are passed on to the parent. */
    public final void handleKeyPress(int key) {
        // One step is 10 percent of the height, so a height of 120 scrolls 12 pixels.
        int step = this.height * this.stepPercent / 100;
        // A key goes to the parent when it is not a scroll key or when scrolling changed nothing,
        // such as at either end.
        if ((key == 202 || key == 221
            || key == 208 || key == 222)
                && ScrollState.shiftBy(
                this.offsetState,
                (key == 202 || key == 221 ? -1 : 1) * step)
                    == true) {
                        this.getListener().repaint();
        } else {
            super.handleKeyPress(key);
        }
    }

    /** Scrolls back by the pointer's y value. */
    public final void handlePointerPressed(int x, int y) {
        // The pointer's y is used as a distance, and presses are never passed to the parent.
        if (ScrollState.shiftBy(this.offsetState, -y) == true) {
            this.getListener().repaint();
        }
    }

    /** Shows or hides the bar and enables the manager accordingly. */
    private void setBarVisible(boolean state) {
        // The manager is enabled only while the bar shows. The cast requires a Group manager,
        // which GuardedPanel is.
        this.barVisible = state;
        ((Group)this.getManager()).setEnabled(state);
    }

    /** Scrolls so that the given child rectangle is visible and passes it on to the parent. */
    public final void dispatch(
    	Component holder, int x, int y, int w, int h) {
        int offset = this.offsetState.getOffset();
        int shown = this.barVisible ? this.innerHeight(this.height)
            : this.height;
        // Scrolls as little as possible: a rectangle above the view aligns its top, and one below
        // aligns its bottom, or its top when it is taller than the view. At offset 0 with 48
        // shown, y 60 and h 10 give offset 22.
        if (this.offsetState.getOffset() > y) {
            offset = y;
        } else if (this.offsetState.getOffset() + shown < y + h) {
            if (h < shown) {
                offset = y + h - shown;
            } else {
                offset = y;
            }
        }

        // shiftTo clamps, so the applied offset may differ from the one computed above.
        if (ScrollState.shiftTo(this.offsetState, offset) == true) {
            this.getListener().repaint();
        }

        if (this.hasParent() == true) {
            // y is converted by the offset actually applied, while x is passed unchanged.
            this.getParent().dispatch(
            		this,
                x,
                y - this.offsetState.getOffset(),
                w,
                h);
        }
    }

    /** Returns the maximum scrolling offset. */
    static int maxOffset(ScrollBar scroller) {
        // Uses the inner height, so the last rows of the child line up with the bottom line.
        return scroller.child.height - scroller.innerHeight(scroller.height);
    }

}
