/*
 * Shows the controller's FTP server dialog. If it was closed with OK, the action opens an FTP
 * session with the entered host, port, user and password, then points the active side's file
 * browser model at the entered directory under the session root and reloads it. A connection
 * failure or a non-numeric port is shown in a message box over the main frame, and the active side
 * stays as it was.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import net.telvomex.io.net.JkcNetException;
import net.telvomex.io.net.ftp.FTPSessionManager;
import net.telvomex.io.net.ftp.JkcFTPFile;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.JkcToolbox;
import net.telvomex.jkc.dialogs.FTPServerDialog;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcChooseFTPServerAction extends AbstractAction
{
    private AppController appController;

    public JkcChooseFTPServerAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.FILE1);
        this.appController = appController;
    }

    public void actionPerformed(ActionEvent evt)
    {
        FTPServerDialog dialog = appController.getFtpServerDialog();
        dialog.setVisible(true);

        // Any other outcome of the dialog leaves everything untouched.
        if(dialog.getActionOperation() == FTPServerDialog.ACTION_OK_BUTTON)
        {
            FTPSessionManager sm = appController.getFtpSessionManager();

            try
            {
                // Integer.parseInt throws NumberFormatException for an empty or non-numeric port
                // such as "21a"; the catch below handles that alongside JkcNetException.
                JkcFTPFile root = sm.getFTPSession(dialog.getServerHost(), Integer.parseInt(dialog.getServerPort()),
                        dialog.getServerUser(), dialog.getServerPass());

                FileBrowserModel fbm = (FileBrowserModel)appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getTable().getDirtyTableModel();

                // findDirectory falls back to the deepest folder that exists, so "/pub/missing"
                // opens "/pub" instead of failing, and a null directory opens the session root.
                fbm.setDirectory(JkcToolbox.findDirectory(root, dialog.getServerDir()));
                fbm.listFiles();
            }
            catch(JkcNetException | NumberFormatException ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(appController.getMainFrame(), ex.getMessage());
            }
        }
    }
}
