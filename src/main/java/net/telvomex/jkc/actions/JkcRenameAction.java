/*
 * renames the single selected file of the active side to a name the user types and reloads the
 * listing. The new name is checked against the directory shown by the browser, and an existing
 * name cancels the rename.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.io.JkcFile;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.JkcFileBrowser;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcRenameAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcRenameAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.RENAME);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    JkcFileBrowser browser =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser();

    List< JkcFile > files = browser.getSelectedFiles();
    DirtyTable table = browser.getTable();
    // the directory comes from the model, so the name check covers the listed folder.
    JkcFile dir = ((FileBrowserModel) table.getModel()).getDirectory();

    // nothing or several selected: one name for one file
    if (files.size() != 1)
    {
      // with zero or two or more selected files no dialog is shown.
      return;
    }

    JkcFile file = files.get(0);

    // the input field starts with the current name; Cancel returns null.
    String outfileName =
      JOptionPane.showInputDialog(appController.getMainFrame(), "new name:", file.getName());

    if (outfileName != null && outfileName.length() != 0 && files.size() == 1)
    {
      // a taken name leaves everything unchanged, with no message and no reload.
      if (!dir.exists(outfileName))
      {
        // only the bare new name is passed, so the directory part stays the same.
        file.renameTo(outfileName);

        table =
          appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();
        ((FileBrowserModel) table.getModel()).listFiles();

        System.out.println("rename");
      }
    }
  }

}
