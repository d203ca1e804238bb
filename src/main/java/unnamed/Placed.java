package unnamed;

/** 
 * A focusable component that performs an action when it is fired or tapped. */

public final class Placed extends Overlay {

    /** The action performed. */
    private Sizer action;

    /** Creates a focusable holder of the content that performs the given action. */
    public Placed(Sizer action, Component content) {
        super(content, new Group(true));
        this.action = action;
    }

    /** Performs the action on the fire keys 205 and 225; other keys go to the parent. */
    public final void handleKeyPress(int key) {
        // Under KeyMapper, 205 is the digit 5 and 225 is FIRE. Other keys go up, so the arrows
        // still move the focus.
        if (key == 205 || key == 225) {
            this.action.perform();
        } else {
            super.handleKeyPress(key);
        }
    }

    /** Performs the action when the pointer is released inside this component. */
    public final void handlePointerReleased(int x, int y) {
        // Checked on release, so a press dragged outside the component performs nothing.
        if (this.contains(x, y) == true) {
            this.action.perform();
        }
    }

}
