/*
 * A modal dialog that shows one file's system icon, its name, the name the platform shows for it,
 * and the platform's type description for it. The constructor only builds the labels and layout,
 * so the labels stay empty until setFile is called. Each setFile call overwrites all four labels,
 * so one dialog can be reused for many files.
 */
package net.telvomex.jkc.dialogs;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileSystemView;

import net.telvomex.graphic.layout.BGConstraints;
import net.telvomex.graphic.layout.BGDesign;
import net.telvomex.graphic.layout.BGLayout;
import net.telvomex.graphic.layout.BGTestPanel;

import sun.awt.shell.ShellFolder;

public class FileInfoDialog extends JDialog {
	
	private JPanel content = new BGTestPanel();
	private File file;
	private JLabel iconLabel = new JLabel();
	private JLabel nameLabel = new JLabel();
	private JLabel displayNameLabel = new JLabel();
	private JLabel typeDescriptionLabel = new JLabel();
	
	public FileInfoDialog() throws HeadlessException {
		// The owner is a new JFrame that is never shown, and the true flag makes the dialog modal.
		super(new JFrame(), true);
		setContentPane(content);
		init();
	}
	
	private void init() {
		// Spacing and sizes come from BGDesign and BGConstraints. The name label and the icon
		// label share the first content row, and each caption label is paired with its value label
		// on the rows after it.
		BGDesign design = new BGDesign(
				new int[] { 10, 100, 10, 200, 10 },
				new int[] { 10, 0, 10, 0, 10, 0, 10 },
				new int[] { 0, 0, 0, 1, 0 }, 
				new int[] { 0, 0, 0, 0, 0, 0, 0 });
		content.setLayout(new BGLayout(design));
		content.add(nameLabel, new BGConstraints(3, 1));
		content.add(iconLabel, new BGConstraints(1, 1));
		content.add(new JLabel("display name"), new BGConstraints(1, 3));
		content.add(displayNameLabel, new BGConstraints(3, 3));
		content.add(new JLabel("type description"), new BGConstraints(1, 5));
		content.add(typeDescriptionLabel, new BGConstraints(3, 5));
	
		
	}
	
	/**
	 * The field must be assigned first, because getFileIcon reads the field rather than taking a
	 * parameter.
	 */
	public void setFile(File file) {
		this.file = file;
		iconLabel.setIcon(getFileIcon());
		nameLabel.setText(file.getName());
		displayNameLabel.setText(FileSystemView.getFileSystemView().getSystemDisplayName(file));
		typeDescriptionLabel.setText(FileSystemView.getFileSystemView().getSystemTypeDescription(file));
	}
	
	/**
	 * If the file cannot be resolved, FileNotFoundException makes this return null. setIcon(null)
	 * then leaves the icon label blank.
	 */
	private Icon getFileIcon() {
		try {
			// The true argument to getIcon asks the shell folder for its large icon variant.
			return new ImageIcon(ShellFolder.getShellFolder(file).getIcon(true));
		} catch (FileNotFoundException e) {
			return null; 
		}
	}
	
	
	public static void main(String[] args) {
	}

}
