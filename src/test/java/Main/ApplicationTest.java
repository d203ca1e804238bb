/*
 * Drives the MIDlet end to end in MicroEmulator without a window. Each test starts from a fresh
 * launch with no stored language and no intro images, sends keys or taps to the live GameScreen,
 * and checks the result by painting that screen into a 176x220 image and searching it for the flat
 * placeholder colours of flags, thumbnails, buttons and frames. Every input is followed by a fixed
 * wait so the MIDlet can react, and the record stores "a" and "data" are written or read directly
 * to set up a start or to check what was saved.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.SoundMenu;

/**
 * The jobs of the MIDlet, run in MicroEmulator headless and driven through GameScreen's key and
 * pointer methods; the screen is read from GameScreen.paint. Placeholder art is plain colours.
 */
public class ApplicationTest {
    /**
     * find compares these without the alpha byte, so they are plain 24-bit RGB values; a dimmed
     * flag colour is what a flag paints while it does not have the focus.
     */
    static final int EN = 0xFF9090, DE = 0xFFFF90, FR = 0x9090FF, DE_DIMMED = 0x606000, FR_DIMMED = 0x000060;
    static final int BELL = 0xC03030, DRUM = 0x30C030, WHISTLE = 0x3030C0, BIRD = 0xC0C030, RAIN = 0x30C0C0;
    static final int BELL_MEDIUM = 0xA02020, DRUM_MEDIUM = 0x20A020, RAIN_MEDIUM = 0x20A0A0;
    static final int FRAME = 0xFFFFFF, PLAYING = 0xFFCC00, OVERLAY = 0xFF0000;
    static final int NEXT = 0xB0B0B0, PREV = 0xD0D0D0, ABOUT = 0x9090C0, LANG = 0xC09090, EXIT = 0xFF4040, BACK = 0xC0A080, PLAY = 0x40FF40;
    /**
     * Negative codes are game-key codes passed straight to keyPressed; digit keys are sent as
     * their character codes, so 49 is '1', 50 '2', 53 '5' and 56 '8'.
     */
    static final int FIRE = -5, DOWN = -2, LEFT = -3, RIGHT = -4;

