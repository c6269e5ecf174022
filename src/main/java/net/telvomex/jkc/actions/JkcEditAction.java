/*
 * lets the user edit the first file selected in the active side's browser as plain text in a modal
 * OK/Cancel dialog. The whole file is read into a text area and its input stream closed. On OK the
 * text replaces the file content through its output stream, and the listing is reloaded. Read or
 * write failures print a stack trace and show an error dialog titled with the file name.
 */
package net.telvomex.jkc.actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcIOException;
import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class JkcEditAction
  extends AbstractAction
{
  private AppController appController = null;

  public JkcEditAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.EDIT);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("edit");

    List< JkcFile > files =
      appController.getSideManager().getActiveSideComponent().getSystemFileBrowser().getSelectedFiles();

    // no selection means no dialog and no file access.
    if (files.isEmpty())
    {
      return;
    }

    // only the first selected file is edited even when several are marked.
    JkcFile file = files.get(0);

    try
    {
      JTextArea textArea;
      try
      {
        // the bytes are decoded with the platform default charset, the same one getBytes uses when
        // writing back.
        textArea = new JTextArea(new String(file.getIntputStream().readAllBytes()));
      }
      finally
      {
        // closing in finally releases the input stream even when reading throws.
        file.closeInputStream();
      }

      JScrollPane scrollPane = new JScrollPane(textArea);
      scrollPane.setPreferredSize(new Dimension(600, 400));

      // only OK writes; Cancel or closing the window drops the edited text and skips the reload.
      if (JOptionPane.showConfirmDialog(appController.getMainFrame(), scrollPane, file.getName(),
                                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
          == JOptionPane.OK_OPTION)
      {
        try
        {
          OutputStream out = file.getOutputStream();
          if (out == null)
          {
            // an entry of an archive has no stream to write to
            throw new JkcIOException("cannot write " + file.getAbsolutePath());
          }
          out.write(textArea.getText().getBytes());
        }
        finally
        {
          // runs also when the null check throws, so an opened output stream is always released.
          file.closeOutputStream();
        }
        ((FileBrowserModel) appController.getSideManager().getActiveSideComponent().getSystemFileBrowser()
          .getTable().getModel()).listFiles();
      }
    }
    catch (JkcIOException | IOException ex)
    {
      ex.printStackTrace();
      // both exception kinds end here, and the listing is not reloaded.
      JOptionPane.showMessageDialog(appController.getMainFrame(), ex.getMessage(), file.getName(), JOptionPane.ERROR_MESSAGE);
    }
  }
}
