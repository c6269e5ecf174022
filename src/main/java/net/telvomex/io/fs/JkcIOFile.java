/*
 * Adapts a java.io.File to the JkcAbstractFile contract for the local file system, mostly by
 * passing each query and change straight to the wrapped File. Listing is the exception. A zip or
 * jar file is opened as a JkcZipFile and its entries are returned, while directory children are
 * each wrapped as a new JkcIOFile. The streams opened by getOutputStream and getIntputStream are
 * kept in fields so the matching close method can close them later, and only the most recent
 * stream of each kind is held.
 */
package net.telvomex.io.fs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

import net.telvomex.io.IOTracer;
import net.telvomex.io.JkcAbstractFile;
import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcFileType;
import net.telvomex.io.JkcIOException;
import net.telvomex.io.JkcIOOperationListener;

/**
 * This wraps classic File class
 */
public class JkcIOFile extends JkcAbstractFile {

	/**
	 * The wrapped path. renameTo replaces it after a successful rename, so every later call works
	 * on the new name.
	 */
	private File file = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	/**
	 * Set only by the three constructors that take a tracer; the other constructors leave it null.
	 */
	private IOTracer tracer = null;

	public JkcIOFile(File file) {
		super(JkcFileType.IO);
		this.file = file;
	}

	public JkcIOFile(JkcFile parent, String child) {
		this(new File(parent.getAbsolutePath(), child));
	}

	public JkcIOFile(String path) {
		this(new File(path));
	}

	public JkcIOFile(File file, IOTracer tracer) {
		super(JkcFileType.IO);
		this.file = file;
		this.tracer = tracer;
	}

	public JkcIOFile(JkcFile parent, String child, IOTracer tracer) {
		this(new File(parent.getAbsolutePath(), child));
		this.tracer = tracer;
	}

	public JkcIOFile(String path, IOTracer tracer) {
		this(new File(path));
		this.tracer = tracer;
	}

	public long length() {
		return file.length();
	}

	public long lastModified() {
		return file.lastModified();
	}

	public void setLastModified(long time) {
		file.setLastModified(time);
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public boolean isFile() {
		return file.isFile();
	}

	public boolean mkdir() {
		return file.mkdir();
	}

	public boolean mkdir(String name) {
		return (new File(file, name)).mkdir();
	}

	public boolean mkdirs() {
		return file.mkdirs();
	}

	public String getAbsolutePath() {
		return file.getAbsolutePath();
	}

	/**
	 * Returns itself. The wrapped File may still hold a relative path, which getAbsolutePath
	 * resolves on each call.
	 */
	public JkcFile getAbsoluteFile() {
		return this;
	}

	public String getName() {
		return file.getName();
	}

	public JkcFile getParentFile() {
		File parent = file.getParentFile();
		// At a file system root File has no parent, so the root is returned as its own parent.
		// Callers walking upward must stop when they get the same object back.
		if (parent == null) return this;
		return new JkcIOFile(parent);
	}

	public String getParent() {
		// A root has no parent, so its own name is returned instead of null.
		return file.getParent() == null ? getName() : file.getParent();
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean exists(String name) {
		// Only a directory can hold the named child, so a plain file or a missing path answers
		// false without looking for the child.
		return file.isDirectory() ? new File(file, name).exists() : false;
	}

	public JkcFile[] listFiles() {
		return listFiles(null);
	}

	/**
	 * Zip and jar archives are listed by their contents; any other plain file lists itself.
	 */
	public JkcFile[] listFiles(FilenameFilter filter) {

		if (isFile()) {
			// Lower-casing lets names such as LIB.JAR or Data.Zip match the archive suffixes.
			String nameLC = getName().toLowerCase();
			if (nameLC.endsWith(".zip") || nameLC.endsWith(".jar")) {
				// The archive's parent directory becomes the zip tree's parent, and
				// JkcZipFile.getAbsolutePath uses it as the path prefix.
				return new JkcZipFile(getParentFile(), new File(getAbsolutePath())).listFiles(filter);
			}
			else return new JkcFile[] { this };
		}

		File[] fileList = file.listFiles(filter);
		// File.listFiles returns null when the path is not a directory or cannot be read, and that
		// is reported as an empty listing.
		if (fileList == null) return new JkcFile[0];
		JkcFile[] fileArray = new JkcFile[fileList.length];
		for (int i = 0; i < fileList.length; i++) {
			fileArray[i] = new JkcIOFile(fileList[i]);
		}
		return fileArray;
	}

	public Icon getIcon() {
		// Unreadable files get a null icon and the system view is not asked.
		if (file.canRead()) return FileSystemView.getFileSystemView().getSystemIcon(file);
		else return null;
	}

	public String[] list() {
		return list(null);
	}

	public String[] list(FilenameFilter filter) {
		return file.list(filter);
	}

	public boolean delete() {
		// A missing path counts as already deleted.
		if (!file.exists()) return true;

		// Children are removed first because File.delete only removes an empty directory.
		// Subdirectories recurse through a new JkcIOFile, and the result reflects only the final
		// delete of this path.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				// This local name hides the field only inside the loop; the delete after the loop
				// acts on the field.
				File file = files[i];
				if (file.isDirectory()) new JkcIOFile(file).delete();
				else file.delete();
			}
		}

		return file.delete();
	}

	public boolean delete(JkcIOOperationListener operListener) {
		return false;
	}

	public boolean renameTo(String newName) {
		// The new name is resolved against the current parent directory, and the field changes
		// only if the rename succeeds.
		File newFile = new File(file.getParentFile(), newName);
		boolean success = file.renameTo(newFile);
		if (success) file = newFile;
		return success;
	}

	public OutputStream getOutputStream() throws JkcIOException {
		try {
			// FileOutputStream creates the file or truncates an existing one. The stream is stored
			// so closeOutputStream can close it, and a second call replaces the stored reference.
			outputStream = new FileOutputStream(file);
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
		return outputStream;
	}

	public InputStream getIntputStream() throws JkcIOException {
		try {
			inputStream = new FileInputStream(file);
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
		return inputStream;
	}

	public void closeInputStream() throws JkcIOException {
		try {
			if (inputStream != null) inputStream.close();
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
	}

	public void closeOutputStream() throws JkcIOException {
		try {
			if (outputStream != null) outputStream.close();
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
	}

	public JkcFile changeRoot(JkcFile oldRoot, JkcFile newRoot) {
		// Takes the part of newRoot's path beyond oldRoot's length and resolves it as a child of
		// this file. For oldRoot /a and newRoot /a/b the child is /b under this file's path. If
		// oldRoot's path is longer than newRoot's, substring throws.
		return new JkcIOFile(this, newRoot.getAbsolutePath().substring(oldRoot.getAbsolutePath().length()));
	}
}
