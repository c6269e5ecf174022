package net.telvomex.io.net.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.telvomex.JkcTestCase;
import net.telvomex.graphic.components.MyDirChooserTextField;
import net.telvomex.jkc.actions.JkcActions;
import net.telvomex.jkc.side.SideComponent;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Panels on an embedded FTP server on a free loopback port: the server dialog, FTP URLs and the commands
 */
public class FtpTest extends JkcTestCase {

    private FtpServer server;
    private File served;
    private int port;
    private JkcActions actions;

    @Before
    public void startServer() throws Exception {
        served = tmp.newFolder("served");
        write(new File(served, "pub/inner/readme.txt"), "ftp text");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(InetAddress.getLoopbackAddress().getHostAddress());
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        for (String name : new String[] { "anonymous", "user" }) {
            BaseUser user = new BaseUser();
            user.setName(name);
            user.setPassword("secret");
            user.setHomeDirectory(served.getAbsolutePath());
            user.setAuthorities(List.of(new WritePermission()));
            users.save(user);
        }
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        onEdt(() -> app.getSideManager().setLeftActive());
        actions = app.getActions();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void url(String url) throws Exception {
        MyDirChooserTextField field = left().getPathInputTextField();
        // not waited for: a refused login tells so in a modal dialog
        SwingUtilities.invokeLater(() -> {
            field.setText(url);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        onEdt(() -> {});
    }

    private static void enterFolder(SideComponent side, String name) throws Exception {
        onEdt(() -> {
            model(side).changeDir(row(side, name));
            model(side).listFiles();
        });
    }

    private void saveAs(JDialog dialog, String name, String host, String port) throws Exception {
        onEdt(() -> {
            fieldAt(dialog, 0).setText(host);
            fieldAt(dialog, 1).setText(port);
        });
        click("Save as");
        answer(JOptionPane.OK_OPTION, name);
        onEdt(() -> {});
    }

    /** host, port, dir, user, pass: the text fields after the name's combo box */
    private static JTextField fieldAt(JDialog dialog, int index) {
        return (JTextField) dialog.getContentPane().getComponent(3 + 2 * index);
    }

    @Test
    public void theServerDialogSavesChoosesDeletesAndConnectsAnonymouslyToItsFolder() throws Exception {
        File saved = new File(home, "jcmdftpserver.xml");
        perform(actions.getChooseFTPServerAction());
        JDialog dialog = dialogWith("Save as");
        saveAs(dialog, "one", "h1", "21");
        saveAs(dialog, "two", "localhost", String.valueOf(port));
        assertTrue(read(saved).contains("<port>" + port + "</port>"));
        // it holds the passwords
        assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(saved.toPath()));

        JComboBox<?> name = find(dialog, JComboBox.class);
        onEdt(() -> name.setSelectedIndex(0));
        assertEquals("h1", fieldAt(dialog, 0).getText());
        onEdt(() -> name.setSelectedIndex(1));
        assertEquals("localhost", fieldAt(dialog, 0).getText());

        onEdt(() -> fieldAt(dialog, 2).setText("/pub"));
        click("OK");
        onEdt(() -> {});
        assertEquals(Arrays.asList("..", "inner"), names(left()));

        perform(actions.getChooseFTPServerAction());
        onEdt(() -> name.setSelectedIndex(0));
        click("Delete");
        click("Cancel");
        onEdt(() -> {});
        assertFalse(read(saved).contains("\"one\""));
        assertTrue(read(saved).contains("\"two\""));
    }

    @Test
    public void ftpUrlsWithAndWithoutUserPortAndPathListTheServerAtThePath() throws Exception {
        url("ftp://localhost:" + port);
        assertEquals(Arrays.asList("..", "pub"), names(left()));

        cd(left(), home);
        url("ftp://user:wrong@localhost:" + port + "/");
        answer(JOptionPane.OK_OPTION, null);
        assertEquals(home.getAbsolutePath(), model(left()).getDirectory().getAbsolutePath());

        url("ftp://user:secret@localhost:" + port + "/");
        assertEquals(Arrays.asList("..", "pub"), names(left()));

        url("ftp://localhost:" + port + "/pub/inner");
        assertEquals(Arrays.asList("..", "readme.txt"), names(left()));

        // a folder that does not exist: the deepest one of the path that does
        url("ftp://user:secret@localhost:" + port + "/pub/nothere/inner");
        assertEquals(Arrays.asList("..", "inner"), names(left()));
    }

    @Test
    public void copyBothWaysRenameNewFolderDeleteAndViewOnTheServer() throws Exception {
        File local = tmp.newFolder("local");
        write(new File(local, "tree/leaf.txt"), "leaf");
        url("ftp://localhost:" + port);
        enterFolder(left(), "pub");
        enterFolder(left(), "inner");
        cd(right(), local);

        // local to the server, into the folder /pub/inner, below the first level
        onEdt(() -> app.getSideManager().setRightActive());
        cursor(right(), "tree");
        CountDownLatch done = perform(actions.getCopyAction());
        click("ok");
        await(done);
        assertEquals("leaf", read(new File(served, "pub/inner/tree/leaf.txt")));
        assertEquals(Arrays.asList("..", "tree", "readme.txt"), names(left()));

        // the server to local: the main window takes the focus back from the closed dialogs for the right table first
        onEdt(() -> app.getSideManager().setLeftActive());
        for (int i = 0; i < 300 && !table(left()).isFocusOwner(); i++) {
            Thread.sleep(50);
        }
        cursor(left(), "readme.txt");
        done = perform(actions.getCopyAction());
        click("ok");
        await(done);
        assertEquals("ftp text", read(new File(local, "readme.txt")));

        // view, then the next listing still works
        cursor(left(), "readme.txt");
        onEdt(() -> actions.getViewAction().actionPerformed(null));
        assertTrue(find(right().getPreview(), JTextArea.class).getText().contains("ftp text"));
        onEdt(() -> model(left()).listFiles());
        assertEquals(Arrays.asList("..", "tree", "readme.txt"), names(left()));

        cursor(left(), "readme.txt");
        perform(actions.getRenameAction());
        answer(JOptionPane.OK_OPTION, "renamed.txt");
        onEdt(() -> {});
        assertTrue(new File(served, "pub/inner/renamed.txt").exists());

        perform(actions.getNewFolderAction());
        answer(JOptionPane.OK_OPTION, "made");
        onEdt(() -> {});
        assertTrue(new File(served, "pub/inner/made").isDirectory());

        cursor(left(), "tree");
        perform(actions.getDeleteAction());
        answer(JOptionPane.YES_OPTION, null);
        onEdt(() -> {});
        assertFalse(new File(served, "pub/inner/tree").exists());
        assertEquals(Arrays.asList("..", "made", "renamed.txt"), names(left()));
    }
}
