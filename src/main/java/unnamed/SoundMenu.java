package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import Main.Application;
import Main.Resources;
import Main.Screen;

/**
 * The sound catalogue: pages of item thumbnails, an item's picture, label and sound, and an
 * about page, in the language picked from the flag menu.
 */

public final class SoundMenu extends Screen implements PlayerListener {

    /** The running catalogue. */
    public static SoundMenu instance = null;

    /** The texts of the picked language. */
    public Texts texts = null;

    /** The codes of the languages offered in the flag menu. */
    private static final String[] LANGUAGES = { "en", "de", "fr" };

    /** The items of the catalogue. */
    private static final AssetInfo[] ITEMS = {
        new AssetInfo(0, "bell", 400, 300),
        new AssetInfo(1, "drum", 400, 300),
        new AssetInfo(2, "whistle", 400, 300),
        new AssetInfo(3, "bird", 400, 300),
        new AssetInfo(4, "rain", 400, 300)
    };

    /** The number of thumbnails a page. */
    private static final int PAGE_SIZE = 4;

    /** The page shown. */
    private static int page = 0;

    /** The item open, or -1 when a page is shown. */
    private static int item = -1;

    /** The open item's animation. */
    private AnimatedGroup animation = null;

    /** The animation each playing sound runs, by its player. */
    private Hashtable playing = new Hashtable();

    /** Creates the catalogue and starts it with its intro. */
    public static void start() {
        instance = new SoundMenu();
        // Set as Screen.instance before initialize, so anything initialize calls finds this
        // catalogue.
        Screen.instance = instance;
        instance.initialize();
    }

    /** Lists the language codes for the flag menu, or the texts of the given code. */
    protected Object[] listItems(boolean menu, String selection) {
        // With menu set, the codes are listed. Otherwise the selection is a code and one Texts is
        // built for it.
        if (menu) {
            return LANGUAGES;
        }
        return new Object[] { new Texts(selection) };
    }

    /** Takes the listed texts. */
    protected void processItem(Object item) {
        this.texts = (Texts) item;
    }

    /** Shows the catalogue once a language is known. */
    protected void onReady() {
        this.activate();
    }

    /** Shows the first page with no item open. */
    public void activate() {
        page = 0;
        item = -1;
        this.build();
    }

    /** Shows the page, or the open item. */
    public void build() {
        ColumnLayout panel = column();
        if (item < 0) {
            // With 5 items and 4 a page, page 0 covers 0 to 3 and page 1 covers only 4.
            int last = Math.min(ITEMS.length, (page + 1) * PAGE_SIZE);
            // Two thumbnails a row. An odd item left at the end gets a row of its own.
            for (int i = page * PAGE_SIZE; i < last; i += 2) {
                Component[] cells = new Component[Math.min(2, last - i)];
                for (int j = 0; j < cells.length; j++) {
                    cells[j] = button(new CommandAction(40, i + j), ITEMS[i + j].getThumbPath());
                }
                addRow(panel, cells);
            }
            addRow(panel, new Component[] {
                button(new CommandAction(50, page - 1), "/img/b_prev.png"),
                button(new CommandAction(50, page + 1), "/img/b_next.png"),
                button(new CommandAction(11), "/img/b_about.png"),
                button(new CommandAction(300), "/img/b_lang.png"),
                button(new CommandAction(499), "/img/b_exit.png") });
        } else {
            AssetInfo info = ITEMS[item];
            // The large picture is used only when the screen is at least the item's size in both
            // directions, 400 by 300 for every item here.
            boolean large = Application.Current._Ui.getWidth() >= info.getWidth()
                && Application.Current._Ui.getHeight() >= info.getHeight();
            String path = large ? info.getLargeImagePath() : info.getImagePath();
            // The plain and framed frames each get their own ImageWidget, since each holds its own
            // parent, so the picture is loaded twice.
            PercentWrapper framed = new PercentWrapper(3, 3, new ImageWidget(Resources.loadImage(path)));
            framed.wrap(new ColorBox(16763904, 1, 1));
            // Kept in a field so that playPreview can acquire it while a sound plays.
            this.animation = new AnimatedGroup(
                new Component[] { new ImageWidget(Resources.loadImage(path)), framed },
                new long[] { 250L, 250L });
            addRow(panel, new Component[] { this.animation });
            panel.addChild(text(info.getLabel()));
            addRow(panel, new Component[] {
                button(new CommandAction(30), "/img/b_prev.png"),
                button(new CommandAction(60), "/img/b_play.png"),
                button(new CommandAction(40, item + 1), "/img/b_next.png"),
                button(new CommandAction(20), "/img/b_back.png") });
        }
        show(panel);
    }

