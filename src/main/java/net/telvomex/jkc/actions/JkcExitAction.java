/*
 * ends the program with status 0 when triggered; the controller passed to the constructor is not
 * kept, only the exit icon is set.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcExitAction
  extends AbstractAction
{

  public JkcExitAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.EXIT);
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("exit");
    System.exit(0);
  }
}
