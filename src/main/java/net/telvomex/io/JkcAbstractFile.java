package net.telvomex.io;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * What all kinds of JkcFile share
 */
public abstract class JkcAbstractFile implements JkcFile {

	private JkcFileType fileType;

	public JkcAbstractFile(JkcFileType fileType) {
		this.fileType = fileType;
	}

	public JkcFileType getFileType() {
		return fileType;
	}

	/**
	 * This file and everything below it, each folder before its content
	 */
	public List listRecursive() {
		List list = new ArrayList();
		list.add(this);
		if (isDirectory()) {
			JkcFile[] files = listFiles();
			for (int i = 0; i < files.length; i++) {
				list.addAll(files[i].listRecursive());
			}
		}
		return list;
	}

	/**
	 * The look and feel's icon, for the kinds that have none of their own
	 */
	public Icon getIcon() {
		return UIManager.getIcon(isDirectory() ? "FileView.directoryIcon" : "FileView.fileIcon");
	}
}
