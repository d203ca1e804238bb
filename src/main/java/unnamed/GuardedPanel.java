package unnamed;

/** 
 * A <CODE>Group</CODE> that hands the focus to the target when the target can take it, and
 * that also reports the focus when the target has it. */

public final class GuardedPanel extends Group {

        /**The component being guarded. */
        private Component target;

        /** Creates the guard for the given target component. */
        public GuardedPanel(Component target) {
            super(true);
            this.target = target;
        }

        /**
         * Focuses the target if it can take the focus, otherwise focuses as a normal group. */
        public final void focus() {
            // The target takes precedence. This group takes focus only when the target's manager
            // refuses it.
            if (this.target.getManager().canFocus() == true) {
                this.target.getManager().focus();
                return;
            }
            super.focus();
        }

        /** Returns true if this group or the target has the focus. */
        public final boolean hasFocus() {
            // Either one having focus counts, so the owner of this manager looks focused while its
            // target is.
            if (super.hasFocus() == true
                || this.target.getManager().hasFocus() == true) {
                    return true;
            }
            return false;
        }

}
