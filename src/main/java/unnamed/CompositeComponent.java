package unnamed;

/** 
 * A component whose children are painted centred in it. */

public abstract class CompositeComponent extends AnchoredNode {

    /** Creates the component with the given manager. */
    public CompositeComponent(Manager manager) {
        super(manager);
    }

    /** Maps an x-coordinate of the given centred child into this component's space. */
    protected final int mapX(Component comp, int x) {
        // Integer halving: a width of 50 with a child 45 wide gives an offset of 2. A child wider
        // than this gives a negative offset.
        return (this.width - comp.width) / 2 + x;
    }

    /** Maps a y-coordinate of the given centred child into this component's space. */
    protected final int mapY(Component comp, int y) {
        return (this.height - comp.height) / 2 + y;
    }

}
