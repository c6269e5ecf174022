/*
 * marks the rows of the active side's table whose name matches a wildcard pattern the user types.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.graphic.dirtytable.DirtyTableModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcSelectGroupAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcSelectGroupAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.SELECT_GROUP);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("select group");
    // true means matching rows become marked.
    selectGroup(appController, true);
  }

  /**
   * asks for a name pattern with * and ? and marks (selected) or unmarks
   * every row of the active panel whose name matches
   */
  static void selectGroup(AppController appController, boolean selected)
  {
    DirtyTable table =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();
    // Cancel returns null, which leaves all rows as they were but still refocuses the table.
    String pattern = JOptionPane.showInputDialog(appController.getMainFrame(), "name pattern (* and ?):", "*");

    if (pattern != null)
    {
      // wildcards become regex and all other text stays literal inside \Q...\E, so "*.tx?" becomes
      // \Q\E.*\Q.tx\E.\Q\E, which matches "a.txt" but not "a.text".
      String regex = "\\Q" + pattern.replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q") + "\\E";
      DirtyTableModel model = table.getDirtyTableModel();
      for (int i = 0; i < model.getRowCount(); i++)
      {
        // matches needs the whole value of column 1 to fit, and the comparison is case-sensitive.
        if (String.valueOf(model.getValueAt(i, 1)).matches(regex))
        {
          // only matching rows change; the others keep their mark.
          model.setRowSelected(i, selected);
        }
      }
    }
    table.requestFocus();
  }
}
