/*
 * Builds one file-browser pane: a toolbar with a root picker, an editable path field and parent,
 * root, refresh and tree buttons, then the file table in a scroll pane, then a status bar. All
 * navigation runs through the shared FileBrowserModel. Each handler sets the model's directory,
 * and sometimes its root, then calls listFiles to reload the rows and copies the resulting path
 * into the path field. Most handlers first clear the table selection so no row indexes from the
 * old listing stay selected. The path field also accepts FTP URLs, which are parsed here into
 * session parameters before the model is switched to FTP mode.
 */
package net.telvomex.jkc;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileSystemView;

import net.telvomex.graphic.SwingTools;
import net.telvomex.graphic.components.MyDirChooserTextField;
import net.telvomex.graphic.dirchooser.DirectoryChooser;
import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.graphic.layout.BGConstraints;
import net.telvomex.graphic.layout.BGDesign;
import net.telvomex.graphic.layout.BGLayout;
import net.telvomex.io.JkcFile;
import net.telvomex.io.fs.JkcIOFile;
import net.telvomex.io.net.JkcNetException;
import net.telvomex.io.net.ftp.FTPSessionManager;
import net.telvomex.io.net.ftp.JkcFTPFile;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.table.FileTableRowObject;
import net.telvomex.jkc.table.JkcTable;

public class JkcFileBrowser extends JPanel {

    private AppController appController;

    private JPanel statusbar = new JPanel();

    private JScrollPane scrollPane = new JScrollPane();

    /**
     * Holds the current directory, root and mode; every listener below reads and changes it, and
     * the table displays its rows.
     */
    FileBrowserModel fileTableModel;

    JkcTable table;

    /**
     * Shows the current path and also accepts typed paths or FTP URLs; the handlers keep its text
     * in step with the model's directory.
     */
    MyDirChooserTextField dirChooserTextField = new MyDirChooserTextField();

    private JToolBar toolBar = new JToolBar();
    private JButton tree         = new JButton(JkcIconFactory.TREE),
                    dirUp        = new JButton(JkcIconFactory.CHANGE_TO_PARENT),
                    root         = new JButton(JkcIconFactory.CHANGE_TO_ROOT),
                    refresh      = new JButton(JkcIconFactory.REFRESH),
                    rootSelector = new JButton("v");

