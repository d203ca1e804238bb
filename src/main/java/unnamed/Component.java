package unnamed;

import javax.microedition.lcdui.Graphics;

/** 
 * A superclass for an element displayed on the screen including all the GUI parts. */

public abstract class Component {

    /** The component width. */
    protected int width;

    /** The component height. */
    protected int height;

    /**
	 * The left position at which the component was last painted. */
    private int posX;

    /** The top position at which the component was last painted. */
    private int posY;

    /** Whether the component's height may be increased. */
    private boolean expandableHeight = false;

    /** Defines whether Component's width can be expanded. */
    private boolean expandableWidth = false;

    /** Defines if Component's height can be reduced or not. */
    private boolean shrinkableHeight = false;

    /** Is the component width allowed to be reduced to a smaller size. */
    private boolean shrinkableWidth = false;

    /** Whether the component subscribes to the listener it is given. */
    private boolean listening;

    /** A component painted behind this one and sized to match it. */
    private Component wrapped = null;

    /** The width the wrapped component was last sized to. */
    private int cachedWidth;

    /** The height the wrapped component was last sized to. */
    private int cachedHeight;

    /**
	 * The parent of the component. */
    private Component parent;

    /**
	 * The popup event listener. */
    private Popup listener;

    /** The Component's manager. */
    private Manager manager;

    /**
	 * The clip region bounds. We need to store these rectangle bounds so we can re-use them later
	 * if needed. */
    private int savedClipX;
    private int savedClipY;
    private int savedClipWidth;
    private int savedClipHeight;

    /** Creates a new Component instance with given parameter manager. */
    public Component(Manager manager) {
        // register receives this before any subclass constructor has run, so subclass fields are
        // still unset at that point. The manager must not be null.
        this.listening = false;
        this.manager = manager;
        this.manager.register(this);
    }

