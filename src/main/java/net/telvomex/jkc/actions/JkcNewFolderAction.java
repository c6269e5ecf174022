/*
 * asks for a name and creates that directory inside the directory shown by the active side's
 * browser, then reloads the listing.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.io.JkcFile;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcNewFolderAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcNewFolderAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.NEW_FOLDER);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    DirtyTable table =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();
    // the target is the model's current directory, not a selected row.
    JkcFile file = ((FileBrowserModel) table.getModel()).getDirectory();
    // with no parent component the dialog is centered on a default frame; Cancel returns null.
    String dirName = JOptionPane.showInputDialog("directory name:");

    // null or empty input creates nothing, but the listing is still reloaded below.
    if (dirName != null && dirName.length() != 0)
    {
      // an existing entry with that name is left alone without any message.
      if (!file.exists(dirName))
      {
        file.mkdir(dirName);
      }
    }

    // the table is fetched again from whichever side is active now.
    table =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();
    ((FileBrowserModel) table.getModel()).listFiles();

    System.out.println("new folder");
  }
}
