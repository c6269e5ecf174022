/*
 * Clears the selection of every row in the active side's table and returns keyboard focus to that
 * table. Ctrl+D is set as its accelerator.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.graphic.dirtytable.DirtyTableModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcDeselectAllAction extends AbstractAction
{
    AppController appController;

    public JkcDeselectAllAction(AppController appController)
    {
        putValue(SMALL_ICON, JkcIconFactory.DESELECT_ALL);
        // A menu item built from this action shows Ctrl+D and fires the action on that key;
        // JkcMenuBar adds it to the select menu.
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        this.appController = appController;
    }

    public void actionPerformed(ActionEvent evt)
    {
        DirtyTable dt = appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable();
        ((DirtyTableModel)dt.getModel()).setAllRowsSelected(false);
        // Focus goes back to the table, so after a click on a tool bar button the keys act on the
        // file list again.
        dt.requestFocus();
    }
}
