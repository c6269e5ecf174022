package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcSelectGroupAction
  extends AbstractAction
{
  public JkcSelectGroupAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.SELECT_GROUP);
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("select group");
  }
}
