package net.telvomex.jkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.telvomex.JkcTestCase;
import net.telvomex.graphic.components.MyDirChooserTextField;
import net.telvomex.graphic.dirchooser.DirectoryChooserTree;
import net.telvomex.jkc.icons.JkcIconFactory;

import org.junit.Before;
import org.junit.Test;

/**
 * Browsing in a panel: folders, the path field, the roots popup, the folder tree and archives
 */
public class JkcFileBrowserTest extends JkcTestCase {

    private File sub;

    @Before
    public void makeFolders() throws Exception {
        sub = new File(home, "sub");
        new File(sub, "inner").mkdirs();
        cd(left(), home);
    }

    private String path() {
        return left().getPathInputTextField().getText();
    }

    private void key(Component c, int id, int code, char ch) throws Exception {
        onEdt(() -> c.dispatchEvent(new KeyEvent(c, id, 0, 0, code, ch)));
    }

    private void doubleClick(String name) throws Exception {
        Rectangle r = table(left()).getCellRect(row(left(), name), 1, true);
        onEdt(() -> table(left()).dispatchEvent(new MouseEvent(table(left()), MouseEvent.MOUSE_CLICKED, 0, 0,
                r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1)));
    }

    private void press(Object icon) throws Exception {
        press(button(left(), icon));
    }

    @Test
    public void doubleClickEnterBackspaceAndTheButtonsChangeTheFolder() throws Exception {
        doubleClick("sub");
        assertEquals(Arrays.asList("..", "inner"), names(left()));
        assertEquals(sub.getAbsolutePath(), path());

        doubleClick("..");
        assertEquals(home.getAbsolutePath(), path());

        cursor(left(), "sub");
        key(table(left()), KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        assertEquals(sub.getAbsolutePath(), path());

        key(table(left()), KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals(home.getAbsolutePath(), path());

        cd(left(), sub);
        press(JkcIconFactory.CHANGE_TO_PARENT);
        assertEquals(home.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());

        // the panel's root: the start folder, or the root of a path typed in the path field
        press(JkcIconFactory.CHANGE_TO_ROOT);
        assertEquals(home.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());

        cd(left(), sub);
        new File(sub, "new").mkdir();
        press(JkcIconFactory.REFRESH);
        assertTrue(names(left()).contains("new"));
    }

    @Test
    public void aFileMadeFromOutsideShowsWithinSeconds() throws Exception {
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        model(left()).addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        write(new File(home, "outside.txt"), "x");
        for (int i = 0; i < 60 && !names(left()).contains("outside.txt"); i++) {
            Thread.sleep(100);
        }
        assertTrue(names(left()).contains("outside.txt"));
        assertFalse(onEventThread.contains(false));

        // the shown folder is deleted from outside: nothing is left in it
        cd(left(), sub);
        new File(sub, "inner").delete();
        sub.delete();
        for (int i = 0; i < 60 && names(left()).size() > 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList(".."), names(left()));
    }

    @Test
    public void thePathFieldListsCompletesAndTurnsRedOnABadPath() throws Exception {
        MyDirChooserTextField field = left().getPathInputTextField();
        List<Object> sources = new ArrayList<>();
        field.addActionListener(e -> sources.add(e.getSource()));
        onEdt(() -> field.setText(sub.getAbsolutePath()));
        key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, '\n');
        assertEquals(Arrays.asList("..", "inner"), names(left()));
        assertEquals(Arrays.asList(field), sources);

        new File(home, "qa").mkdir();
        new File(home, "qb").mkdir();
        String typed = home.getAbsolutePath() + "/q";
        onEdt(() -> field.setText(typed));
        Set<String> completions = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_TAB, '\t');
            completions.add(field.getText());
        }
        assertEquals(new HashSet<>(Arrays.asList(typed + "a/", typed + "b/")), completions);
        key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_TAB, '\t');
        assertEquals(typed, field.getText());

        onEdt(() -> field.setText(home.getAbsolutePath() + "/nothing"));
        key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, '\n');
        assertEquals(Color.red, field.getForeground());
        assertEquals(sub.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());
    }

    @Test
    public void theRootsPopupListsTheChosenRoot() throws Exception {
        press("v");
        JMenuItem root = null;
        for (int i = 0; i < 100 && root == null; i++) {
            for (Window w : Window.getWindows()) {
                AbstractButton item = button(w, "/");
                if (item instanceof JMenuItem && item.isShowing()) {
                    root = (JMenuItem) item;
                }
            }
            Thread.sleep(50);
        }
        onEdt(root::doClick);
        assertEquals("/", model(left()).getDirectory().getAbsolutePath());
        assertEquals("/", path());
    }

    @Test
    public void theTreeButtonListsTheFolderChosenInTheTree() throws Exception {
        press(JkcIconFactory.TREE);
        click("cancel");
        assertEquals(home.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());

        press(JkcIconFactory.TREE);
        DirectoryChooserTree tree = find(dialogWith("ok"), DirectoryChooserTree.class);
        onEdt(() -> {
            // the tree opens at the home folder: choose its folder sub
            TreePath homePath = tree.getSelectionPath();
            DefaultMutableTreeNode homeNode = (DefaultMutableTreeNode) homePath.getLastPathComponent();
            for (int i = 0; i < homeNode.getChildCount(); i++) {
                if (((DefaultMutableTreeNode) homeNode.getChildAt(i)).getUserObject().equals(sub)) {
                    tree.setSelectionPath(homePath.pathByAddingChild(homeNode.getChildAt(i)));
                }
            }
        });
        assertEquals(sub, tree.getSelectedDirectory());
        key(tree, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        onEdt(() -> {});
        assertEquals(sub.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());
        assertEquals(sub.getAbsolutePath(), path());
    }

    @Test
    public void enterOnAnArchiveListsItsEntriesAsFolders() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(home, "a.zip")))) {
            zip.putNextEntry(new ZipEntry("dir/deep.txt"));
            zip.write("deep".getBytes());
            zip.putNextEntry(new ZipEntry("top.txt"));
        }
        write(new File(home, "broken.zip"), "no archive");
        cd(left(), home);

        cursor(left(), "broken.zip");
        key(table(left()), KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        assertEquals(Arrays.asList(".."), names(left()));
        cd(left(), home);

        cursor(left(), "a.zip");
        key(table(left()), KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        assertEquals(Arrays.asList("..", "dir", "top.txt"), names(left()));
        assertFalse(isOpen(new File(home, "a.zip")));

        // a plain entry lists itself, as a plain file does
        cursor(left(), "top.txt");
        key(table(left()), KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        assertEquals(Arrays.asList("..", "top.txt"), names(left()));
        doubleClick("..");

        doubleClick("dir");
        assertEquals(Arrays.asList("..", "deep.txt"), names(left()));

        doubleClick("..");
        doubleClick("..");
        assertEquals(home.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());
    }

    /** Whether this process holds the file open, asked on the event thread that lists the panels */
    private static boolean isOpen(File file) throws Exception {
        List<Path> open = new ArrayList<>();
        onEdt(() -> {
            for (File fd : new File("/proc/self/fd").listFiles()) {
                try {
                    open.add(Files.readSymbolicLink(fd.toPath()));
                } catch (IOException e) {
                    // closed while listed
                }
            }
        });
        return open.contains(file.toPath());
    }
}
