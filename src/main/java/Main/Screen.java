/*
 * Base class for the flow from startup to a chosen entry: subclasses supply entries through
 * listItems, act on each in processItem and continue in onReady. initialize shows a splash image
 * when the DataStore has one, then reapplies the selection saved in the "data" record store, or
 * shows a scrolling grid of flag buttons when reading it fails. Choosing a flag applies that
 * entry, saves it and calls onReady.
 */
package Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.Placed;
import unnamed.ColumnLayout;
import unnamed.RowLayout;
import unnamed.Component;
import unnamed.ScrollBar;
import unnamed.Popup;
import unnamed.ImageWidget;
import unnamed.SwitchGroup;
import unnamed.ColorBox;
import unnamed.MinSizeBox;

public abstract class Screen {
    public static Screen instance = null;
    private DataStore dataStore = null;

    protected abstract void processItem(Object item);

    protected abstract Object[] listItems(boolean menu, String selection);

    protected abstract void onReady();

    public final void initialize() {
        dataStore = new DataStore("a", false);
        showIntro();
    }

    public final void showIntro() {
        dataStore.load();
        Image image = dataStore.getImage();
        if (image != null) {
            ColumnLayout panel = new ColumnLayout();
            panel.setAlignment('c');
            panel.wrap(new ColorBox(0, 1, 1));
            panel.addChild(new MinSizeBox(1, 1, false, true));
            panel.addChild(new ImageWidget(image));
            panel.addChild(new MinSizeBox(1, 1, false, true));
            Popup popup = new Popup(panel);
            // The popup carries MenuAction(1), whose perform calls showIntro again.
            popup.setAction(new MenuAction(1), 2500L);
            Application.Current._Ui.setScreen(popup);
            return;
        }
        dataStore = null;
        try {
            // Any failure here, including a missing "data" store since it is opened without
            // create, falls back to the flag menu.
            forEachItem(readStoredString());
            onReady();
        } catch (Exception e) {
            buildMenu();
        }
    }

    /**
     * writeUTF prefixes the text with its two-byte length, the form readStoredString reads back
     * with readUTF.
     */
    private static byte[] encodeString(String text) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(buffer);
            try {
                out.writeUTF(text);
            } finally {
                out.close();
            }
        } finally {
            buffer.close();
        }
        // toByteArray still works after the close, since closing a ByteArrayOutputStream has no
        // effect.
        return buffer.toByteArray();
    }

    // Reads the saved selection from the first record of the "data" store.
    private static String readStoredString() throws Exception {
        RecordStore store = RecordStore.openRecordStore("data", false);
        try {
            // Record 1 holds the selection because saveString writes it as the only record of a
            // freshly created store.
            ByteArrayInputStream buffer = new ByteArrayInputStream(store.getRecord(1));
            try {
                DataInputStream in = new DataInputStream(buffer);
                try {
                    return in.readUTF();
                } finally {
                    in.close();
                }
            } finally {
                buffer.close();
            }
        } finally {
            store.closeRecordStore();
        }
    }

    public static Popup showScreen(Component component) {
        Popup popup = new Popup(component);
        Application.Current._Ui.setScreen(popup);
        return popup;
    }

    public final void showMenu() {
        buildMenu();
    }

    private void buildMenu() {
        // Menu entries must be Strings; any other type fails the cast below.
        Object[] listed = listItems(true, "");
        String[] items = new String[listed.length];
        for (int i = 0; i < listed.length; i++) {
            items[i] = (String) listed[i];
        }
        ColumnLayout panel = new ColumnLayout();
        ScrollBar scroller = new ScrollBar(10066329, 4473924, panel);
        RowLayout row = null;
        panel.setAlignment('c');
        scroller.setShrinkable(false, true);
        scroller.wrap(new ColorBox(0, 1, 1));
        panel.addChild(new MinSizeBox(1, 1, false, true));
        int index = 0;
        // Each row opens with a spacer and every option is followed by one, so three entries give
        // rows [spacer, A, spacer, B, spacer] and [spacer, C, spacer].
        while (index < items.length) {
            // Two flags per row.
            if (index % 2 == 0) {
                row = new RowLayout();
                row.setAlignment('m');
                panel.addChild(row);
                panel.addChild(new MinSizeBox(1, 1, false, true));
                row.addChild(new MinSizeBox(1, 1, true, false));
            }
            // Each option carries an action that saves its entry and pairs the dimmed and bright
            // flag images named after that entry; missing images show as blanks.
            MenuAction action = new MenuAction(301, items[index]);
            Image dimmedImage = Resources.loadImage(new StringBuffer("/img/flag_").append(items[index]).append("_dimmed.png").toString());
            ImageWidget dimmed = new ImageWidget(dimmedImage);
            Placed option = new Placed(action, new SwitchGroup(dimmed, new ImageWidget(Resources.loadImage(new StringBuffer("/img/flag_").append(items[index]).append("_bright.png").toString()))));
            row.addChild(option);
            row.addChild(new MinSizeBox(1, 1, true, false));
            index++;
        }
        showScreen(scroller);
    }

    public final void saveString(String text) {
        // The choice is applied before saving, so it takes effect even if storing fails.
        forEachItem(text);
        try {
            try {
                // Deleting first makes the new record the store's first, ID 1, which
                // readStoredString reads; a missing store is fine here.
                RecordStore.deleteRecordStore("data");
            } catch (RecordStoreNotFoundException e) {
            }
            RecordStore store = RecordStore.openRecordStore("data", true);
            try {
                byte[] bytes = encodeString(text);
                store.addRecord(bytes, 0, bytes.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
        // Storage errors are ignored above, so onReady still runs.
        onReady();
    }

    /**
     * Passes each non-null entry that listItems returns for this text to processItem.
     */
    private void forEachItem(String text) {
        Object[] menuItems = listItems(false, text);
        for (int i = 0; i < menuItems.length; i++) {
            if (menuItems[i] != null) {
                processItem(menuItems[i]);
            }
        }
    }
}
