/*
 * Deselects a group of rows by calling JkcSelectGroupAction.selectGroup with false, so the group
 * rules are shared with the select-group action.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcDeselectGroupAction extends AbstractAction
{
    private AppController appController;

    public JkcDeselectGroupAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.DESELECT_GROUP);
        this.appController = appController;
    }
    
    public void actionPerformed(ActionEvent evt)
    {   
        System.out.println("deselect group");
        // Passing false makes the shared group logic deselect the matching rows instead of
        // selecting them.
        JkcSelectGroupAction.selectGroup(appController, false);
    }
}
