/*
 * Shows the file system's folders as a tree under a hidden root holding one node per file system
 * root, and selects the user's home folder when built. Folder nodes read their subfolders on the
 * first child count, so walking the tree reads the disk one folder at a time. Selection changes
 * send a "selectedDirectory" property change; a double-click on a row or Enter on a folder sends
 * an ActionEvent to listeners added through addActionListener.
 */
package net.telvomex.graphic.dirchooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree of the folders of the file system, opened at the home folder.
 * Tells "selectedDirectory" property changes; double-click or Enter on a
 * folder fires an ActionEvent.
 */
public class DirectoryChooserTree extends JTree {

  public DirectoryChooserTree() {
    super(new DefaultMutableTreeNode());
    DefaultMutableTreeNode top = (DefaultMutableTreeNode) getModel().getRoot();
    File[] roots = File.listRoots();
    for (int i = 0; i < roots.length; i++) {
      top.add(new DirectoryNode(roots[i]));
    }
    setRootVisible(false);
    setShowsRootHandles(true);

    // open the tree at the home folder
    List chain = new ArrayList();
    // Walks parents and inserts each at the front, so home /home/user gives the chain /, /home,
    // /home/user; with no user.home property the chain is just /.
    for (File f = new File(System.getProperty("user.home", "/")).getAbsoluteFile(); f != null; f = f.getParentFile()) {
      chain.add(0, f);
    }
    TreePath path = new TreePath(top);
    for (int i = 0; i < chain.size(); i++) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
      // Asking for the child count loads each folder on the chain; a step with no matching child
      // leaves the path where it is.
      for (int j = 0; j < node.getChildCount(); j++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
        if (child.getUserObject().equals(chain.get(i))) {
          path = path.pathByAddingChild(child);
          break;
        }
      }
    }
    setSelectionPath(path);

    // Added after the home selection is set, so that selection sends no event; with null as the
    // old value, an event goes out on every selection change.
    addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        firePropertyChange("selectedDirectory", null, getSelectedDirectory());
      }
    });
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && getPathForLocation(e.getX(), e.getY()) != null) {
          fireActionPerformed();
        }
      }
    });
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && getSelectedDirectory() != null) {
          fireActionPerformed();
        }
      }
    });
  }

  public File getSelectedDirectory() {
    TreePath path = getSelectionPath();
    // The hidden top node is a plain node, not a DirectoryNode, so it and an empty selection both
    // give null.
    if (path == null || !(path.getLastPathComponent() instanceof DirectoryNode)) {
      return null;
    }
    return (File) ((DirectoryNode) path.getLastPathComponent()).getUserObject();
  }

  public void addActionListener(ActionListener listener) {
    listenerList.add(ActionListener.class, listener);
  }

  private void fireActionPerformed() {
    ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "selectedDirectory"));
    }
  }

  /**
   * A folder whose subfolders are read when they are first asked for
   */
  static class DirectoryNode extends DefaultMutableTreeNode {
    private boolean loaded = false;

    DirectoryNode(File file) {
      super(file);
    }

    public boolean isLeaf() {
      // Always a folder, so the tree draws an expand handle before the subfolders have been read.
      return false;
    }

    public int getChildCount() {
      if (!loaded) {
        loaded = true;
        File[] files = ((File) getUserObject()).listFiles();
        if (files != null) {
          Arrays.sort(files);
          for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
              add(new DirectoryNode(files[i]));
            }
          }
        }
      }
      return super.getChildCount();
    }

    public String toString() {
      File file = (File) getUserObject();
      // A root such as / has an empty name, so its path is shown instead.
      return file.getName().length() == 0 ? file.getPath() : file.getName();
    }
  }
}