    /** Shows the about text in a scroller above a button back. */
    public void buildAbout() {
        ScrollBar scroller = new ScrollBar(10066329, 4473924, text(this.texts.about));
        scroller.setShrinkable(false, true);
        ColumnLayout panel = new ColumnLayout();
        panel.setAlignment('c');
        panel.wrap(new ColorBox(0, 1, 1));
        panel.addChild(scroller);
        addRow(panel, new Component[] { button(new CommandAction(10), "/img/b_back.png") });
        showScreen(panel);
    }

    /** Closes the open item, staying on its page. */
    public static void closeItem() {
        item = -1;
    }

    /** Opens the item before the open one, wrapping round. */
    public static void previousItem() {
        selectItem(item - 1);
    }

    /** Opens the given item, wrapping round, on its page. */
    public static void selectItem(int index) {
        // Adding the length before the modulo keeps the result non-negative for indexes down to
        // minus the length. With 5 items, -1 becomes 4 and 5 becomes 0.
        item = (index + ITEMS.length) % ITEMS.length;
        // The page follows the item, so item 4 shows page 1.
        page = item / PAGE_SIZE;
    }

    /** Shows the given page, wrapping round. */
    public static void selectPage(int index) {
        // Rounds up: 5 items at 4 a page make 2 pages.
        int pages = (ITEMS.length + PAGE_SIZE - 1) / PAGE_SIZE;
        page = (index + pages) % pages;
    }

    /** Plays the open item's sound, animating its picture while it plays. */
    public static void playPreview() {
        // Needs an open item and its animation built. With item at -1, ITEMS throws.
        Player player = Resources.playSound(ITEMS[item].getSoundPath(), 0, instance);
        if (player != null) {
            // Keyed by player, so each sound releases the very animation it acquired, even if
            // another item has been opened since.
            instance.playing.put(player, instance.animation);
            // One request per playing sound. Overlapping sounds keep the animation running until
            // all of them have ended.
            instance.animation.acquire();
        }
    }

    /** Stops the animation a sound ran, at its first frame, when the sound ends. */
    public void playerUpdate(Player player, String event, Object eventData) {
        // containsKey together with remove releases each player once. Events other than
        // END_OF_MEDIA leave the entry in place.
        if (PlayerListener.END_OF_MEDIA.equals(event) && this.playing.containsKey(player)) {
            Animated played = (Animated) this.playing.remove(player);
            played.release();
            // Restarted after release, so the picture rests at its first frame.
            played.restart();
        }
    }

    /** Creates a centred column with a spacer at its top. */
    private static ColumnLayout column() {
        ColumnLayout panel = new ColumnLayout();
        panel.setAlignment('c');
        panel.addChild(new MinSizeBox(1, 1, false, true));
        return panel;
    }

    /** Shows the column in a scroller over black, as the flag menu does. */
    private static void show(ColumnLayout panel) {
        ScrollBar scroller = new ScrollBar(10066329, 4473924, panel);
        scroller.setShrinkable(false, true);
        scroller.wrap(new ColorBox(0, 1, 1));
        showScreen(scroller);
    }

    /** Adds a row of the given components spread out by spacers, and a spacer below it. */
    private static void addRow(ColumnLayout panel, Component[] cells) {
        RowLayout row = new RowLayout();
        row.setAlignment('m');
        // Spacers go before, between and after the cells: n cells give n plus 1 spacers in the
        // row.
        row.addChild(new MinSizeBox(1, 1, true, false));
        for (int i = 0; i < cells.length; i++) {
            row.addChild(cells[i]);
            row.addChild(new MinSizeBox(1, 1, true, false));
        }
        panel.addChild(row);
        panel.addChild(new MinSizeBox(1, 1, false, true));
    }

    /** Creates a button showing the image at the given path, framed while it has the focus. */
    private static Placed button(CommandAction action, String path) {
        // The plain and framed states each need their own ImageWidget, so the image is loaded
        // twice.
        PercentWrapper framed = new PercentWrapper(10, 10, new ImageWidget(Resources.loadImage(path)));
        framed.wrap(new ColorBox(16777215, 1, 1));
        return new Placed(action, new SwitchGroup(
            new PercentWrapper(10, 10, new ImageWidget(Resources.loadImage(path))), framed));
    }

    /** Creates a block of white text wrapped to the screen's width. */
    private static TextBlock text(String text) {
        TextBlock block = new TextBlock(text);
        // Text wraps at the full screen width.
        block.setFont(new FontPainter(Font.getDefaultFont(), 16777215), Application.Current._Ui.getWidth());
        return block;
    }

}
