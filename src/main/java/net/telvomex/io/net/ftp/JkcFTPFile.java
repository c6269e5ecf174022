/*
 * Presents a path on an FTP server as a JkcFile, using an FTPClient shared by every file of one
 * session and an FTPFile listing record that describes the path. Files form a tree through parent
 * links: a root with no parent and no FTPFile stands for /, and each listed child gets its
 * parent's path plus its own name. Size, time and type are answered from the cached FTPFile, while
 * listing, creating, deleting, renaming and streams send commands on the shared client. A stream
 * from getIntputStream or getOutputStream must be closed through the matching close method before
 * the client runs another command.
 */
package net.telvomex.io.net.ftp;

import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import net.telvomex.io.IOTracer;
import net.telvomex.io.JkcAbstractFile;
import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcFileType;
import net.telvomex.io.JkcIOException;
import net.telvomex.io.JkcIOOperationListener;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
* JkcFtpFile
* We designed this class as mixes ftp and file in order to
* mask ftp difference from the rest 
*
* TODO This class is a really mess it works but needs to be improved
*/
public class JkcFTPFile extends JkcAbstractFile {

    /**
     * Null only for the root; several getters test for that.
     */
    FTPFile ftpFile = null;
    FTPClient client = null;
    /**
     * Fixed at construction; renameTo does not update it.
     */
    String absolutePath = null;
    JkcFTPFile parent = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private IOTracer tracer = null;

    public JkcFTPFile(JkcFTPFile jcmdParent, FTPFile file, FTPClient client) {
    	this(jcmdParent, file, client, null);
	}


    public JkcFTPFile(JkcFTPFile jcmdParent, FTPFile file, FTPClient client, IOTracer tracer) {
    	super(JkcFileType.FTP);
    	ftpFile = file;
        this.client = client;
        this.parent = jcmdParent;

        if (jcmdParent != null) {
            // Joins the parent path and the name with one slash: the root / plus pub gives /pub,
            // and /pub plus a gives /pub/a.
            if (jcmdParent.getAbsolutePath().endsWith("/"))
                absolutePath = jcmdParent.getAbsolutePath()+ftpFile.getName();
            else absolutePath = jcmdParent.getAbsolutePath()+"/"+ftpFile.getName();
        } else absolutePath = "/";

        this.tracer = tracer;
    }


    /**
     * Takes a ready-made path and skips the join; changeRoot uses it for a result with no parent.
     */
    private JkcFTPFile(String absolutePath, JkcFTPFile parent, FTPFile ftpFile
    		, FTPClient client, IOTracer tracer) {
    	super(JkcFileType.FTP);
        this.parent = parent;
        this.absolutePath = absolutePath;
        this.client = client;
        this.ftpFile = ftpFile;
        this.tracer = tracer;
    }

	public long length() {
        if (ftpFile == null) return 0;
        return ftpFile.getSize();
	}

	public long lastModified() {
        if (ftpFile == null) return 0;
        return ftpFile.getTimestamp().getTime().getTime();
	}

	public void setLastModified(long time) {
	    Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// Only the cached FTPFile changes. No command reaches the server, so the remote time stays
		// as it was.
		ftpFile.setTimestamp(cal);
	}

	public boolean isDirectory() {
		// The root has no FTPFile and is always a directory.
		if (ftpFile == null) return true;

        // A listing line marks a link but not the type of its target, so the target is looked up
        // on the server.
        if (ftpFile.isSymbolicLink()) return isLinkIsDirectory();

		return ftpFile.isDirectory();
	}

	public boolean isFile() {
		if (ftpFile == null) return false;

        if (ftpFile.isSymbolicLink()) return !isLinkIsDirectory();

		return ftpFile.isFile();
	}

    /**
     * This is a hack:
     * we list the directory of the link and we try to find similar name and
     * if that similar name is not a sym link again then we check if is a dir
     * and we get the same name dir to check.
     */
    private boolean isLinkIsDirectory() {
        if (ftpFile.isSymbolicLink()) {
            String link = ftpFile.getLink();
            while(link.endsWith("/")) {
            	link = link.substring(0, link.length() - 1);
            }
            // Splits the link after its last slash: /pub/data/ is trimmed to /pub/data, giving the
            // folder /pub/ and the name data. A link without a slash gives an empty folder and the
            // whole link as the name.
            String linkFolder = link.substring(0, link.lastIndexOf('/') + 1);
            String filename = link.substring(link.lastIndexOf('/') + 1);

            try {
                FTPFile[] children =  client.listFiles(linkFolder);

                // A null listing counts as a directory.
                if (children == null) return true;
                
                for (int i = 0; i < children.length; i++) {
                    FTPFile child = children[i];
                    String childName = child.getName();
                    while(childName.endsWith("/")) {
                    	childName = childName.substring(0, childName.length() - 1);
                    }
                    if (childName.equals(filename)){
                        // A link that points to another link is followed by checking the found
                        // entry in turn, with this file as its parent.
                        if (child.isSymbolicLink()) return new JkcFTPFile(this, child, client).isLinkIsDirectory();
                        return child.isDirectory();
                    }
                }
            } catch (IOException e) {
                // A listing failure is printed, and the link is then reported as not a directory.
                System.out.println("e.getMessage() = " + e.getMessage());
            }
            return false;
        }
        return false;
    }



	public boolean mkdir() {
		try {
			// Creates the directory at this object's own path. The result is the server's reply,
			// and an I/O failure gives false.
			return client.makeDirectory(getAbsolutePath());
		} catch (IOException e) {
			return false;
		}
	}

	public boolean mkdir(String name) {
		try {
			return client.makeDirectory(getAbsolutePath() + "/" + name);
		} catch (IOException e) {
			return false;
		}
	}

