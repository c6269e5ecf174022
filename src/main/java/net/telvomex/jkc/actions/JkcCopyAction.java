/*
 * Copies the selected entries of the active side into a target folder. The copy dialog opens with
 * the inactive side's folder filled in, and a null path after it closes means nothing is copied.
 * Otherwise a CopyThread expands each selected entry with listRecursive and hands the list to
 * JkcOperation.copy with a progress dialog. The event thread waits in that modal dialog until the
 * thread hides it, then reports any JkcIOException in a message box. Both sides are reloaded at
 * the end, whether or not anything was copied.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.telvomex.graphic.SwingTools;
import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcIOException;
import net.telvomex.io.JkcOperation;
import net.telvomex.io.fs.JkcIOFile;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.dialogs.FileCopyDialog;
import net.telvomex.jkc.dialogs.FileCopyProgressDialog;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcCopyAction extends AbstractAction
{
    private AppController appController;
    
    
    public JkcCopyAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.COPY);
        putValue(Action.SHORT_DESCRIPTION, "<html><b>kopieren</b><br>die Ausgew?hlten Dateien vom aktiven zum inaktiven Fenster kopieren</html>");

        this.appController = appController;
    }

    public void actionPerformed(ActionEvent evt)
    {        
        // The dialog instance comes from the controller, so its fields carry over from earlier
        // uses unless set here.
        FileCopyDialog dialog = appController.getFileCopyDialog();        
        SwingTools.centerComponent(appController.getMainFrame(), dialog);
        dialog.setSize(440, 300);
            
        // The target is the inactive side and the source is the active side.
        FileBrowserModel targetFBM = (FileBrowserModel)appController.getSideManager().getInactiveSideComponent().getSystemFileBrowser().getTable().getModel();
        FileBrowserModel sourceFBM = (FileBrowserModel)appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable().getModel();
        
        dialog.setCopyToPath(targetFBM.getDirectory().getAbsolutePath());
        dialog.show();

        // A null path is the dialog's way of saying that no copy should take place; the reload at
        // the end still runs.
        if(dialog.getCopyToPath() == null)
        {
            System.out.println("do not copy");
        }
        else
        {
            FileCopyProgressDialog pDialog = new FileCopyProgressDialog(appController);

            // The selection is read after the dialog closes, so it is whatever the active side
            // shows at that moment.
            List list = appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getSelectedFiles();
            JkcFile root = sourceFBM.getDirectory();
            // the other panel's folder, unless another path was typed or chosen in the dialog
            JkcFile copyTo = targetFBM.getDirectory();
            // If the field is unchanged, the target side's own JkcFile is kept; any edited path
            // becomes a new JkcIOFile built from that text.
            if(!dialog.getCopyToPath().equals(copyTo.getAbsolutePath()))
            {
                copyTo = new JkcIOFile(dialog.getCopyToPath());
            }

            // started once the modal progress dialog shows, so that its end can close it
            final CopyThread thread = new CopyThread(this, root, list, copyTo, pDialog, appController);
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    thread.start();
                }
            });

            System.out.println("root = "+root.getAbsolutePath());
            System.out.println("list = "+list);
            System.out.println("fcd.getCopyToPath() = "+targetFBM.getDirectory().getAbsolutePath());

            // This call blocks until the copy thread hides the dialog at its end, so failure is
            // read only after the thread has finished.
            pDialog.setVisible(true);
            if(thread.failure != null)
            {
                JOptionPane.showMessageDialog(appController.getMainFrame(), thread.failure.getMessage());
            }
        }
        
        ((FileBrowserModel)appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable().getModel()).listFiles();
        targetFBM.listFiles();
    }

    /**
     * Called by the copy thread when every file was copied
     */
    protected void copied(List files)
    {
    }

    /**
     * Runs the copy away from the event thread so the modal progress dialog stays responsive.
     */
    private static class CopyThread extends Thread
    {
        JkcFile root;
        JkcFile copyTo;
        List list;
        FileCopyProgressDialog pDialog;
        /**
         * Written on the copy thread and read on the event thread after the dialog returns;
         * volatile makes the write visible there.
         */
        volatile JkcIOException failure;
        private final JkcCopyAction copyAction;

        public CopyThread(JkcCopyAction copyAction, JkcFile root, List list, JkcFile copyTo, FileCopyProgressDialog pDialog, AppController appController)
        {
            this.copyAction = copyAction;
            this.list = list;
            this.copyTo = copyTo;
            this.root = root;
            this.pDialog = pDialog;
        }

        public void run()
        {
            List fList = new ArrayList();

            System.out.println("files = "+list);
            
            // load all files from selection
            for(int i = 0; i < list.size(); i++)
            {
                // All selected entries are expanded before copying starts, so the copy gets one
                // flat list of files.
                fList.addAll(((JkcFile)list.get(i)).listRecursive());
            }
            try
            {
                JkcOperation.copy(root, fList, copyTo, pDialog);
                // The copied hook runs only when the copy finished without an exception and was
                // not canceled in the progress dialog.
                if(!pDialog.isCanceled())
                {
                    copyAction.copied(list);
                }
            }
            catch(JkcIOException ex)
            {
                ex.printStackTrace();
                failure = ex;
            }

            // Hiding the dialog after both success and a caught failure is what releases the
            // waiting setVisible call in actionPerformed.
            pDialog.setVisible(false);
        }
    }
}
