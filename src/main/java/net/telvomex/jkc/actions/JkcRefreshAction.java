/*
 * reloads the active side's directory listing by calling listFiles on its table model, which must
 * be a FileBrowserModel, or the cast throws ClassCastException.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcRefreshAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcRefreshAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.REFRESH);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    ((FileBrowserModel) appController.getSideManager().getActiveSideComponent().getSystemFileBrowser()
      .getTable().getModel()).listFiles();
  }
}