	public boolean mkdirs() {
		return false;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	public JkcFile getAbsoluteFile() {
		return this;
	}

	public JkcFile getParentFile() {
		return parent != null ? parent : this;
	}

	public String getParent() {
        // Keeps the path up to and including its last slash, so /pub/a gives /pub/ and the root /
        // gives /.
        return getAbsolutePath().substring(0, getAbsolutePath().lastIndexOf("/") + 1);
	}

	public JkcFile[] listFiles() {
        // The filtered listing returns null when the server listing fails; this turns that into an
        // empty array.
        JkcFile[] children = listFiles(null);
		if (children != null) return children;
		return new JkcFile[0];
}

	public JkcFile[] listFiles(FilenameFilter filter) {
		FTPFile[] children = null;
		try {
			// An I/O error is printed, and this method then returns null.
			children = client.listFiles(absolutePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		JkcFTPFile[] jcmdFTPChildren = null;
		if (children != null){
		    jcmdFTPChildren = new JkcFTPFile[children.length];
	        for (int i = 0; i < jcmdFTPChildren.length; i++) {
	            // Each child is a new object with this file as its parent and no tracer.
	            jcmdFTPChildren[i] = new JkcFTPFile(this, children[i], client);
			}
			return jcmdFTPChildren;
		}

		return jcmdFTPChildren;
	}

	public String[] list() {
		return list(null);
	}

	public String[] list(FilenameFilter filter) {
		String[] children = null;
		try {
			children = client.listNames(getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (children != null) return children;
		return new String[0];
	}

	public OutputStream getOutputStream() throws JkcIOException {
		try {
			System.out.println("this = " + absolutePath);
			// storeFileStream opens a data connection and returns null if the server refuses it.
			// The stream is kept for closeOutputStream.
			outputStream = client.storeFileStream(getAbsolutePath());
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
		return outputStream;
	}

	public InputStream getIntputStream()  throws JkcIOException {
		try {
			// retrieveFileStream opens a data connection and returns null if the server refuses
			// it. The stream is kept for closeInputStream.
			inputStream = client.retrieveFileStream(getAbsolutePath());
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
		return inputStream;
	}

	public void closeInputStream() throws JkcIOException {
		try {
	        if (inputStream != null) {
                // After the data stream closes, completePendingCommand reads the server's
                // transfer-complete reply. Without it that reply stays pending and is mistaken for
                // the answer to the next command on the shared client.
                inputStream.close();

				// This is really important!
                client.completePendingCommand();
	        }
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
	}

	public void closeOutputStream() throws JkcIOException {
		try {
	        if (outputStream != null) {
				// Flushing before close sends the last buffered bytes before the completion reply
				// is awaited.
				outputStream.flush();
				outputStream.close();

				// This is really important!
				client.completePendingCommand();
	        }
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
	}

	public JkcFile changeRoot(JkcFile oldRoot, JkcFile newRoot) {
		// With this path /pub, oldRoot /a and newRoot /a/b, the suffix is /b and the new path is
		// /pub/b. The regular expressions drop one trailing slash from this path and one leading
		// slash from the suffix, so the join has a single slash.
		String pathFromRoot = newRoot.getAbsolutePath().substring(oldRoot.getAbsolutePath().length());
		String myNewAbsolutePath = getAbsolutePath().replaceAll("/$", "") + "/" + pathFromRoot.replaceAll("^/", "");
		FTPFile newFtpFile = new FTPFile();
		newFtpFile.setName(getName()); // TODO need to change size, lastmodified date etc
		return new JkcFTPFile(myNewAbsolutePath, null, newFtpFile, client, tracer);
	}

	public String getName() {
		// The root has no FTPFile and reports its name as /.
		if (ftpFile == null) return "/";
		return ftpFile.getName();
	}

	public boolean exists() {
		if (ftpFile == null) return true;
		// A listed entry exists when it has a known type: directory, file or link.
		return ftpFile.isDirectory() || ftpFile.isFile() || ftpFile.isSymbolicLink();
	}

	public boolean exists(String name) {
		try {
		    // Matches the name exactly against the names the server lists for this path; a failed
		    // listing or an I/O error gives false.
		    String[] namesOnly = client.listNames(absolutePath);
		    if (namesOnly == null) return false;
			for (int i = 0; i < namesOnly.length; i++) {
			   if(namesOnly[i].equals(name)) return true;
            }
            return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false; 
	}

	public boolean delete() {
		return delete(null);
	}

	public boolean delete(JkcIOOperationListener operListener) {
		try {
			// An entry of none of the three types has nothing to remove and counts as deleted.
			if (! (ftpFile.isFile() || ftpFile.isDirectory() || ftpFile.isSymbolicLink())) return true;

			if (ftpFile.isDirectory()) {
				// The directory's contents go first, subdirectories by recursion and files by
				// their joined path, so the directory is empty when it is removed.
				FTPFile[] children =  client.listFiles(absolutePath);


				if (children == null) {
					if (ftpFile.isFile()) {
						return client.deleteFile(absolutePath);
					}
					else return client.removeDirectory(absolutePath);
				}
				else {
					for (int i = 0; i < children.length; i++) {
						FTPFile file = children[i];
						if (file.isDirectory()) new JkcFTPFile(this, file, client).delete();
						else client.deleteFile(absolutePath + "/" + file.getName());
					}
				}
			}

			if (ftpFile.isFile()) {
				return client.deleteFile(absolutePath);
			}
			else return client.removeDirectory(absolutePath);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean renameTo(String newName) {
		try {
			// The target keeps this file's parent directory, and the cached path is not changed by
			// a successful rename.
			return client.rename(absolutePath, getParent() + "/" + newName);
		} catch (IOException e) {
			return false;
		}
	}
}
