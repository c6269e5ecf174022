package net.telvomex;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.telvomex.io.fs.JkcIOFile;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.side.SideComponent;
import net.telvomex.jkc.table.FileTableRowObject;
import net.telvomex.jkc.table.JkcTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as AppController joins it, over a temporary home folder,
 * and answers its modal dialogs from the test thread.
 */
public abstract class JkcTestCase {

    static {
        // the fonts are read once, before a test's home is set: their cache is no file of the test's
        new JLabel("x").getPreferredSize();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected File home;
    protected AppController app;

    @Before
    public void startApp() throws Exception {
        home = tmp.newFolder("home");
        System.setProperty("user.home", home.getAbsolutePath());
        onEdt(() -> {
            app = new AppController();
            app.getMainFrame().setSize(1000, 700);
            app.getMainFrame().setVisible(true);
        });
    }

    @After
    public void stopApp() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    protected static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Runs the action on the event thread without waiting: it may open modal dialogs. */
    protected CountDownLatch perform(Action action) {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            try {
                action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
            } finally {
                done.countDown();
            }
        });
        return done;
    }

    protected static void await(CountDownLatch done) throws InterruptedException {
        assertTrue("the command did not end", done.await(30, TimeUnit.SECONDS));
    }

    /** Waits for a showing dialog that holds a button with this text. */
    protected static JDialog dialogWith(String buttonText) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && button((JDialog) w, buttonText) != null) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with the button " + buttonText);
    }

    protected static AbstractButton button(Container c, Object text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton
                    && (text.equals(((AbstractButton) child).getText()) || text == ((AbstractButton) child).getIcon())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    protected static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(String buttonText) throws Exception {
        press(button(dialogWith(buttonText), buttonText));
    }

    /** Presses the button and waits until it has acted or opened a modal dialog. */
    protected static void press(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        onEdt(() -> {});
    }

    /** Answers the showing JOptionPane: value is its option, input the text typed, if any. */
    protected static JOptionPane answer(Object value, Object input) throws Exception {
        JOptionPane pane = null;
        for (int i = 0; i < 300 && pane == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null) {
                    pane = find((JDialog) w, JOptionPane.class);
                }
            }
            Thread.sleep(50);
        }
        assertTrue("no question was asked", pane != null);
        JOptionPane asked = pane;
        onEdt(() -> {
            if (input != null) {
                asked.setInputValue(input);
            }
            asked.setValue(value);
        });
        return asked;
    }

    protected SideComponent left() {
        return app.getSideManager().getLeftSideComponent();
    }

    protected SideComponent right() {
        return app.getSideManager().getRightSideComponent();
    }

    protected static JkcTable table(SideComponent side) {
        return (JkcTable) side.getSystemFileBrowser().getTable();
    }

    protected static FileBrowserModel model(SideComponent side) {
        return (FileBrowserModel) side.getSystemFileBrowser().getTable().getModel();
    }

    protected static void cd(SideComponent side, File dir) throws Exception {
        onEdt(() -> {
            model(side).setDirectory(new JkcIOFile(dir));
            model(side).listFiles();
        });
    }

    protected static List<String> names(SideComponent side) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model(side).getRowCount(); i++) {
            names.add((String) model(side).getValueAt(i, 1));
        }
        return names;
    }

    protected static int row(SideComponent side, String name) {
        int row = names(side).indexOf(name);
        assertTrue(name + " is not listed", row >= 0);
        return row;
    }

    /** Puts the cursor on the row with this name. */
    protected static void cursor(SideComponent side, String name) throws Exception {
        int row = row(side, name);
        onEdt(() -> table(side).getSelectionModel().setSelectionInterval(row, row));
    }

    protected static void mark(SideComponent side, String... names) throws Exception {
        for (String name : names) {
            int row = row(side, name);
            onEdt(() -> model(side).setRowSelected(row, true));
        }
    }

    protected static List<String> marked(SideComponent side) {
        List<String> marked = new ArrayList<>();
        for (Object row : model(side).getSelectedRows()) {
            marked.add((String) ((FileTableRowObject) row).get(1));
        }
        return marked;
    }

    protected static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    protected static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }
}
