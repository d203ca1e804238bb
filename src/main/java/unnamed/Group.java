package unnamed;

/** 
 * A manager whose component may take the focus while the group is enabled. */

public class Group implements Manager {

    /** The component this group manages. */
    protected Component owner;

    /** Whether the component may take the focus. */
    private boolean enabled;

    /** Creates a group that is enabled or not. */
    public Group(boolean enabled) {
        this.enabled = enabled;
    }

    /** Registers the component this group manages. */
    public final void register(Component owner) {
        this.owner = owner;
    }

    /** Enables or disables taking the focus. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Checks whether the group is enabled. */
    public boolean canFocus() {
        // Only the flag. LinearLayout's group overrides this to ask its children instead.
        return this.enabled;
    }

    /** Tells the owner's popup to focus the owner. */
    public void focus() {
        // Needs register to have been called first, since owner is null until then.
        this.owner.getListener().setFocus(this.owner);
    }

    /** Asks the owner's popup whether the owner is on the focus path. */
    public boolean hasFocus() {
        return this.owner.getListener().isFocused(this.owner);
    }

}
