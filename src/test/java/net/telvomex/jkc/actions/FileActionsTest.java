/*
 * Drives the file commands of JkcActions against real temporary folders and checks both the disk
 * and what the panels list afterwards. Setup writes a small tree into src, shows src in the left
 * panel and dst in the right, and makes the left panel active, so each command works from src
 * toward dst. A test starts an action with perform, answers its dialog with click or answer, then
 * syncs with the event thread, a latch or a short polling loop before asserting. Where a test
 * polls, nothing was kept to wait on, so it checks the target file until it appears.
 */
package net.telvomex.jkc.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import net.telvomex.JkcTestCase;
import net.telvomex.graphic.ActionManager;
import net.telvomex.graphic.components.MyDirChooserTextField;
import net.telvomex.io.fs.JkcIOFile;
import net.telvomex.jkc.side.SideComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * The file commands through JkcActions, from the active (left) panel to the other one
 */
public class FileActionsTest extends JkcTestCase {

    /**
     * Source folder, listed in the left (active) panel.
     */
    private File src;
    /**
     * Target folder, listed in the right panel; copies and moves land here unless the dialog names
     * another path.
     */
    private File dst;
    private JkcActions actions;

    @Before
    public void listFolders() throws Exception {
        // Each test gets fresh folders, so every test starts from the same files.
        src = tmp.newFolder("src");
        dst = tmp.newFolder("dst");
        // A nested folder checks that copy, move and delete recurse; with single.txt the left
        // panel lists "..", "tree", "single.txt", with folders before files.
        write(new File(src, "tree/a.txt"), "a");
        write(new File(src, "tree/deeper/b.txt"), "b");
        write(new File(src, "single.txt"), "single");
        cd(left(), src);
        cd(right(), dst);
        onEdt(() -> app.getSideManager().setLeftActive());
        actions = app.getActions();
    }

    @Test
    public void copyCopiesTheMarkedFilesAndFoldersIntoTheOtherPanel() throws Exception {
        // Two marked rows make one copy of a folder and a file together.
        mark(left(), "tree", "single.txt");
        // perform hands back a latch that await blocks on, so the asserts run only after the
        // action has returned.
        CountDownLatch done = perform(actions.getCopyAction());
        click("ok");
        // the copy ends only once the modal progress dialog has closed
        await(done);

        assertEquals("a", read(new File(dst, "tree/a.txt")));
        assertEquals("b", read(new File(dst, "tree/deeper/b.txt")));
        assertEquals("single", read(new File(dst, "single.txt")));
        // Copy leaves the source in place, unlike move below.
        assertTrue(new File(src, "tree/a.txt").exists());
        // The right panel is listed anew after the copy, with folders first.
        assertEquals(Arrays.asList("..", "tree", "single.txt"), names(right()));
    }

