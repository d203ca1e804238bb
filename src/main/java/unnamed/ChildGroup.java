package unnamed;

import javax.microedition.lcdui.Graphics;

/** 
 * A group containing list of child components and a variable currently active child element.*/

public abstract class ChildGroup extends CompositeComponent {

        /**
         * The child components of this group. */
        protected ComponentList children = new ComponentList();

        /** 
         * Creates the group with the given manager. */
        public ChildGroup(Manager manager) {
            super(manager);
        }

        /** Adds a <CODE>Component</CODE> child to the <CODE>ChildGroup</CODE>. */
        public final void addChild(Component child) {
        	// The parent is set so that dispatches and key presses from the child reach this
        	// group.
        	children.add(child);
            child.setParent(this);
        }

        /** Sets the event listener of the group and of all children. */
        public final void setListener(Popup listener) {
            // Only children already added receive the listener; a child added later keeps whatever
            // listener it had.
            super.setListener(listener);
            children.setListener(listener);
        }

        /** Updates all children and sets this group's size to the largest child width and
         * height. */
        public final void update() {
        	// Children are updated first because the bounds are computed from their fresh sizes.
        	children.updateAll();
            this.updateBounds();
        }

        /** Sets the size of each <CODE>Component</CODE> child in the group to be the same value. */
        public final void setSize(int width, int height) {
        	children.setSize(width, height);
            this.updateBounds();
        }

        /** Limits each child's size to be within given horizontal and vertical limitations. */
        public final void limitSize(int width, int height) {
        	children.limitSize(width, height);
            this.updateBounds();
        }

        /** Passes the given horizontal and vertical sizes to each child's extendSize. */
        public final void extendSize(int width, int height) {
        	children.extendSize(width, height);
            this.updateBounds();
        }

        /** updates the component width and height to the maximum width and height of the child 
         * elements. */
        private void updateBounds() {
            // Resetting to zero lets the group shrink when children shrink, and leaves an empty
            // group at 0x0. Children of 40x10 and 20x30 give 40x30.
            width = 0;
            height = 0;

            for (int i = 0; i < children.size(); i++) {
                if (width < children.get(i).width) {
                    width = children.get(i).width;
                }
                if (height < children.get(i).height) {
                    height = children.get(i).height;
                }
            }
        }

        /** Checks if all child components have a height that can be expanded. */
        public final boolean canExpandHeight() {
            // Every child must allow it, so an empty group returns true, as do the three checks
            // below.
            for (int i = 0; i < this.children.size(); i++) {
                if (children.get(i).canExpandHeight() == false) {
                    return false;
                }
            }
            return true;
        }

        /** Checks if all child components have a width that can be expanded. */
        public final boolean canExpandWidth() {
        	for (int i = 0; i < this.children.size(); i++) {
                if (children.get(i).canExpandWidth() == false) {
                    return false;
                }
            }
            return true;
        }

        /** Checks if all child components have a height that can be shrunk. */
        public final boolean canShrinkHeight() {
        	for (int i = 0; i < this.children.size(); i++) {
                if (children.get(i).canShrinkHeight() == false) {
                    return false;
                }
            }
            return true;
        }

        /** Checks if all child components have a width that can be shrunk. */
        public final boolean canShrinkWidth() {
        	for (int i = 0; i < this.children.size(); i++) {
                if (children.get(i).canShrinkWidth() == false) {
                    return false;
                }
            }
            return true;
        }

        /** Gets the current selected <CODE>Component</CODE>. */
        public abstract Component currentChild();

        /** Delegates picking to the currently selected <CODE>Component</CODE>. */
        public final Component pickAt(int x, int y) {
            // Only the current child is asked, and the point is passed on without mapping it from
            // this group's space.
            return currentChild().pickAt(x, y);
        }

        /** Draws the currently selected <CODE>Component</CODE> centered in this group. */
        protected final void paintContent(Graphics g, int left, int top) {
            Component comp = this.currentChild();
            // Centering uses integer division. A group 50 wide with a child 31 wide places the
            // child 9 pixels in, leaving the odd pixel on the right.
            comp.paint(
                g,
                left + (width - comp.width) / 2,
                top + (height - comp.height) / 2);
        }

}
