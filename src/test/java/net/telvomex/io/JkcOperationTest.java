package net.telvomex.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import net.telvomex.io.fs.JkcIOFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The copy loop's branches: cancel after the current file, and a file that can't be copied
 */
public class JkcOperationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Cancels once the first file is copied. */
    static class CancelingListener implements JkcIOOperationListener {
        int finished = 0;

        public void copyProcessStarted(int files) {
        }

        public void copyOfFileStarted(String sName, String tName, int size) {
        }

        public void copyOfFileFinished() {
            finished++;
        }

        public void setProgressOfFileNext() {
        }

        public void setProgressOfAllNext() {
        }

        public boolean isCanceled() {
            return finished > 0;
        }
    }

    @Test
    public void aCanceledCopyStopsAfterTheCurrentFile() throws Exception {
        File src = tmp.newFolder("src");
        File dst = tmp.newFolder("dst");
        for (String name : new String[] { "1.txt", "2.txt", "3.txt" }) {
            Files.writeString(new File(src, name).toPath(), name);
        }
        JkcIOFile root = new JkcIOFile(src);

        JkcOperation.copy(root, root.listRecursive().subList(1, 4), new JkcIOFile(dst), new CancelingListener());

        assertEquals(1, dst.list().length);
    }

    @Test
    public void aFileThatCannotBeWrittenEndsTheCopyWithJkcIOException() throws Exception {
        File src = tmp.newFolder("src");
        Files.writeString(new File(src, "1.txt").toPath(), "1");
        JkcIOFile root = new JkcIOFile(src);
        File missing = new File(tmp.getRoot(), "missing/folder");

        try {
            JkcOperation.copy(root, root.listRecursive().subList(1, 2), new JkcIOFile(missing), new CancelingListener());
            fail("copied into a folder that does not exist");
        } catch (JkcIOException e) {
            assertFalse(missing.exists());
        }
        assertTrue(new File(src, "1.txt").exists());
    }

    @Test
    public void aRenameThatFailsLeavesTheFileWhereItIs() throws Exception {
        File file = tmp.newFile("1.txt");
        JkcIOFile jkcFile = new JkcIOFile(file);

        assertFalse(jkcFile.renameTo("missing/2.txt"));
        assertEquals(file.getAbsolutePath(), jkcFile.getAbsolutePath());
        assertTrue(jkcFile.exists());
    }
}
