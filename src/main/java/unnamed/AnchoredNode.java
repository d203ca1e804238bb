package unnamed;

/** 
 * A component that passes dispatched rectangles on to its parent after mapping their coordinates
 * from a child's space into its own. */

public abstract class AnchoredNode extends Component {

    public AnchoredNode(Manager manager) {
        super(manager);
    }

    /** Maps the rectangle from the given child's space and passes it on to the parent. */
    public void dispatch(Component holder, int x, int y, int w, int h) {
        // Without a parent the rectangle is dropped. Otherwise it goes up with this node as
        // holder, so the parent maps it out of this node's space.
        if (this.hasParent() == true) {
            this.getParent().dispatch(
            		this,
                this.mapX(holder, x),
                this.mapY(holder, y),
                w,
                h);
        }
    }

    /** Maps an x-coordinate of the given child into this component's space. */
    protected abstract int mapX(Component comp, int x);

    /** Maps a y-coordinate of the given child into this component's space. */
    protected abstract int mapY(Component comp, int y);

}
