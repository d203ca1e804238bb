package unnamed;

/**
 * A class containing information of one of the data entries corresponding to a game item type.
 */

public final class AssetInfo {

    /** The internal index assigned to this data entry. */
    private int index;

    /** The internal name used internally when loading the images and sounds corresponding to the
     * data entry. */
    private String name;

    /** The width of the data entry's illustration when presented in a larger scale.*/
    private int width;

    /** The height of the data entry's illustration when presented in a larger scale.*/
    private int height;

    /** Creates and initializes a new data entry. */
    public AssetInfo(int index, String name, int width, int height) {
        this.index = index;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** Returns the internal path to the data entry's icon-scaled image.*/
    public final String getThumbPath() {
        // Every path is built from name alone. A name "x" gives "/img/m_x.png".
        return new StringBuffer().
            append("/img/m_").append(this.name).append(".png").
            toString();
    }

    /** Returns the internal path to the data entry's medium-scale image.*/
    public final String getImagePath() {
        // A name "x" gives "/img/im_x.png", which shares its prefix with the large image.
        return new StringBuffer().
            append("/img/im_").append(this.name).append(".png").
            toString();
    }

    /** Returns the internal path to the data entry's full-scale image.*/
    public final String getLargeImagePath() {
        // Adds "_o" to the medium-image name. A name "x" gives "/img/im_x_o.png".
        return new StringBuffer().
            append("/img/im_").append(this.name).append("_o.png").
            toString();
    }

    /** Returns the internal path to the sound file corresponding to the data entry. */
    public final String getSoundPath() {
        // A name "x" gives "/snd/x.amr".
        return new StringBuffer().
            append("/snd/").append(this.name).append(".amr").
            toString();
    }

    /** Returns the label text corresponding to the data entry. */
    public final String getLabel() {
        // The index doubles as a position in the labels array, so it must lie within that array's
        // bounds.
        return SoundMenu.instance.texts.labels[this.index];
    }

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

}
