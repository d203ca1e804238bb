package unnamed;

/**
 * Decides whether a component may take the focus and whether it lies on the focus path.
 */

public interface Manager {

    /** Registers the component this manager was built with. */
    void register(Component owner);

    /** Checks whether the component may take the focus. */
    boolean canFocus();

    /** Gives the focus to the component. */
    void focus();

    /** Checks whether the component is on the focus path: focused, an ancestor of the focused
     * component, or inside it. */
    boolean hasFocus();

}
