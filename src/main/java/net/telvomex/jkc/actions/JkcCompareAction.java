package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcCompareAction extends AbstractAction
{
    public JkcCompareAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.COMPARE);
    }

    public void actionPerformed(ActionEvent evt)
    {   
        System.out.println("compare");
    }
}
