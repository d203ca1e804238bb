package unnamed;

/** 
 * This is a visual component that switches between two alternative components.*/

public final class SwitchGroup extends ChildGroup {

    /** The component which is displayed in non-enabled mode. */
    private Component firstComp;

    /** The component which is displayed in enabled mode. */
    private Component secondComp;

    /** Creates and adds child components to SwitchGroup. */
    public SwitchGroup(
        Component inactive, Component active) {
        super(new Group(false));

        // Both children are added so that sizing covers both, which makes the group as large as
        // the larger one.
        super.addChild(inactive);
        super.addChild(active);
        this.firstComp = inactive;
        this.secondComp = active;
    }

    /** Returns the currently shown child component. */
    public final Component currentChild() {
        // Follows this group's own focus, so the shown child changes with focus without any
        // explicit switch.
        if (this.getManager().hasFocus()) {
            return this.secondComp;
        }
        return this.firstComp;
    }

}