    public JkcFileBrowser(AppController appController) {
        this.appController = appController;

        // Sorted on column 1 before the table exists; that is also the column whose value
        // getSelectedFiles compares with "..".
        fileTableModel = new FileBrowserModel(appController);
        fileTableModel.sort(1, true);
        dirChooserTextField.setText(fileTableModel.getRoot().getAbsolutePath());
        table = new JkcTable(appController,fileTableModel);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.getViewport().add(table);
        // the keys of keyboard.properties, while the table has the focus
        appController.getActions().register(scrollPane.getViewport());

        // Six columns, one per toolbar item at columns 0 to 5, and three rows with the items in
        // the middle row 1; only column 1 has weight, so the path field takes all the extra width.
        BGDesign design = new BGDesign(new int[]{0,10,0,0,0,0},new int[]{4,24,4}).setColumnWeight(1,1);
        toolBar.setFocusable(false);
        toolBar.setBorder(BorderFactory.createEmptyBorder());
        toolBar.setLayout(new BGLayout(design));
        toolBar.add(rootSelector,new BGConstraints(0, 1));
        toolBar.add(dirChooserTextField, new BGConstraints(1, 1));
        toolBar.add(dirUp,          new BGConstraints(2,1));
        toolBar.add(root,           new BGConstraints(3,1));
        toolBar.add(refresh,        new BGConstraints(4,1));
        toolBar.add(tree,           new BGConstraints(5,1));
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setOpaque(false);

        statusbar.setLayout(new GridBagLayout());
		JLabel freeMemory = new JLabel("status information"),
		               date = new JLabel("12.12.2003 - 14:23");
		freeMemory.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(2, 2, 2, 2)));
        date.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(2, 2, 2, 2)));
        // The left label has weightx 1.0 and stretches, while the right one has 0.0 and keeps its
        // preferred width at the east edge.
        statusbar.add(freeMemory,new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        statusbar.add(date,      new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));

        // Three columns and seven rows. The toolbar, table and status bar sit in rows 1, 3 and 5
        // of column 1, and the rows and columns sized 2 lie around and between them. Row 3 alone
        // has weight, so the table takes the spare height.
        BGDesign design1 = new BGDesign(new int[]{2,10,2},new int[]{2,0,2,0,2,0,2}).setColumnWeight(1,1)
                .setRowWeight(3,1);
        setLayout(new BGLayout(design1));
        add(toolBar,new BGConstraints(1,1));
        add(scrollPane, new BGConstraints(1,3));
        add(statusbar,  new BGConstraints(1,5));

        // Listeners are attached last, once the table, model and path field they use all exist.
        initListener();
    }

    public DirtyTable getTable() {
        return table;
    }

    public MyDirChooserTextField getDirChooserTextField() {
        return dirChooserTextField;
    }

    /**
     * Pops up one menu item per filesystem root from File.listRoots, each with the platform icon.
     * Picking one makes that root both the model's root and its current directory, reloads,
     * updates the path field and hands focus back to the table.
     */
    public void showRootSelector(){
        JPopupMenu menu = new JPopupMenu("chose");
        File[] files = File.listRoots();
        for(int i=0;i<files.length;i++){
            File f = files[i];
            JMenuItem item = new JMenuItem(f.getAbsolutePath(),FileSystemView.getFileSystemView().getSystemIcon(f));
            item.setActionCommand(f.getAbsolutePath());
            item.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent ae){
                   table.clearSelection();
                   fileTableModel.setDirectory(new JkcIOFile(ae.getActionCommand()));
                   fileTableModel.setRoot(new JkcIOFile(ae.getActionCommand()));
                   fileTableModel.listFiles();
                   dirChooserTextField.setText(ae.getActionCommand());
                   table.requestFocus();
               }
            });
            menu.add(item);
        }
        // The table is the invoker, but the menu is placed at the selector button's screen
        // position; getLocationOnScreen requires that button to be showing.
        menu.setInvoker(table);
        menu.pack();
        menu.setLocation(rootSelector.getLocationOnScreen());
        menu.setVisible(true);
    }

    private void initListener() {
        tree.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Opens the directory chooser over the main frame; a null selection afterwards
                // means it was dismissed, and then nothing changes.
                DirectoryChooser treeSelection = new DirectoryChooser(appController.getMainFrame(),"choose directory","ok","cancel");
                SwingTools.centerComponent(appController.getMainFrame(), treeSelection);
                treeSelection.show();
                if (treeSelection.getSelectedFile() != null) {
                    table.clearSelection();
                    fileTableModel.setDirectory(new JkcIOFile(treeSelection.getSelectedFile().getAbsolutePath()));
                    // The root is derived from the chosen folder with JkcToolbox.getRoot, so the
                    // root button later returns to that derived root.
                    fileTableModel.setRoot(new JkcIOFile(JkcToolbox.getRoot(treeSelection.getSelectedFile())));
                    dirChooserTextField.setText(treeSelection.getSelectedFile().getAbsolutePath());
                    fileTableModel.listFiles();
                }
            }
        });

        dirChooserTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                // The event ID, not the text, tells a local path from an FTP URL; for a local path
                // the field itself supplies both root and directory.
                if (event.getID() == MyDirChooserTextField.ACTION_COMMAND_GET_THE_FILE) {
                    fileTableModel.setRoot(new JkcIOFile(dirChooserTextField.getRoot()));
                    fileTableModel.setDirectory(new JkcIOFile(dirChooserTextField.getDirectory()));
                    fileTableModel.listFiles();
                    table.getSelectionModel().setAnchorSelectionIndex(0);
                } else if (event.getID() == MyDirChooserTextField.ACTION_COMMAND_GET_THE_FTP_URL) {
                    // parses ftp://[user[:password]@]server[:port][/path]
                    String url = dirChooserTextField.getText();
                    // Defaults used when the URL leaves a part out: anonymous login, localhost and
                    // port 21.
                    String user = "anonymous";
                    String password = "anonymous";
                    String server = "localhost";
                    String port = "21";
                    String dir = url.substring(6);
                    int index = -1;
                    // Splits at the first "@": the part before holds the user and an optional
                    // password, the part after holds the server, an optional port and the path.
                    if ((index = dir.indexOf("@")) != -1) {
                        int seccondIndex = -1;
                        String firstPart = dir.substring(0, index);
                        String secondPart = dir.substring(index + 1);
                        // Only the first ":" separates user from password, so the password keeps
                        // any later colons; "bob:pw" gives user bob and password pw.
                        if ((seccondIndex = firstPart.indexOf(":")) != -1) {
                            user = firstPart.substring(0, seccondIndex);
                            password = firstPart.substring(seccondIndex + 1);
                        } else {
                            user = firstPart;
                        }

                        // A ":" counts as a port separator only if no "/" comes before it. So
                        // "host:2121/pub" gives server host and port "2121", while "host/a:b"
                        // gives server host and keeps the default port.
                        if ((seccondIndex = secondPart.indexOf(":")) != -1
                                && (secondPart.indexOf("/") == -1 || secondPart.indexOf("/") > secondPart.indexOf(":"))) {
                            server = secondPart.substring(0, seccondIndex);
                            if (secondPart.indexOf("/") != -1) {
                                port = secondPart.substring(seccondIndex + 1, secondPart.indexOf("/"));
                            } else {
                                port = secondPart.substring(seccondIndex + 1);
                            }
                        } else if ((seccondIndex = secondPart.indexOf("/")) != -1) {
                            server = secondPart.substring(0, seccondIndex);
                        } else {
                            server = secondPart;
                        }

                    } else {
                        int seccondIndex = -1;
                        if ((seccondIndex = dir.indexOf(":")) != -1
                                && (dir.indexOf("/") == -1 || dir.indexOf("/") > dir.indexOf(":"))) {
                            server = dir.substring(0, seccondIndex);
                            if (dir.indexOf("/") != -1) {
                                port = dir.substring(seccondIndex + 1, dir.indexOf("/"));
                            } else {
                                port = dir.substring(seccondIndex + 1);
                            }
                        } else if ((seccondIndex = dir.indexOf("/")) != -1) {
                            server = dir.substring(0, seccondIndex);
                        } else {
                            server = dir;
                        }
                        // user anonymous, server und port
                    }
                    // the [/path] after server[:port]
                    String path = dir.substring(dir.indexOf("@") + 1);
                    path = path.indexOf("/") != -1 ? path.substring(path.indexOf("/")) : "";
                    FTPSessionManager ftpSessionManager = appController.getFtpSessionManager();
                    try {
                        // Integer.parseInt runs before the session call, and both run before
                        // setDirectory, so a non-numeric port or a failed connection reaches the
                        // catch with the model's directory and mode untouched.
                        JkcFTPFile jkcFTPFile = ftpSessionManager.getFTPSession(server, Integer.parseInt(port), user, password);
                        fileTableModel.setDirectory(JkcToolbox.findDirectory(jkcFTPFile, path));
                        fileTableModel.setMode(FileBrowserModel.MODE_FTP);
                        fileTableModel.listFiles();
                    }catch(JkcNetException | NumberFormatException jkcex){
                        // Either failure is printed and its message shown in a dialog over the
                        // main frame.
                        jkcex.printStackTrace();
                        JOptionPane.showMessageDialog(appController.getMainFrame(), jkcex.getMessage());
                    }
                }

            }
        });

        table.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // A double-click hands the row under the pointer to changeDir, which decides what
                // entering that row means. The path field is then refreshed from the model's
                // resulting directory, not from the clicked row.
                if (e.getClickCount() == 2) {
                    fileTableModel.changeDir(table.rowAtPoint(e.getPoint()));
                    table.clearSelection();
                    fileTableModel.listFiles();
                    dirChooserTextField.setText(fileTableModel.getDirectory().getAbsolutePath());
                }
            }
        });

        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Backspace moves to the parent and selects the first row of the new listing;
                // Enter enters the selected row the same way a double-click does.
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
                    table.clearSelection();
                    fileTableModel.changeToParent();
                    fileTableModel.listFiles();
                    dirChooserTextField.setText(fileTableModel.getDirectory().getAbsolutePath());
                    table.getSelectionModel().setSelectionInterval(0,0);
                }else if(e.getKeyCode() == KeyEvent.VK_ENTER){
                    fileTableModel.changeDir(table.getSelectedRow());
                    table.clearSelection();
                    fileTableModel.listFiles();
                    dirChooserTextField.setText(fileTableModel.getDirectory().getAbsolutePath());
                }
            }
        });

        dirUp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                table.clearSelection();
                fileTableModel.changeToParent();
                fileTableModel.listFiles();
                dirChooserTextField.setText(fileTableModel.getDirectory().getAbsolutePath());
            }
        });

        root.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                table.clearSelection();
                // Reuses the model's stored root as the current directory; the root itself does
                // not change.
                JkcFile rootFile = fileTableModel.getRoot();
                fileTableModel.setDirectory(rootFile);
                fileTableModel.listFiles();
                dirChooserTextField.setText(rootFile.getAbsolutePath());
            }
        });

        refresh.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                table.clearSelection();
                // Re-lists the current directory without moving, then fires a full data-changed
                // event so the table redraws every row.
                JkcFile dir = fileTableModel.getDirectory();
                dirChooserTextField.setText(dir.getAbsolutePath());
                fileTableModel.listFiles();
                fileTableModel.fireTableDataChanged();
            }
        });

        rootSelector.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                showRootSelector();   
            }
        });

        dirChooserTextField.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent ke){
                if(ke.getKeyCode()==KeyEvent.VK_F2 || ke.getKeyCode() == KeyEvent.VK_F1){
                   table.requestFocus();
                }
            }
        });
    }

    /**
     * Walks the rows that getDirtySelectedRows reports, in that list's order, and returns each
     * row's file except the parent ".." row; with no selection the list is empty.
     */
    public List getSelectedFiles(){
        List list = new ArrayList();
        List selected = getTable().getDirtySelectedRows();
        int size = selected.size();
        for(int i=0;i<size;i++){
            // the ".." row is the parent folder, never a chosen file
            if(!"..".equals(((FileTableRowObject)selected.get(i)).get(1))){
                list.add(((FileTableRowObject)selected.get(i)).getFile());
            }
        }
        return list;
    }
}
