/*
 * Action that restores the file list on the inactive side. When triggered, it hides that side's
 * preview, shows its system file browser and moves keyboard focus to the browser's table. The
 * constructor only sets the INVERT icon and keeps the controller.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcChangeSideAction extends AbstractAction
{
    private AppController appController;

    public JkcChangeSideAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.INVERT);
        this.appController = appController;
    }
    
    public void actionPerformed(ActionEvent evt)
    {   
        // a side that shows a preview gets its file list back
        appController.getSideManager().getInactiveSideComponent().getPreview().setVisible(false);
        // The browser is made visible before asking for focus, because a hidden component cannot
        // receive focus.
        appController.getSideManager().getInactiveSideComponent().getSystemFileBrowser().setVisible(true);
        // Focus goes to the table so that keyboard navigation and the table's key bindings act on
        // the restored list right away.
        appController.getSideManager().getInactiveSideComponent().getSystemFileBrowser().getTable().requestFocus();
    }
}
