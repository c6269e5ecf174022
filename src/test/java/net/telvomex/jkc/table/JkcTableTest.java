/*
 * Checks how the table sorts when a header is clicked and how keys and mouse gestures mark rows.
 * Key and mouse events are dispatched straight to the left table or its header on the event
 * thread, then the listed and marked names are read back. Folders sort ahead of files in every
 * order, and each click on a header flips the direction.
 */
package net.telvomex.jkc.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import net.telvomex.JkcTestCase;
import net.telvomex.graphic.table.sorter.MyColumnSorter;

import org.junit.Before;
import org.junit.Test;

/**
 * The sort rules of JkcColumnSorter through the header, and the marking rules of DirtyTable
 */
public class JkcTableTest extends JkcTestCase {

    private File work;

    @Before
    public void listWork() throws Exception {
        work = tmp.newFolder("work");
        new File(work, "m").mkdir();
        new File(work, "c").mkdir();
        // b.txt is longer than A.txt, so sorting by size puts them in the opposite order to the
        // default.
        write(new File(work, "b.txt"), "thirty bytes, more than A.txt");
        write(new File(work, "A.txt"), "1");
        cd(left(), work);
    }

    private void clickHeader(int column) throws Exception {
        // Clicking 2 pixels inside the header cell lands on that column.
        Rectangle r = table(left()).getTableHeader().getHeaderRect(column);
        onEdt(() -> table(left()).getTableHeader().dispatchEvent(new MouseEvent(table(left()).getTableHeader(),
                MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void foldersComeFirstAndEachHeaderClickFlipsTheOrder() throws Exception {
        // Default order: "..", the folders, then the files.
        assertEquals(Arrays.asList("..", "c", "m", "A.txt", "b.txt"), names(left()));

        // Column 3 holds the size; the first click there sorts it descending.
        clickHeader(3);
        MyColumnSorter sorter = model(left()).getColumnSorter();
        assertEquals(3, sorter.getColIndex());
        assertFalse(sorter.isAscending());
        // The larger b.txt now comes first, while folders stay ahead of files.
        assertEquals(Arrays.asList("..", "c", "m", "b.txt", "A.txt"), names(left()));

        clickHeader(3);
        assertTrue(sorter.isAscending());
        assertEquals(Arrays.asList("..", "c", "m", "A.txt", "b.txt"), names(left()));

        // A click on column 1, the name, yields a descending order in which ".." falls among the
        // folders after m and c.
        clickHeader(1);
        assertEquals(Arrays.asList("m", "c", "..", "b.txt", "A.txt"), names(left()));
    }

    private void mouse(int id, int modifiers, int button, String name) throws Exception {
        // Events hit column 1 of the named row, 2 pixels inside its cell.
        Rectangle r = table(left()).getCellRect(row(left(), name), 1, true);
        onEdt(() -> table(left()).dispatchEvent(new MouseEvent(table(left()), id, 0, modifiers,
                r.x + 2, r.y + 2, 1, false, button)));
    }

    @Test
    public void spaceRightClickDragCtrlClickAndShiftClickMark() throws Exception {
        cursor(left(), "c");
        // Space marks the cursor row and moves the cursor down one row, to m.
        onEdt(() -> table(left()).dispatchEvent(new KeyEvent(table(left()), KeyEvent.KEY_PRESSED, 0, 0,
                KeyEvent.VK_SPACE, ' ')));
        assertEquals(Arrays.asList("c"), marked(left()));
        assertEquals(row(left(), "m"), table(left()).getSelectedRow());

        // right-drag from m to b.txt marks the range
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3, "m");
        mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3, "b.txt");
        mouse(MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3, "b.txt");
        assertEquals(Arrays.asList("c", "m", "A.txt", "b.txt"), marked(left()));

        // ctrl-click on a marked row unmarks it
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK,
                MouseEvent.BUTTON1, "A.txt");
        assertEquals(Arrays.asList("c", "m", "b.txt"), marked(left()));

        onEdt(() -> model(left()).setAllRowsSelected(false));
        // shift-click before any click: no row to start from
        mouse(MouseEvent.MOUSE_CLICKED, InputEvent.SHIFT_DOWN_MASK, MouseEvent.BUTTON1, "A.txt");
        assertEquals(Arrays.asList(), marked(left()));
        // A plain click on c gives the start, so the shift-click marks c through A.txt.
        mouse(MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1, "c");
        mouse(MouseEvent.MOUSE_CLICKED, InputEvent.SHIFT_DOWN_MASK, MouseEvent.BUTTON1, "A.txt");
        assertEquals(Arrays.asList("c", "m", "A.txt"), marked(left()));

        // and upwards
        onEdt(() -> model(left()).setAllRowsSelected(false));
        // The last shift-click left A.txt as the start, so a shift-click on m above it marks m
        // through A.txt.
        mouse(MouseEvent.MOUSE_CLICKED, InputEvent.SHIFT_DOWN_MASK, MouseEvent.BUTTON1, "m");
        assertEquals(Arrays.asList("m", "A.txt"), marked(left()));
    }
}
