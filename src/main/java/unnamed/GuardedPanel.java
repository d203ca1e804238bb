package unnamed;

/** 
 * A <CODE>Group</CODE> that hands its draw call to the target's manager when that manager can
 * draw, and that also reports events as handled when the target's manager handles them. */

public final class GuardedPanel extends Group {

        /**The component being guarded. */
        private Component target;

        /** Creates the guard for the given target component. */
        public GuardedPanel(Component target) {
            super(true);
            this.target = target;
        }

        /**
         * Lets the target's manager draw if it can, otherwise draws as a normal group. */
        public final void draw() {
            if (this.target.getManager().canDraw() == true) {
                this.target.getManager().draw();
                return;
            }
            super.draw();
        }

        /** Returns true if this group or the target's manager handles the event. */
        public final boolean dispatchEvent() {
            if (super.dispatchEvent() == true
                || this.target.getManager().dispatchEvent() == true) {
                    return true;
            }
            return false;
        }

}
