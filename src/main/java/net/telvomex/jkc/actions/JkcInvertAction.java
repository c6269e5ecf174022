/*
 * inverts the marked rows of the active side's file table through its DirtyTableModel and then
 * returns focus to the table.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.graphic.dirtytable.DirtyTableModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcInvertAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcInvertAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.INVERT);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("invert");
    DirtyTable table =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();

    // the cast requires the table to hold a DirtyTableModel, otherwise a ClassCastException is
    // thrown.
    DirtyTableModel model = (DirtyTableModel) table.getModel();
    model.invertSelection();
    // gives the table keyboard focus again after the action is triggered.
    table.requestFocus();
  }
}
