package unnamed;

import java.util.Vector;

/** 
 * A list of <CODE>Component</CODE> objects with some extra functionality. */

public final class ComponentList {

    /**
     * The vector holding all the components. */
    private Vector items = new Vector(5, 5);

    /**
     * Gets the size of the list using Vector's size method. */
    public final int size() {
        return this.items.size();
    }

    /**
     * Accesses and returns an element at the specified index. */
    public final Component get(int index) {
        // The cast relies on add being the only way to insert. An index out of range throws.
        return (Component)this.items.elementAt(index);
    }

    /**
     * Removes an element from a specified index. */
    public final void removeAt(int idx) {
        // Later elements shift down by one, so indices held elsewhere move.
        this.items.removeElementAt(idx);
    }

    /**
     * Takes a Component and adds it to the end of the items. */
    public final void add(Component comp) {
        this.items.addElement(comp);
    }

    /**
     * Sets the event listener of each component. */
    public final void setListener(Popup listener) {
        // Calls run in list order. size is re-read on each pass, so an element added during the
        // loop is visited too; the loops below behave the same way.
        for (int i = 0; i < this.items.size(); i++) {
            get(i).setListener(listener);
        }
    }

    /**
     * Lets each component handle one tick. */
    public final void tickAll() {
        for (int i = 0; i < this.items.size(); i++) {
            get(i).tick();
        }
    }

    /**
     * Updates all items in the list. */
    public final void updateAll() {
        for (int i = 0; i < this.items.size(); i++) {
            get(i).update();
        }
    }

    /**
     * Sets each component's size in the list to the same horizontal and vertical value. */
    public final void setSize(int width, int height) {
        for (int i = 0; i < this.items.size(); i++) {
            get(i).setSize(width, height);
        }
    }

    /**
     * Calls limitSize with the given width and height on each component. */
    public final void limitSize(int width, int height) {
        for (int i = 0; i < this.items.size(); i++) {
            get(i).limitSize(width, height);
        }
    }

    /**
     * Calls extendSize with the given width and height on each component. */
    public final void extendSize(int width, int height) {
        for (int i = 0; i < this.items.size(); i++) {
            get(i).extendSize(width, height);
        }
    }

    /**
     * Checks whether any component can expand its height. */
    public final boolean anyCanExpandHeight() {
        // An empty list returns false, unlike ChildGroup's all-children checks, which return true
        // when empty.
        for (int i = 0; i < this.items.size(); i++) {
            if (get(i).canExpandHeight()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether any component can expand its width. */
    public final boolean anyCanExpandWidth() {
        for (int i = 0; i < this.items.size(); i++) {
            if (get(i).canExpandWidth()) {
                return true;
            }
        }

        return false;
    }

    /** 
     * Checks whether any component can shrink its height. */
    public final boolean anyCanShrinkHeight() {
        for (int i = 0; i < this.items.size(); i++) {
            if (get(i).canShrinkHeight()) {
                return true;
            }
        }

        return false;
    }

    /** 
     * Checks whether any component can shrink its width. */
    public final boolean anyCanShrinkWidth() {
        for (int i = 0; i < this.items.size(); i++) {
            if (get(i).canShrinkWidth()) {
                return true;
            }
        }

        return false;
    }

}