    /**
	 * Sets the component's width and height to be the same value as given in the parameters. */
    public void setSize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
    }

    /**
	 * Limits the width to the given value and changes the height to the given value where the
	 * component allows it. */
    public void extendSize(int newWidth, int newHeight) {
        // Width can only shrink here, and height moves only in a permitted direction. A 80x20
        // component given extendSize(60, 30) becomes 60x30 if its height may expand, otherwise
        // 60x20.
        this.width = Math.min(this.width, newWidth);
        if ((newHeight < this.height && canShrinkHeight())
            || (newHeight > this.height && canExpandHeight())) {
                this.height = newHeight;
        }
    }

    /**
	 * Changes the width to the given value where the component allows it and limits the height to
	 * the given value. */
    public void limitSize(int newWidth, int newHeight) {
        // This mirrors extendSize with the axes swapped: width moves only in a permitted
        // direction, and height can only shrink.
        if ((newWidth < this.width && canShrinkWidth())
			|| (newWidth > this.width && canExpandWidth())) {
                this.width = newWidth;
        }
        this.height = Math.min(this.height, newHeight);
    }

    /**
	 * Updates the content of the component. */
    public abstract void update();

    /** Paints the Component and if there is a wrapped object, both are painted. */
    public final void paint(Graphics graphics, int left, int top) {
        // The caller's clip is saved on each paint so that clipTo and restoreClip keep this
        // component within what the caller allowed.
        this.savedClipX = graphics.getClipX();
        this.savedClipY = graphics.getClipY();
        this.savedClipWidth = graphics.getClipWidth();
        this.savedClipHeight = graphics.getClipHeight();
        // The last painted position feeds contains and the position getters, which reflect the
        // previous paint only.
        this.posX = left;
        this.posY = top;

        if (this.wrapped != null) {
            // The wrapped component is resized only when this size changes. Because wrap sets the
            // cache to -1, the first paint always sizes it.
            if (this.cachedWidth != this.width
                || this.cachedHeight != this.height) {
                    // update runs before setSize so that the wrapped component's own sizing cannot
                    // overwrite the size given here.
                    this.wrapped.update();
                    this.wrapped.setSize(this.width, this.height);
                    this.cachedWidth = this.width;
                    this.cachedHeight = this.height;
            }

            this.wrapped.paint(graphics, left, top);
        }

        // The clip is restored both before and after the content, so clip changes made by the
        // wrapped component or by the content do not reach the caller.
        this.restoreClip(graphics);
        paintContent(graphics, left, top);
        this.restoreClip(graphics);
    }

    /** Paints the component's own content. */
    protected abstract void paintContent(Graphics g, int left, int top);

    /**
	 * Sets the clip to the given area, limited to the saved clip area. */
    protected final void clipTo(Graphics g, int left, int top, int width, int height) {
        // Left and top are clamped into the saved clip, then width and height are cut to what
        // remains. A saved clip at x 10, width 100, given left 5 and width 200, yields x 10, width
        // 100.
        int resultLeft = Math.min(
			Math.max(this.savedClipX, left),
			this.savedClipX + this.savedClipWidth - 1);

        int resultTop = Math.min(
			Math.max(this.savedClipY, top),
			this.savedClipY + this.savedClipHeight - 1);

        int w = Math.min(width, this.savedClipWidth - (resultLeft - this.savedClipX));
        int h = Math.min(height, this.savedClipHeight - (resultTop - this.savedClipY));
        g.setClip(resultLeft, resultTop, w, h);
    }

    /**
	 * Restores the component clip rectangle by setting its x-, y-, width and height coordinates. */
    private void restoreClip(Graphics g) {
        g.setClip(
            this.savedClipX,
            this.savedClipY,
            this.savedClipWidth,
            this.savedClipHeight);
    }

    /**
	 * Defines if component expansion should be allowed or denied. */
    public final void setExpandable(boolean exX, boolean exY) {
        this.expandableWidth = exX;
        this.expandableHeight = exY;
    }

    /**
	 * Sets whether the width may shrink and makes the height shrinkable. */
    public final void setShrinkable(boolean shX, boolean shY) {
        this.shrinkableWidth = shX;
        this.shrinkableHeight = true;
    }

    /** Checks whether the width of the component may be expanded. */
    public boolean canExpandWidth() {
        return this.expandableWidth;
    }

    /** Checks whether the height of the component may be expanded. */
    public boolean canExpandHeight() {
        return this.expandableHeight;
    }

    /** Can we shrink the width of the <CODE>Component</CODE> object? */
    public boolean canShrinkWidth() {
        return this.shrinkableWidth;
    }

    /** Gets permissions if it is possible to reduce the component size in regards of its height. */
    public boolean canShrinkHeight() {
        return this.shrinkableHeight;
    }

    /** Checks if the component in question has a current "shrinkable" height. */
    protected final boolean isShrinkableHeight() {
        return this.shrinkableHeight;
    }

    /**
	 * Sets the component painted behind this one. */
    public final void wrap(Component comp) {
        // Sets the parent directly and passes on the current listener. The -1 cache forces sizing
        // on the next paint.
        this.wrapped = comp;
        this.wrapped.setListener(this.listener);
        this.wrapped.parent = this;
        this.cachedWidth = -1;
        this.cachedHeight = -1;
    }

    /** Sets event listener for a predefined component. */
    public void setListener(Popup listener) {
        this.listener = listener;

        if (this.wrapped != null) {
            this.wrapped.setListener(this.listener);
        }

        // Subscribes only when a listener is set and listening is on; every such call calls
        // subscribe again.
        if (this.listener != null && this.listening) {
            this.listener.subscribe(this);
        }
    }

    /**
	 * Gets current event listener for a predefined component. */
    public final Popup getListener() {
        return this.listener;
    }

    /**
	 * Sets the parent of this component. */
    public final void setParent(Component parent) {
        this.parent = parent;
    }

    /** Tests to see if we have a parent object. */
    protected final boolean hasParent() {
        if (this.parent != null) {
            return true;
        } else {
            return false;
        }
    }

    /** Gets the parent object of the object we're currently using. */
    protected final Component getParent() {
        return this.parent;
    }

    /** Handles key presses by using to our parent object's functionality. */
    public void handleKeyPress(int key) {
        // Key presses bubble up the parent chain and stop at the root.
        if (this.parent != null) {
            this.parent.handleKeyPress(key);
        }
    }

    /** Makes the component subscribe to the listener it is given. */
    protected final void startListening(boolean mode) {
        this.listening = true;
    }

    /** Called on each tick; does nothing by default. */
    public void tick() { }

    /** Returns the component at the given point; by default this one. */
    public Component pickAt(int x, int y) {
        return this;
    }

    /** Walks up from this component to the first one whose manager can take the focus and
     * focuses it. */
    public final void requestFocus(int x, int y) {
        // Walks up until some manager accepts focus. If none does, nothing is focused. The
        // accepting component's listener must be set, because repaint is called on it.
        for (Component comp = this; ; comp = comp.parent) {
            if (comp.manager.canFocus() == true) {
                comp.manager.focus();
                comp.listener.repaint();
                return;
            }
            if (comp.parent == null) {
                return;
            }
        }
    }

    /** Passes a pointer press on to the parent, if there is one. */
    public void handlePointerPressed(int x, int y) {
        if (this.parent != null) {
            this.parent.handlePointerPressed(x, y);
        }
    }

    /** Passes a pointer release on to the parent, if there is one. */
    public void handlePointerReleased(int x, int y) {
        if (this.parent != null) {
            this.parent.handlePointerReleased(x, y);
        }
    }

    /** Gets current manager. */
    public final Manager getManager() {
        return this.manager;
    }

    /** Gets the left position at which the component was last painted. */
    public final int getPosX() {
        return this.posX;
    }

    /** Gets the top position at which the component was last painted. */
    public final int getPosY() {
        return this.posY;
    }

    /** Checks whether the given point lies inside the component's last painted area. */
    public final boolean contains(int x, int y) {
        // The right and bottom edges are exclusive. posX 10 with width 20 contains x from 10 to
        // 29.
        if (x >= this.posX
            && x < this.posX + this.width
            && y >= this.posY
            && y < this.posY + this.height) {
                return true;
        } else {
            return false;
        }
    }

    /**
	 * Handles a rectangle (x, y, w, h) given in the coordinates of the child holder. */
    public abstract void dispatch(Component holder, int x, int y, int w, int h);

}