    /** Starts the MIDlet in MicroEmulator unless it runs already. */
    public static void launch() {
        // Starts the MIDlet only once per JVM, so later calls, such as the one from LayoutTest,
        // reuse the running instance.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof Application)) {
            Headless.main(new String[] {"--usesystemclassloader", "Main.Application"});
        }
        settle();
    }

    /** Starts the MIDlet anew as a phone does, keeping the record stores. */
    static void restart() {
        // Clearing _Ui between pause and start leaves startApp no screen to resume, unlike the
        // pause test, which keeps _Ui and gets the same GameScreen back.
        Application.Current.pauseApp();
        Application.Current._Ui = null;
        Application.Current.startApp();
        settle();
    }

    /**
     * A fixed 250 ms wait after every key, tap and restart gives the MIDlet time to act before the
     * screen is painted and read.
     */
    static void settle() {
        sleep(250);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    static GameScreen ui() {
        return Application.Current._Ui;
    }

    static void key(int code) {
        ui().keyPressed(code);
        settle();
    }

    /** Taps the first pixel of the given colour. */
    static void tap(int color) {
        // The pixel index maps back to coordinates by the 176-pixel row width: index 400 gives x =
        // 400 % 176 = 48 and y = 400 / 176 = 2.
        int at = find(screen(), color);
        assertTrue("nothing of colour " + Integer.toHexString(color) + " to tap", at >= 0);
        // Press and release go to the same point, so the MIDlet sees a tap with no drag.
        ui().pointerPressed(at % 176, at / 176);
        ui().pointerReleased(at % 176, at / 176);
        settle();
    }

    /** Paints the screen and returns its pixels. */
    static int[] screen() {
        // Paints afresh on each call, so every check sees the current state.
        Image image = Image.createImage(176, 220);
        ui().paint(image.getGraphics());
        int[] rgb = new int[176 * 220];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 220);
        return rgb;
    }

    /** Finds the first pixel of the given colour, or -1. */
    static int find(int[] rgb, int color) {
        for (int i = 0; i < rgb.length; i++) {
            // getRGB returns ARGB values, so the alpha byte is masked off before comparing with
            // the 24-bit constants.
            if ((rgb[i] & 0xFFFFFF) == color) {
                return i;
            }
        }
        return -1;
    }

    static boolean shows(int color) {
        return find(screen(), color) >= 0;
    }

    /** Tells whether the focus frame stands just left of the first pixel of the given colour. */
    static boolean framed(int color) {
        int[] rgb = screen();
        int at = find(rgb, color);
        // One index earlier is the pixel just left on the same row, provided the colour does not
        // start at x = 0.
        return (rgb[at - 1] & 0xFFFFFF) == FRAME;
    }

    static void store(String name, byte[] record) throws Exception {
        // Deleting first means the new store's single record gets id 1, the id saved reads back.
        deleteStore(name);
        RecordStore store = RecordStore.openRecordStore(name, true);
        store.addRecord(record, 0, record.length);
        store.closeRecordStore();
    }

    static void deleteStore(String name) {
        try {
            // Deleting a store that does not exist throws; that case is ignored so setup can clear
            // stores unconditionally.
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    static String saved() throws Exception {
        RecordStore store = RecordStore.openRecordStore("data", false);
        try {
            // The chosen language is read as a writeUTF string from record 1 of store "data", the
            // same format the no-texts test writes.
            return new DataInputStream(new java.io.ByteArrayInputStream(store.getRecord(1))).readUTF();
        } finally {
            store.closeRecordStore();
        }
    }

    static byte[] resource(String path) throws Exception {
        InputStream in = ApplicationTest.class.getResourceAsStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read()) {
            out.write(b);
        }
        return out.toByteArray();
    }

    /** Starts with nothing saved, on the flag menu. */
    @Before
    public void freshStart() {
        // The MIDlet must be running before the stores are cleared; the restart that follows makes
        // it start with no language and no intro, so it opens on the flag menu.
        launch();
        deleteStore("a");
        deleteStore("data");
        restart();
    }

    @Test
    public void flagMenuKeysMoveAndStopAtTheEndsAndFirePicks() throws Exception {
        // Only the focused flag paints its full colour, so DE is absent until the focus moves to
        // it.
        assertTrue(shows(EN));
        assertFalse(shows(DE));
        key(RIGHT);
        assertTrue(shows(DE));
        key(RIGHT);
        assertTrue("stops at the row's end", shows(DE));
        // Key '8' moves the focus down a row from DE to FR, and '2' moves it back up, landing on
        // EN.
        key(56);
        assertTrue(shows(FR));
        key(DOWN);
        assertTrue("stops at the last row", shows(FR));
        key(50);
        assertTrue(shows(EN));
        // Key '5' picks the focused flag: English labels load and "en" is saved.
        key(53);
        assertEquals("Bell", SoundMenu.instance.texts.labels[0]);
        assertEquals("en", saved());
    }

    @Test
    public void tappedFlagIsSavedAndRestoredAtTheNextStart() throws Exception {
        // Tapping a dimmed flag picks it at once, without first moving the focus there.
        tap(DE_DIMMED);
        assertEquals("Glocke", SoundMenu.instance.texts.labels[0]);
        assertEquals("de", saved());
        restart();
        assertFalse("menu skipped", shows(EN));
        assertTrue(shows(BELL));
        assertEquals("Glocke", SoundMenu.instance.texts.labels[0]);
    }

    @Test
    public void savedCodeWithNoTextsBringsTheMenuBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF("xx");
        // "xx" has no texts file, so the Texts constructor throws IllegalArgumentException and the
        // flag menu shows instead of a page.
        store("data", bytes.toByteArray());
        restart();
        assertTrue(shows(EN));
    }

    @Test
    public void introShowsEachStoredImageThenGoesOn() throws Exception {
        // Store "a" gets the bell image as record 1 and the drum image as record 2; the intro
        // shows them in that order, each within 2.5 s, before the flag menu.
        store("a", resource("/img/im_bell.png"));
        RecordStore intro = RecordStore.openRecordStore("a", false);
        byte[] drum = resource("/img/im_drum.png");
        intro.addRecord(drum, 0, drum.length);
        intro.closeRecordStore();
        restart();
        assertTrue(shows(BELL_MEDIUM));
        sleep(2500);
        assertTrue(shows(DRUM_MEDIUM));
        sleep(2500);
        assertTrue(shows(EN));
        key(FIRE);
        assertEquals("saved beside store a", "en", saved());
    }

    @Test
    public void typing1397ShowsTheDebugOverlay() {
        assertFalse(shows(OVERLAY));
        // The digits 1, 3, 9, 7 are typed 250 ms apart.
        key(49);
        key(51);
        key(57);
        key(55);
        assertTrue(shows(OVERLAY));
    }

    @Test
    public void pauseStopsTheGameLoopAndResumeGoesOnWithTheSameScreen() {
        GameScreen screen = ui();
        Application.Current.pauseApp();
        // FIRE pressed while paused shows nothing yet; the page it leads to appears only after
        // startApp, with no further input.
        key(FIRE);
        assertEquals("no new screen is laid out while paused", -1, find(screen(), BELL));
        Application.Current.startApp();
        settle();
        assertSame(screen, ui());
        assertTrue(shows(BELL));
    }

    @Test
    public void pageShowsFourThumbnailsKeysMoveTheFrameFireOpens() {
        tap(EN);
        // A page opens with its first thumbnail focused and holds four thumbnails, so the fifth
        // item, rain, is on the next page.
        assertTrue(framed(BELL));
        assertTrue(shows(WHISTLE) && shows(BIRD));
        assertFalse(shows(RAIN));
        key(RIGHT);
        assertFalse(framed(BELL));
        assertTrue(framed(DRUM));
        key(LEFT);
        key(FIRE);
        assertTrue(shows(BELL_MEDIUM));
    }

    @Test
    public void nextAndPreviousPageWrapRound() {
        tap(EN);
        // With five items on pages of four, NEXT goes to the second page holding only rain, then
        // wraps back to the first; PREV wraps the other way.
        tap(NEXT);
        assertTrue(shows(RAIN));
        assertFalse(shows(BELL));
        tap(NEXT);
        assertTrue(shows(BELL));
        tap(PREV);
        assertTrue(shows(RAIN));
    }

    @Test
    public void itemShowsPictureAndLabelStepsRoundAndGoesBackToItsPage() {
        tap(FR_DIMMED);
        tap(BELL);
        assertTrue(shows(BELL_MEDIUM));
        assertEquals("Cloche", SoundMenu.instance.texts.labels[0]);
        // From the first item PREV wraps to the last, rain, and five NEXT taps go round all five
        // items back to it.
        tap(PREV);
        assertTrue(shows(RAIN_MEDIUM));
        for (int i = 0; i < 5; i++) {
            tap(NEXT);
        }
        assertTrue(shows(RAIN_MEDIUM));
        // BACK opens the page of the item now shown, not the one it was opened from.
        tap(BACK);
        assertTrue(shows(RAIN));
        assertFalse(shows(BELL));
    }

    @Test
    public void aboutScrollsByKeyAndDragAndGoesBackToThePage() {
        tap(EN);
        tap(NEXT);
        tap(ABOUT);
        int[] top = screen();
        // Whole screens are compared, so any movement of the text counts as a scroll.
        key(DOWN);
        int[] scrolled = screen();
        assertFalse("a key scrolls", Arrays.equals(top, scrolled));
        ui().pointerPressed(80, 100);
        ui().pointerDragged(80, 70);
        ui().pointerReleased(80, 70);
        settle();
        assertFalse("a drag scrolls", Arrays.equals(scrolled, screen()));
        tap(BACK);
        assertTrue(shows(RAIN));
    }

    @Test
    public void languageButtonOpensTheFlagsAndANewPickChangesLabelsAndSavedChoice() throws Exception {
        tap(EN);
        // LANG reopens the flag menu; a new pick reloads the labels and overwrites the saved code.
        tap(LANG);
        assertTrue(shows(EN));
        tap(FR_DIMMED);
        assertEquals("Cloche", SoundMenu.instance.texts.labels[0]);
        assertEquals("fr", saved());
    }

    @Test
    public void exitClosesTheMidlet() {
        tap(EN);
        tap(EXIT);
        assertNotSame(Application.Current, MIDletBridge.getCurrentMIDlet());
    }

    /** Tells whether the open item's picture shows its playing frame within the given time. */
    static boolean animates(long ms) {
        // Paints and checks the screen every 50 ms until the PLAYING colour appears or the time
        // runs out.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; sleep(50)) {
            if (shows(PLAYING)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playAnimatesThePictureUntilEverySoundHasEnded() {
        tap(EN);
        tap(BIRD);
        tap(PLAY);
        assertTrue(animates(1000));
        sleep(1200);
        // A second PLAY must keep the picture animating, and it returns to its first frame only
        // after every sound has ended.
        tap(PLAY);
        sleep(1000);
        assertTrue("still playing the second time", animates(600));
        sleep(1500);
        assertFalse("stopped on its first frame", animates(800));
    }

    @Test
    public void missingSoundPlaysNothing() {
        // A sound resource that cannot be found gives null rather than a player.
        assertNull(Resources.playSound("/snd/missing.amr", 0, null));
    }
}