    @Test
    public void copyGoesToThePathTypedInTheDialogAndCancelCopiesNothing() throws Exception {
        // Nothing is marked here, so the row under the cursor is the one taken.
        cursor(left(), "single.txt");
        perform(actions.getCopyAction());
        click("cancel");
        // The empty task on the event thread lets the cancel be handled before the folder is
        // checked.
        onEdt(() -> {});
        assertEquals(0, dst.list().length);

        // closing the window is no ok either
        cursor(left(), "single.txt");
        CountDownLatch done = perform(actions.getCopyAction());
        JDialog closed = dialogWith("ok");
        // WINDOW_CLOSING is what the window's close box sends; it must count as no ok.
        onEdt(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
        await(done);
        assertEquals(0, dst.list().length);

        File elsewhere = tmp.newFolder("elsewhere");
        cursor(left(), "single.txt");
        perform(actions.getCopyAction());
        // The dialog's path field holds the target; typing another folder overrides the other
        // panel's folder.
        MyDirChooserTextField path = find(dialogWith("ok"), MyDirChooserTextField.class);
        onEdt(() -> path.setText(elsewhere.getAbsolutePath()));
        click("ok");
        // Up to 100 checks of 50 ms each, about five seconds, since no latch was kept for this
        // copy.
        for (int i = 0; i < 100 && !new File(elsewhere, "single.txt").exists(); i++) {
            Thread.sleep(50);
        }
        assertEquals("single", read(new File(elsewhere, "single.txt")));
        // dst stays empty, so the typed path alone decided the target.
        assertEquals(0, dst.list().length);
    }

    @Test
    public void anEntryIsCopiedOutOfAnArchive() throws Exception {
        // One entry under "dir", so the archive lists a folder "dir" holding deep.txt.
        File zipFile = new File(src, "a.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zip.putNextEntry(new ZipEntry("dir/deep.txt"));
            zip.write("deep".getBytes());
        }
        onEdt(() -> {
            // The archive itself is opened as the panel's directory, then listed.
            model(left()).setDirectory(new JkcIOFile(zipFile));
            model(left()).listFiles();
        });
        cursor(left(), "dir");

        perform(actions.getCopyAction());
        click("ok");
        for (int i = 0; i < 100 && !new File(dst, "dir/deep.txt").exists(); i++) {
            Thread.sleep(50);
        }
        // Copying the archive folder keeps its inner structure on disk.
        assertEquals("deep", read(new File(dst, "dir/deep.txt")));
    }

    @Test
    public void moveCopiesThenDeletesTheSources() throws Exception {
        mark(left(), "tree", "single.txt");
        CountDownLatch done = perform(actions.getMoveAction());
        click("ok");
        await(done);

        assertEquals("b", read(new File(dst, "tree/deeper/b.txt")));
        assertEquals("single", read(new File(dst, "single.txt")));
        // Move deletes each source after copying it, so src ends empty.
        assertEquals(0, src.list().length);
        // Only the parent row is left in the listing.
        assertEquals(Arrays.asList(".."), names(left()));
        assertEquals(Arrays.asList("..", "tree", "single.txt"), names(right()));
    }

    @Test
    public void renameTakesANewNameButNoEmptyOrExistingOne() throws Exception {
        // A second file gives a name that already exists.
        write(new File(src, "other.txt"), "other");
        cursor(left(), "single.txt");
        perform(actions.getRenameAction());
        // answer picks the option and input for the next option pane, here a fresh name.
        answer(JOptionPane.OK_OPTION, "renamed.txt");
        onEdt(() -> {});
        assertEquals("single", read(new File(src, "renamed.txt")));
        assertFalse(new File(src, "single.txt").exists());

        cursor(left(), "renamed.txt");
        perform(actions.getRenameAction());
        // Renaming to the name of other.txt must not overwrite it.
        answer(JOptionPane.OK_OPTION, "other.txt");
        perform(actions.getRenameAction());
        // An empty name is refused too; both refusals leave the two files as they were.
        answer(JOptionPane.OK_OPTION, "");
        onEdt(() -> {});
        assertEquals("single", read(new File(src, "renamed.txt")));
        assertEquals("other", read(new File(src, "other.txt")));
    }

    @Test
    public void newFolderIsMadeInTheActivePanelButNotWithAnEmptyName() throws Exception {
        perform(actions.getNewFolderAction());
        answer(JOptionPane.OK_OPTION, "made");
        onEdt(() -> {});
        assertTrue(new File(src, "made").isDirectory());
        assertTrue(names(left()).contains("made"));

        perform(actions.getNewFolderAction());
        answer(JOptionPane.OK_OPTION, "");
        onEdt(() -> {});
        // Three entries: tree, single.txt and made; the empty name added nothing.
        assertEquals(3, src.list().length);
    }

    @Test
    public void deleteAsksAndDeletesRecursivelyOnlyOnYes() throws Exception {
        mark(left(), "tree", "single.txt");
        perform(actions.getDeleteAction());
        // NO must leave both marked entries on disk.
        JOptionPane asked = answer(JOptionPane.NO_OPTION, null);
        onEdt(() -> {});
        assertEquals("Really delete?", asked.getMessage());
        assertEquals(2, src.list().length);

        perform(actions.getDeleteAction());
        answer(JOptionPane.YES_OPTION, null);
        onEdt(() -> {});
        assertEquals(0, src.list().length);
        // After YES the nested tree is gone too, and only ".." is listed.
        assertEquals(Arrays.asList(".."), names(left()));
    }

    @Test
    public void theDotDotRowIsNeverDeletedWithTheRest() throws Exception {
        // Select all also marks the ".." row.
        onEdt(() -> actions.getSelectAllAction().actionPerformed(null));
        assertTrue(marked(left()).contains(".."));
        perform(actions.getDeleteAction());
        answer(JOptionPane.YES_OPTION, null);
        onEdt(() -> {});

        // src and its sibling dst survive, so the parent folder behind ".." was skipped while src
        // was emptied.
        assertTrue(src.isDirectory());
        assertTrue(dst.isDirectory());
        assertEquals(0, src.list().length);
    }

    @Test
    public void refreshListsTheActiveFolderAnew() throws Exception {
        // the same number of files: the polling thread sees no change
        new File(src, "single.txt").delete();
        // single.txt is replaced by fresh.txt, so the listing must show fresh.txt where single.txt
        // was.
        write(new File(src, "fresh.txt"), "fresh");
        onEdt(() -> actions.getRefreshAction().actionPerformed(null));
        assertEquals(Arrays.asList("..", "tree", "fresh.txt"), names(left()));
    }

    @Test
    public void viewShowsTextHtmlAndPicturesInTheOtherPanelAndTabBringsItsListBack() throws Exception {
        write(new File(src, "page.html"), "<html><body><b>bold</b></body></html>");
        // A 7 by 5 picture; the width 7 is read back from the preview's icon.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(src, "pic.png"));
        // The two new files appear only once the panel is listed anew.
        onEdt(() -> model(left()).listFiles());
        SideComponent other = right();

        cursor(left(), "single.txt");
        onEdt(() -> actions.getViewAction().actionPerformed(null));
        // View swaps the other panel's file browser for a preview.
        assertTrue(other.getPreview().isVisible());
        assertFalse(other.getSystemFileBrowser().isVisible());
        assertTrue(find(other.getPreview(), JTextArea.class).getText().contains("single"));

        cursor(left(), "page.html");
        onEdt(() -> actions.getViewAction().actionPerformed(null));
        // HTML goes to an editor pane whose text still holds the markup with "bold".
        assertTrue(find(other.getPreview(), JEditorPane.class).getText().contains("bold"));

        cursor(left(), "pic.png");
        onEdt(() -> actions.getViewAction().actionPerformed(null));
        assertEquals(7, find(other.getPreview(), JLabel.class).getIcon().getIconWidth());

        // Changing sides hides the preview and brings the browser back.
        onEdt(() -> actions.getChangeSideAction().actionPerformed(null));
        assertFalse(other.getPreview().isVisible());
        assertTrue(other.getSystemFileBrowser().isVisible());
    }

    @Test
    public void editWritesTheTextBackOnOkOnly() throws Exception {
        cursor(left(), "single.txt");
        perform(actions.getEditAction());
        // Cancel must leave the file as it was.
        JOptionPane pane = answer(JOptionPane.CANCEL_OPTION, null);
        onEdt(() -> {});
        assertEquals("single", read(new File(src, "single.txt")));

        perform(actions.getEditAction());
        // Passing null chooses nothing yet, so the pane's text area can be edited first.
        pane = answer(null, null);
        JTextArea text = find(pane, JTextArea.class);
        assertEquals("single", text.getText());
        onEdt(() -> text.setText("edited"));
        // pane is reassigned, so the lambda needs this unchanging copy.
        JOptionPane asked = pane;
        onEdt(() -> asked.setValue(JOptionPane.OK_OPTION));
        onEdt(() -> {});
        assertEquals("edited", read(new File(src, "single.txt")));

        // the file can't be written any more: the user is told
        cursor(left(), "single.txt");
        perform(actions.getEditAction());
        JOptionPane failing = answer(null, null);
        // A folder now stands where the file was, so writing the edited text fails.
        new File(src, "single.txt").delete();
        new File(src, "single.txt").mkdir();
        onEdt(() -> failing.setValue(JOptionPane.OK_OPTION));
        // The failure shows a second pane with an error message.
        assertEquals(JOptionPane.ERROR_MESSAGE, answer(JOptionPane.OK_OPTION, null).getMessageType());
    }

    /**
     * Posted with invokeLater and not waited for, because a key such as F8 opens a modal dialog
     * that would block until answered.
     */
    private void key(int code, int modifiers) {
        SwingUtilities.invokeLater(() -> table(left()).dispatchEvent(
                new KeyEvent(table(left()), KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    public void theKeysOfKeyboardPropertiesReachTheActionsFromTheTable() throws Exception {
        cursor(left(), "tree");
        // Insert marks the cursor row.
        key(KeyEvent.VK_INSERT, 0);
        onEdt(() -> {});
        assertEquals(Arrays.asList("tree"), marked(left()));

        // Multiply inverts the marks: "tree" was marked, so ".." and single.txt are now.
        key(KeyEvent.VK_MULTIPLY, 0);
        onEdt(() -> {});
        assertEquals(Arrays.asList("..", "single.txt"), marked(left()));

        // F8 is JTable's focusHeader too
        key(KeyEvent.VK_F8, 0);
        assertEquals("Really delete?", answer(JOptionPane.NO_OPTION, null).getMessage());

        // a manager without a key mapping takes an action without a key
        new ActionManager().addAction("action.exit", new JkcExitAction(app));

        // The key bindings sit on the table's parent and fire while a child such as the table has
        // focus.
        JComponent viewport = (JComponent) table(left()).getParent();
        // Each pair is a keystroke and the action name it must reach.
        String[][] keys = { { "F3", "view" }, { "F4", "edit" }, { "F5", "copy" }, { "F6", "move" },
                { "shift F6", "rename" }, { "F7", "newfolder" } };
        for (String[] key : keys) {
            Object name = viewport.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .get(KeyStroke.getKeyStroke(key[0]));
            // Each keystroke maps to "action." plus the name, and an action is registered under
            // that name.
            assertEquals("action." + key[1], name);
            assertNotNull(viewport.getActionMap().get(name));
        }
    }
}
