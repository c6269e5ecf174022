/*
 * opens the settings dialog held by the application controller.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcSettingsAction
  extends AbstractAction
{
  AppController appController = null;

  public JkcSettingsAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.SETTINGS);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    // any setup of the dialog happens in the controller.
    appController.getSettingsDialog().setVisible(true);
  }
}
