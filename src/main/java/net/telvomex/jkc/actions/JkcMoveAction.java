/*
 * runs the inherited copy action and overrides the copied hook so that the listed source files are
 * deleted afterwards.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

import net.telvomex.io.JkcFile;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcMoveAction
  extends JkcCopyAction
{

  public JkcMoveAction(AppController appController)
  {
    super(appController);
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.MOVE);
    // putting null removes the short description key, so this action carries no tooltip text.
    this.putValue(AbstractAction.SHORT_DESCRIPTION, null);
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("move");
    super.actionPerformed(e);
  }

  /**
   * a move is a copy that deletes the sources once they are all copied
   */
  protected void copied(List files)
  {
    // entries are cast to JkcFile and deleted in list order.
    for (int i = 0; i < files.size(); i++)
    {
      ((JkcFile) files.get(i)).delete();
    }
  }
}
