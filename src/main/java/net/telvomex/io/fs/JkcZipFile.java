/*
 * Presents the contents of a zip or jar archive as a read-only tree of JkcFile nodes. The root
 * node, built from the archive's File, reads every entry once, sorts the entries by name and
 * threads each path through folder nodes, then closes the archive. Every node keeps that closed
 * ZipFile only so getIntputStream can reopen the archive by name and read one entry. A node is a
 * directory when it has a children list and a plain file when that list is null, and operations
 * such as mkdir, delete and renameTo return false.
 */
package net.telvomex.io.fs;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.telvomex.io.JkcAbstractFile;
import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcFileType;
import net.telvomex.io.JkcIOException;
import net.telvomex.io.JkcIOOperationListener;

public class JkcZipFile extends JkcAbstractFile {

	/**
	 * Null for a plain entry. For the root and every folder node it is an ArrayList of JkcZipFile
	 * children in the order they were added.
	 */
	private List children;
	private JkcFile parent;
	private ZipEntry entry;
	/**
	 * True only for the node made from the archive File; getAbsolutePath climbs parents until it
	 * reaches it.
	 */
	private boolean root;
	private ZipFile zipFile;
	/**
	 * The archive handle opened by getIntputStream; closeInputStream closes it together with the
	 * entry stream.
	 */
	private ZipFile readZipFile;
	private String name;
	private long length;
	private long lastModified;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;

	/**
	 * Orders entries by full name, so a directory entry such as dir/ sorts before dir/f.txt.
	 * appendToRoot then finds the directory node already present instead of first creating a
	 * folder with a null entry and later adding the directory entry as a second child of the same
	 * name.
	 */
	private static Comparator sorter =
		new Comparator() {
		public int compare(Object a, Object b) {
			ZipEntry ea= (ZipEntry) a;
			ZipEntry eb= (ZipEntry) b;
			return ea.getName().compareTo(eb.getName());
		}
	};

