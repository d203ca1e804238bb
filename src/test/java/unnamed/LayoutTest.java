/*
 * Checks layout components on their own, outside any screen: how a row shares spare width, how a
 * PercentWrapper adds margins and takes them off again, and how a ScrollBar in a Popup scrolls a
 * column taller than itself by key and by drag while keeping the focused box in view. Before any
 * test runs, the MIDlet is launched once through ApplicationTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import Main.ApplicationTest;

/**
 * The rules the screens rest on: layout sizes, scrolling and focus, on plain boxes.
 */
public class LayoutTest {

    @BeforeClass
    public static void launch() {
        ApplicationTest.launch();
    }

    /** A focusable box of the given size. */
    static Placed button(int width, int height) {
        // Wrapping a box in a Placed with a CommandAction makes it take the focus; the plain
        // MinSizeBox fillers in the scroll test are skipped.
        return new Placed(new CommandAction(0), new MinSizeBox(width, height, false, false));
    }

    static void paint(Popup popup) {
        // Each check on sizes or positions follows a paint of the popup at its 100x120 bounds.
        popup.paint(Image.createImage(100, 120).getGraphics());
    }

    @Test
    public void rowSharesSpareWidthAmongExpandableChildren() {
        RowLayout row = new RowLayout();
        MinSizeBox left = new MinSizeBox(1, 1, true, false);
        MinSizeBox fixed = new MinSizeBox(30, 10, false, false);
        MinSizeBox right = new MinSizeBox(1, 1, true, false);
        row.addChild(left);
        row.addChild(fixed);
        row.addChild(right);
        // update measures minimum sizes before setSize shares out space: 100 less the fixed 30
        // leaves 70, split as 35 to each expandable box, whose 1-pixel minimums grow to it.
        row.update();
        row.setSize(100, 20);
        assertEquals(35, left.width);
        assertEquals(30, fixed.width);
        assertEquals(35, right.width);
        assertEquals(100, row.width);
    }

    @Test
    public void percentWrapperAddsItsMarginsAndPassesTheSizeLessThemOn() {
        MinSizeBox box = new MinSizeBox(40, 40, true, true);
        PercentWrapper wrapper = new PercentWrapper(10, 10, box);
        wrapper.update();
        // Both assertions fit a margin of a tenth of the box's size on each side: 40 + 4 + 4 = 48
        // when measured, and 61 leaves 51 for the box since 51 + 5 + 5 = 61.
        assertEquals(48, wrapper.width);
        wrapper.setSize(61, 61);
        assertEquals(51, box.width);
        assertEquals(61, wrapper.height);
    }

    @Test
    public void scrollBarOverATallColumnScrollsByKeyAndDragAndBringsTheFocusIntoView() {
        Placed first = button(20, 50);
        Placed last = button(20, 50);
        ColumnLayout column = new ColumnLayout();
        column.addChild(first);
        column.addChild(new MinSizeBox(20, 100, false, false));
        column.addChild(new MinSizeBox(20, 100, false, false));
        column.addChild(last);
        ScrollBar scroller = new ScrollBar(1, 2, column);
        Popup popup = new Popup(scroller);
        popup.setBounds(0, 0, 100, 120);
        paint(popup);
        // The column stacks 50 + 100 + 100 + 50 = 300 pixels into a 120-pixel view, so it must
        // scroll; the first box sits 1 pixel below the top.
        assertEquals(300, column.height);
        assertEquals(120, scroller.height);
        assertTrue(popup.isFocused(first));
        assertEquals(1, first.getPosY());

        // Key 222 moves the focus down past the two fillers to the last button and scrolls it into
        // view; a further press leaves it there.
        popup.handleKeyPress(222);
        paint(popup);
        assertTrue("focus moves down", popup.isFocused(last));
        assertTrue("into view", last.getPosY() >= 0 && last.getPosY() + 50 <= 120);
        popup.handleKeyPress(222);
        assertTrue("stops at the end", popup.isFocused(last));

        popup.handlePointerPressed(50, 60);
        popup.handlePointerDragged(50, 90);
        paint(popup);
        assertTrue("the tap focuses the first box", popup.isFocused(first));
        assertEquals(1, first.getPosY());
        // Dragging from y 90 back to 70 moves the content up by 20, taking the first box from 1 to
        // -19.
        popup.handlePointerDragged(50, 70);
        paint(popup);
        assertEquals(-19, first.getPosY());

        // Key 221 scrolls back by a tenth of the 120-pixel height, 12 pixels: -19 + 12 = -7.
        popup.handleKeyPress(221);
        paint(popup);
        assertEquals("a key scrolls by a tenth of the height", -7, first.getPosY());
    }
}
