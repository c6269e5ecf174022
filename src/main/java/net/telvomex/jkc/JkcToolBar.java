/*
 * Tool bar whose buttons are built from the controller's shared Action instances: first the four
 * file operations, then after a separator the selection and compare actions. Because the buttons
 * use the same actions as the menu, a name or enabled change made through JkcActions shows up here
 * too.
 */
package net.telvomex.jkc;

import javax.swing.JToolBar;

import net.telvomex.jkc.management.AppController;

public class JkcToolBar extends JToolBar
{
    private AppController appManager;

    public JkcToolBar(AppController appManager)
    {
        this.appManager = appManager;
        // Rollover draws a button border only while the mouse is over it; floatable lets the bar
        // be dragged out of the frame.
        this.setRollover(true);
        this.setFloatable(true);

        this.add(appManager.getActions().getCopyAction());
        this.add(appManager.getActions().getMoveAction());
        this.add(appManager.getActions().getRenameAction());
        this.add(appManager.getActions().getDeleteAction());
        // The separator splits the file operations from the selection and compare buttons.
        this.addSeparator();
        this.add(appManager.getActions().getToggleAction());
        this.add(appManager.getActions().getInvertAction());
        this.add(appManager.getActions().getSelectGroupAction());
        this.add(appManager.getActions().getDeselectGroupAction());
        this.add(appManager.getActions().getSelectAllAction());
        this.add(appManager.getActions().getDeselectAllAction());
        this.add(appManager.getActions().getCompareAction());

        this.addSeparator();
    }

}
