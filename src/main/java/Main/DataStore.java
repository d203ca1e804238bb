package Main;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Reads the records of a record store one after another as images.
 */

public final class DataStore {

    /** The name of the record store. */
    private String name;

    /** Whether the record store is created when it does not exist. */
    private boolean create;

    /** The id of the record last loaded. */
    private int recordId = 0;

    /** The image of the record last loaded, or null. */
    private Image image = null;

    /** Creates a reader of the named record store. */
    public DataStore(String name, boolean create) {
        this.name = name;
        this.create = create;
    }

    /** Loads the next record as an image; with no such store or record the image is null. */
    public void load() {
        // The id moves on before the read, so the first call reads record 1 and a failed read
        // still advances to the next record.
        recordId++;
        // Cleared first, so a failed open, read or decode leaves null instead of the previous
        // record's image.
        image = null;
        try {
            RecordStore store = RecordStore.openRecordStore(name, create);
            try {
                byte[] bytes = store.getRecord(recordId);
                image = Image.createImage(bytes, 0, bytes.length);
            } finally {
                // Closed in finally, so every open is matched by a close even when getRecord or
                // createImage throws.
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    /** Gets the image of the record last loaded, or null. */
    public Image getImage() {
        return image;
    }
}
