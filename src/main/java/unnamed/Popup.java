package unnamed;

import javax.microedition.lcdui.Graphics;

import Main.GameScreen;

/** 
 * A screen: holds the root component, the focused component, the components ticked on each update
 * and an action run once its time has passed, and passes key and pointer events on. */

public final class Popup {

    /** The root component. */
    private Component root;

    /** The game screen that shows this popup. */
    private GameScreen listener;

    /** The focused component, or null. */
    private Component focused;

    /** The components ticked on each update. */
    private ComponentList subscribers = new ComponentList();

    /** The action run once its delay has passed, or null. */
    private Sizer action;

    /** The time the action was set. */
    private long actionStart;

    /** The delay of the action. */
    private long actionDelay;

    /** The position of the root. */
    private int posX;
    private int posY;

    /** The component the pointer was pressed on. */
    private Component picked;

    /** The last pointer position. */
    private int pointerX;
    private int pointerY;

    /** Creates a screen showing the given root component. */
    public Popup(Component root) {
        this.root = root;
        this.root.setListener(this);
    }

    /** Sets the game screen that shows this popup. */
    public final void setListener(GameScreen listener) {
        this.listener = listener;
    }

    /** Lays the root out at the given position and size, and focuses it if nothing is focused
     * yet. */
    public final void setBounds(int x, int y, int w, int h) {
        this.posX = x;
        this.posY = y;
        // Natural sizes are computed before setSize lays them out.
        root.update();
        root.setSize(w, h);
        // Only when nothing is focused, so laying out again keeps the current focus.
        if (this.focused == null) {
            root.getManager().focus();
        }
    }

    /** Paints the root. */
    public final void paint(Graphics g) {
        root.paint(g, this.posX, this.posY);
    }

    /** Ticks the subscribed components and runs the action once its delay has passed. */
    public final void update() {
        subscribers.tickAll();
        if (this.action != null
            && System.currentTimeMillis() - this.actionStart >= this.actionDelay) {
                // Cleared before running, so the action runs once, and a perform that calls
                // setAction keeps its new action.
                Sizer run = this.action;
                this.action = null;
                run.perform();
        }
    }

    /** Sets the action run once the given time has passed. */
    public final void setAction(Sizer action, long ms) {
        this.action = action;
        this.actionStart = System.currentTimeMillis();
        this.actionDelay = ms;
    }

    /** Asks the game screen to repaint. */
    public final void repaint() {
        if (this.listener != null) {
            this.listener.requestRepaint();
        }
    }

    /** Adds a component to those ticked on each update. */
    public final void subscribe(Component comp) {
        subscribers.add(comp);
    }

    /** Checks whether the component is on the focus path: focused, an ancestor of the focused
     * component, or inside it. */
    public final boolean isFocused(Component comp) {
        // True when comp is the focused component or one of its ancestors.
        for (Component c = this.focused; c != null; c = c.getParent()) {
            if (c == comp) {
                return true;
            }
        }
        // True when comp lies inside the focused component. With nothing focused, this loop never
        // runs.
        for (Component c = comp; c != null && this.focused != null; c = c.getParent()) {
            if (c == this.focused) {
                return true;
            }
        }
        return false;
    }

    /** Focuses the component, lets its parents bring it into view and repaints. */
    public final void setFocus(Component comp) {
        this.focused = comp;
        // The root has no parent to ask. Ancestors get the component's whole rectangle, starting
        // at 0, 0.
        if (comp.hasParent() == true) {
            comp.getParent().dispatch(comp, 0, 0, comp.width, comp.height);
        }
        this.repaint();
    }

    /** Passes a key to the focused component, or to the root when none is. */
    public final void handleKeyPress(int key) {
        (this.focused != null ? this.focused : root).handleKeyPress(key);
    }

    /** Picks the component at the point and focuses its nearest focusable ancestor. */
    public final void handlePointerPressed(int x, int y) {
        this.picked = root.pickAt(x, y);
        this.pointerX = x;
        this.pointerY = y;
        this.picked.requestFocus(x, y);
    }

    /** Passes the move since the last pointer event to the picked component. */
    public final void handlePointerDragged(int x, int y) {
        if (this.picked != null) {
            // Drags reach the component as a movement since the last pointer event, through
            // handlePointerPressed. The first movement is measured from the press point.
            this.picked.handlePointerPressed(x - this.pointerX, y - this.pointerY);
        }
        this.pointerX = x;
        this.pointerY = y;
    }

    /** Passes the release to the picked component. */
    public final void handlePointerReleased(int x, int y) {
        if (this.picked != null) {
            this.picked.handlePointerReleased(x, y);
        }
    }

}
