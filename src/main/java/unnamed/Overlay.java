package unnamed;

import javax.microedition.lcdui.Graphics;

/** 
 * A component holding one child, whose size it passes on through the child size hooks and takes
 * back through the scale hooks. */

public abstract class Overlay extends AnchoredNode {

    /** The child component. */
    protected Component child;

    /** The horizontal alignment of the child: 'l' for left, 'c' for centre, anything else for
     * right. */
    protected char alignment = 'c';

    /** Creates the holder of the given child with a manager that cannot draw. */
    public Overlay(Component child) {
        // Group(false) keeps the holder itself from taking the focus. Placed passes a focusable
        // group instead.
        this(child, new Group(false));
    }

    /** Creates the holder of the given child with the given manager. */
    public Overlay(Component child, Manager manager) {
        super(manager);
        this.child = child;
        // The parent link lets the child's dispatch and key calls reach this holder.
        this.child.setParent(this);
    }

    /** Gets the child width for the given outer width. */
    protected int childWidth(int width) {
        return width;
    }

    /** Gets the child height for the given outer height. */
    protected int childHeight(int height) {
        return height;
    }

    /** Gets the outer width for the child's width. */
    protected int scaledWidth() {
        return child.width;
    }

    /** Gets the outer height for the child's height. */
    protected int scaledHeight() {
        return child.height;
    }

    /** Takes the outer size from the child's. */
    private void takeChildSize() {
        // An override of childWidth or childHeight needs scaledWidth or scaledHeight as its
        // inverse. Otherwise the size passed down and the size taken back disagree.
        this.width = this.scaledWidth();
        this.height = this.scaledHeight();
    }

    /** Updates the child and takes its size. */
    public void update() {
        // The child updates first, so its new size is the one taken.
        child.update();
        this.takeChildSize();
    }

    /** Sets the child's size and takes it back. */
    public void setSize(int newWidth, int newHeight) {
        // The outer size comes from what the child actually took, not from what was asked.
        child.setSize(this.childWidth(newWidth), this.childHeight(newHeight));
        this.takeChildSize();
    }

    /** Limits the child's size and takes it back. */
    public void limitSize(int newWidth, int newHeight) {
        child.limitSize(this.childWidth(newWidth), this.childHeight(newHeight));
        this.takeChildSize();
    }

    /** Extends the child's size and takes it back. */
    public void extendSize(int newWidth, int newHeight) {
        child.extendSize(this.childWidth(newWidth), this.childHeight(newHeight));
        this.takeChildSize();
    }

    /** Checks whether the child's width may be expanded. */
    public boolean canExpandWidth() {
        return child.canExpandWidth();
    }

    /** Checks whether the child's height may be expanded. */
    public boolean canExpandHeight() {
        return child.canExpandHeight();
    }

    /** Checks whether the child's width may be shrunk. */
    public boolean canShrinkWidth() {
        return child.canShrinkWidth();
    }

    /** Checks whether the child's height may be shrunk. */
    public boolean canShrinkHeight() {
        return child.canShrinkHeight();
    }

    /** Sets the event listener of this component and of the child. */
    public void setListener(Popup listener) {
        super.setListener(listener);
        child.setListener(listener);
    }

    /** Descends into the child when it contains the point. */
    public Component pickAt(int x, int y) {
        // A point outside the single child picks the holder itself.
        if (child.contains(x, y) == true) {
            return child.pickAt(x, y);
        }
        return this;
    }

    /** Paints the child. */
    protected void paintContent(Graphics g, int left, int top) {
        this.paintAt(g, left, top);
    }

    /** Paints the child at the given position. */
    public void paintAt(Graphics g, int left, int top) {
        child.paint(g, left, top);
    }

    /** Maps an x-coordinate of the child into this component's space. */
    protected final int mapX(Component comp, int x) {
        // Depends on both recorded positions being current. Their difference is the child's offset
        // inside this holder.
        return comp.getPosX() - this.getPosX() + x;
    }

    /** Maps a y-coordinate of the child into this component's space. */
    protected final int mapY(Component comp, int y) {
        return comp.getPosY() - this.getPosY() + y;
    }

}
