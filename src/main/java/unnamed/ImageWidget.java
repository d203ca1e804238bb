package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 * A component showing an image at its own size. */

public final class ImageWidget extends AbstractLayer {

    /** The image shown. */
    private Image image;

    /** Creates a component showing the given image. */
    public ImageWidget(Image image) {
        // A disabled group, so an image on its own never takes the focus. Placed adds a focusable
        // group around it.
        super(new Group(false));
        this.image = image;
    }

    /** Sets the size to the image's. */
    public final void update() {
        // Needs a non-null image. A null one throws NullPointerException here.
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }

    /** Draws the image at the given position. */
    protected final void paintContent(Graphics g, int left, int top) {
        g.drawImage(this.image, left, top, Graphics.TOP | Graphics.LEFT);
    }

}
