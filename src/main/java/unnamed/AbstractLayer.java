package unnamed;

/** 
 * A leaf component that passes dispatched rectangles on to its parent unchanged. */

public abstract class AbstractLayer extends Component {

    /** Creates the leaf with the given manager. */
    public AbstractLayer(Manager manager) {
        super(manager);
    }

    /** Passes the rectangle on to the parent unchanged. */
    public void dispatch(Component holder, int x, int y, int w, int h) {
        // The leaf names itself as the holder. Without a parent, the rectangle goes nowhere.
        if (this.hasParent() == true) {
            this.getParent().dispatch(this, x, y, w, h);
        }
    }

}
