/*
 * marks every row of the active side's file table through its DirtyTableModel and returns focus to
 * the table.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.graphic.dirtytable.DirtyTableModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcSelectAllAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcSelectAllAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.SELECT_ALL);
    // binds Ctrl+A; the true argument makes the stroke fire on key release rather than on press.
    this.putValue(AbstractAction.ACCELERATOR_KEY,
                  KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK, true));
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    DirtyTable table =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();

    DirtyTableModel model = (DirtyTableModel) table.getModel();
    // true marks all rows, so rows already marked stay marked.
    model.setAllRowsSelected(true);
    table.requestFocus();
  }
}
