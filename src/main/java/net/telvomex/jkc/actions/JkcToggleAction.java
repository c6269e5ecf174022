/*
 * toggles the mark of the table's current row in the active side's browser, then returns focus to
 * the table.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcToggleAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcToggleAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.TOGGLE);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("toggle");
    DirtyTable table =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();
    // which row counts as current is decided inside DirtyTable.
    table.toggleSelectedRow();
    table.requestFocus();
  }
}
