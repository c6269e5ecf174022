package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcToggleAction
  extends AbstractAction
{
  public JkcToggleAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.TOGGLE);
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("toggle");
  }
}
