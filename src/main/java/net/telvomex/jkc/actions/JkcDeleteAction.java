/*
 * Deletes the selected entries of the active side after a yes/no/cancel question, reloading the
 * active side's model after each deletion. The selection is read before the question is asked.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import net.telvomex.io.JkcFile;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcDeleteAction extends AbstractAction
{
    private AppController appController;
    
    public JkcDeleteAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.DELETE);

        this.appController = appController;
    }
    
    public void actionPerformed(ActionEvent evt)
    {   
        System.out.println("delete");
        
        List list = appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getSelectedFiles();
        
        int answer = JOptionPane.showOptionDialog(appController.getMainFrame(), "Really delete?", "Delete", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        
        // No, Cancel and closing the dialog (CLOSED_OPTION) all end the action without deleting
        // anything.
        if(answer != JOptionPane.YES_OPTION) return;
        
        // The list was taken before the loop, so reloading the model after each delete does not
        // change which files are deleted.
        for(int i = 0; i < list.size(); i++)
        {
            ((JkcFile)list.get(i)).delete();
           ((FileBrowserModel )appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable().getModel()).listFiles();
        }
    }
}
