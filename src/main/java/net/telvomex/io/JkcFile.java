package net.telvomex.io;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.swing.Icon;

/**
 * A file of any kind: local, in an archive or on a server
 */
public interface JkcFile {
	public JkcFileType getFileType();

	public long length();

	public long lastModified();

	public void setLastModified(long time);

	public boolean isDirectory();

	public boolean isFile();

	public boolean mkdir();

	public boolean mkdir(String name);

	public boolean exists(String name);

	public String getAbsolutePath();

	public String getName();

	public JkcFile getParentFile();

	public JkcFile[] listFiles();

	public List listRecursive();

	public Icon getIcon();

	public boolean delete();

	public boolean renameTo(String newName);

	public InputStream getIntputStream() throws JkcIOException;

	public OutputStream getOutputStream() throws JkcIOException;

	public void closeInputStream() throws JkcIOException;

	public void closeOutputStream() throws JkcIOException;

	/**
	 * Called on a target folder: the place in it of newRoot, taken relative to oldRoot
	 */
	public JkcFile changeRoot(JkcFile oldRoot, JkcFile newRoot);
}
