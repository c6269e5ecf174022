/*
 * Loads every application icon once, when the class is first initialized, into public static
 * fields that all callers share. Each path starts with "/", so it resolves from the classpath root
 * and not from this package. If a resource is absent, getResource returns null, and the
 * ImageIcon(URL) constructor throws NullPointerException. Class initialization then fails, and
 * every icon becomes unusable.
 */
package net.telvomex.jkc.icons;

import javax.swing.ImageIcon;

public class JkcIconFactory {
	
	
	
	/**
	 * This group of icons is loaded from resource files that carry no size suffix.
	 */
	public static ImageIcon COPY = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/copy.png"));
	public static ImageIcon DELETE = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/delete.png"));
	public static ImageIcon CHANGE_TO_ROOT = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/change_to_root.png"));
	public static ImageIcon CHANGE_TO_PARENT = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/change_to_parent.png"));
	public static ImageIcon MOVE = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/move.png"));
	public static ImageIcon NEW_FOLDER = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/new_folder.png"));
	public static ImageIcon REFRESH = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/refresh.png"));
	public static ImageIcon RENAME = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/rename.png"));
	public static ImageIcon TREE = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/tree.png"));
	public static ImageIcon VIEW = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/view.png"));
	public static ImageIcon EDIT = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/edit.png"));
	public static ImageIcon EXIT = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/exit.png"));
	public static ImageIcon SELECT_ALL = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/select_all.png"));
	public static ImageIcon SELECT_GROUP = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/select_group.png"));
	public static ImageIcon DESELECT_ALL = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/deselect_all.png"));
	public static ImageIcon DESELECT_GROUP = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/deselect_group.png"));
	public static ImageIcon TOGGLE = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/toggle.png"));
	public static ImageIcon INVERT = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/invert.png"));
	public static ImageIcon COMPARE = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/compare.png"));
	
	/**
	 * The three file variants and DIR are the only resources whose names carry a size suffix.
	 */
	public static ImageIcon FILE1 = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/file1_16x16.png"));
	public static ImageIcon FILE2 = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/file2_16x16.png"));
	public static ImageIcon FILE3 = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/file3_16x16.png"));
	
	/**
	 * Generic directory icon, kept separate from the three file variants.
	 */
	public static ImageIcon DIR = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/dir_16x16.png"));
	
	
	
	/**
	 * The fields are not final, so any code can replace an icon for all users of this class.
	 */
	public static ImageIcon SETTINGS = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/settings.png"));
	public static ImageIcon ICON = new ImageIcon(JkcIconFactory.class.getResource("/net/telvomex/jkc/icons/icon.png"));
	
	
}