	public JkcZipFile(JkcFile parent, File file) {
		super(JkcFileType.ZIP);
		this.parent = parent;
		this.name 	= file.getName();
		this.length = file.length();
		this.lastModified = file.lastModified();

		root = true;
		try {
			// If the archive cannot be opened, the error is only printed and the root lists as an
			// empty directory.
			zipFile = new ZipFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.children = new ArrayList();
		if (zipFile != null) {
			buildZipTree(zipFile);
			// the tree is built: each entry opens the archive again while it is read
			try {
				zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public JkcZipFile(JkcFile parent, ZipEntry entry, ZipFile zipFile, String name) {
		super(JkcFileType.ZIP);
		this.parent = parent;
		this.name 	= name;
		this.entry = entry;
		root = false;
		// Shared with the root, which has already closed it after building the tree; only its name
		// is used later.
		this.zipFile = zipFile;

		// Intermediate directories without their own entry are created with a null entry
		if (entry == null){
			this.lastModified = 0;
			this.length = 0;
			children = new ArrayList();
		}else{
			this.lastModified = entry.getTime();
			// ZipEntry.getSize returns -1 when the size is unknown, and length passes that value
			// through.
			this.length = entry.getSize();
			// Only a directory entry gets a children list; any other entry stays a plain file.
			if (entry.isDirectory()) {
				children = new ArrayList();
			}
		}
	}

	public JkcFile[] listFiles(FilenameFilter filter) {
		// as a plain file outside an archive, a plain entry lists itself
		if (children == null) return new JkcZipFile[] { this };
		// Copies the children into a fresh array on each call, so callers cannot add or remove
		// tree nodes through the result.
		List list = new ArrayList();
		for (int i = 0, max = children.size(); i < max; i++) {
			list.add(children.get(i));
		}
		return (JkcZipFile[]) list.toArray(new JkcZipFile[list.size()]);
	}


	public long length() {
		return length;
	}

	public long lastModified() {
		return lastModified;
	}

	public void setLastModified(long time) {
	}

	public boolean isDirectory() {
		return children != null;
	}

	public boolean isFile(){
		return children == null;
	}

	public boolean mkdir() {
		return false;
	}

	public boolean mkdir(String name) {
		return false;
	}

	public boolean mkdirs() {
		return false;
	}

	/**
	 * Builds the path from the archive root upwards, prefixed by the path of the archive's parent.
	 */
	public String getAbsolutePath() {
		// For an archive at /home/u/a.zip and the entry dir/f.txt, the walk builds f.txt/, then
		// dir/f.txt/, then a.zip/dir/f.txt/, and the result is /home/u/a.zip/dir/f.txt/, always
		// ending in a slash.
		JkcZipFile file = this;
		String path = file.getName()+"/";
		while(! file.isRoot()){
			file = (JkcZipFile) file.getParentFile();
			path = file.getName()+"/" + path;
		}
		// The root's parent is the JkcFile given at construction, so it must not be null here.
		return file.getParentFile().getAbsolutePath() + "/" + path;
	}

	public JkcFile getAbsoluteFile() {
		return null;
	}

	public JkcFile getParentFile() {
		return parent;
	}

	public String getParent() {
		return null;
	}

	public JkcFile[] listFiles() {
		return listFiles(null);
	}

	public String[] list() {
		return new String[0];
	}

	public String[] list(FilenameFilter filter) {
		return new String[0];
	}

	public OutputStream getOutputStream() throws JkcIOException {


		return null;
	}

	public InputStream getIntputStream() throws JkcIOException {
		try {
			// The shared ZipFile was closed after the tree was built, so each read opens the
			// archive again by its path. The new handle stays open until closeInputStream.
			readZipFile = new ZipFile(zipFile.getName());
			inputStream = readZipFile.getInputStream(entry);
		} catch (IOException e) {
			throw new JkcIOException(e);
		}
		return inputStream;
	}

	public String getName() {
		return name;
	}

	public JkcFile changeRoot(JkcFile oldRoot, JkcFile newRoot) {
		return null;
	}

	public boolean exists() {
		return true;
	}

	public boolean exists(String name) {
		return true;
	}

	public boolean delete() {
		return false;
	}

	public boolean delete(JkcIOOperationListener operListener) {
		return false;
	}

	public boolean renameTo(String newName) {
		return false;
	}

	public void closeInputStream() throws JkcIOException {
		try {
			if (inputStream != null) inputStream.close();
			// Closes the entry stream first and then the archive handle that produced it.
			if (readZipFile != null) readZipFile.close();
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

	public boolean isRoot(){
		return root;
	}


	private void buildZipTree(ZipFile zip) {
		// Collections.list copies the entry enumeration into a list that can be sorted.
		List list= Collections.list(zip.entries());
		Collections.sort(list, sorter);
		for (int i= 0, end= list.size(); i < end; i++){
			appendToRoot(this, (ZipEntry) list.get(i), zip);
		}
	}

	private static void appendToRoot(JkcZipFile parentNode, ZipEntry entry, ZipFile zipFile) {
		String[] children= entry.getName().split("/");
		JkcZipFile current= parentNode;
		for (int i= 0; i < children.length - 1; i++) {
			// A missing folder gets a node with a null entry, which the constructor gives an empty
			// children list, zero length and zero time.
			if (getChild(current, children[i]) == null) {
				JkcZipFile folder = new JkcZipFile(current, null
						, zipFile, children[i]);
				current.children.add(folder);
				current = folder;
			} else {
				current = getChild(current, children[i]);
			}
		}
		// The last part becomes the node that holds the real entry.
		current.children.add(new JkcZipFile(current, entry, zipFile
				, children[children.length - 1]));
	}

	/**
	 * Searches the direct children by name and returns the first match or null; the directory must
	 * have a children list.
	 */
	private static JkcZipFile getChild(JkcZipFile dir, String path) {
		for (int i= 0, end= dir.children.size(); i < end; i++) {
			JkcZipFile entry= (JkcZipFile) dir.children.get(i);
			if (entry.getName().equals(path)){
				return entry;
			}
		}
		return null;
	}
}
