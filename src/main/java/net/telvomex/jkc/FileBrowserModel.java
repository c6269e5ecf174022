package net.telvomex.jkc;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import net.telvomex.graphic.dirtytable.DirtyTableModel;
import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcFileType;
import net.telvomex.io.fs.JkcIOFile;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;
import net.telvomex.jkc.table.FileTableRowObject;
import net.telvomex.jkc.table.JkcColumnSorter;

/**
 * Table model for one folder listing. Row 0 is always the parent folder, named "..", and one row
 * per entry follows. Columns are icon, name, modification date, size and a last free column.
 */
public class FileBrowserModel extends DirtyTableModel implements GuiListener{

    public static int MODE_IO = 0,  MODE_FTP = 2;

    private int mode = MODE_IO;

    private JkcFile directory;
    private JkcFile root;

    private AppController appController;

    private boolean useSystemFileIcons  = false,
             useSystemDirIcons   = false;

    private String colName,
            colModification,
            colSize,
            colSpecific;

    /**
     * Starts in the user's home folder, or "/" when that property is unset, which also becomes the
     * root. Column titles and icon flags stay unset until propertyMayHaveChanged runs.
     */
    public FileBrowserModel(final AppController appController) {
        super(5, new JkcColumnSorter());
        this.appController = appController;
        appController.getGuiManager().addGuiListener(this);
        directory = new JkcIOFile(System.getProperty("user.home", "/"));
        root = directory;
        listFiles();
        // polls the directory every two seconds for changes
        new Thread() {

            public void run() {
                 while (true) {
                    try {
                        Thread.sleep(2000);
                        // the rows are the event thread's
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                refresh();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void refresh() {
        // Only local folders are polled. The listing is rebuilt when the entry count plus the ".."
        // row differs from the row count, so a change that keeps the count leaves the rows as they
        // are.
        if(directory.getFileType() == JkcFileType.IO && directory.listFiles().length + 1 != getRowCount()){
            listFiles();
        }
    }

    /**
     * Rebuilds every row from the current folder and sorts them again. Does nothing in any other
     * mode or while directory is null.
     */
    public void listFiles() {
        if(mode == MODE_IO || mode==MODE_FTP){
            if (directory == null) {
                return;
            }
            JkcFile[] files = directory.listFiles();
            // One extra slot for the ".." row: 3 entries give 4 rows, and an empty folder gives
            // just the ".." row.
            FileTableRowObject[] objects = new FileTableRowObject[files.length + 1];
            objects[0] = JkcToolbox.getRowFromIOFile(directory.getParentFile(),useSystemDirIcons, useSystemFileIcons);
            objects[0].setName("..");
            for (int i = 1; i < objects.length; i++) {
                objects[i] = JkcToolbox.getRowFromIOFile(files[i - 1],useSystemDirIcons, useSystemFileIcons);
            }
            super.setRows(objects);
            sort();    
        }

    }

    public JkcFile getDirectory() {
        return directory;
    }

    public void setDirectory(JkcFile directory) {
        this.directory = directory;
    }

    /**
     * Only sets the directory. The caller has to call listFiles to show it.
     */
    public void changeDir(int i) {
        // no row chosen, no folder to change to
        if (i < 0) return;
        JkcFile file = ((FileTableRowObject) super.getRow(i)).getFile();
        // A row is entered when it is a directory or its listing is not null; otherwise the
        // directory stays.
        if(file.isDirectory() || file.listFiles() != null){
            setDirectory(file);
        }
    }

    public JkcFile getRoot() {
        return root;
    }

    public void setRoot(JkcFile root) {
        this.root = root;
    }

    /**
     * Moves up one level without relisting; callers relist and update the path field.
     */
    public void changeToParent() {
        directory = directory.getParentFile();
    }
    
	/**
	 * The order here must match getColumnName and the five columns passed to the super
	 * constructor.
	 */
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
	        case 0:
	            return Icon.class;
	        case 1:
	            return String.class;
	        case 2:
	            return Date.class;
            case 3:
                return Long.class;
            case 4:
                return Object.class;
	    }
		return null;
	}

    public String getColumnName(int columnIndex){
        switch(columnIndex) {
            case 0: return "";
            case 1: return colName;
            case 2: return colModification;
            case 3: return colSize;
            case 4: return colSpecific;
        }
        return null;
    }

    /**
     * Runs on settings changes. It reloads the icon flags and localized column titles, then
     * relists so the rows take the new icon setting.
     */
    public void propertyMayHaveChanged(GuiManager guiManager) {

		useSystemDirIcons = guiManager.getBoolean("table.usesystemdiricons");
        useSystemFileIcons = guiManager.getBoolean("table.usesystemfileicons");

        colName = guiManager.getResourceBundle().getString("table.column.name");
        colModification = guiManager.getResourceBundle().getString("table.column.modification");
        colSize = guiManager.getResourceBundle().getString("table.column.size");
        colSpecific = guiManager.getResourceBundle().getString("table.column.specific");

		listFiles();

    }


}
