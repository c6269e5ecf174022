/*
 * shows the first selected file of the active side in the preview area of the inactive side. The
 * lowercased file name picks the viewer: an image label for picture suffixes, a read-only HTML
 * pane for .htm/.html, and a plain text area otherwise. The text viewers get the file name as
 * their first line. The finished view replaces the preview contents and the inactive browser is
 * hidden. Read errors are only printed, and the input stream is closed in every case.
 */
package net.telvomex.jkc.actions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import net.telvomex.io.JkcFile;
import net.telvomex.io.JkcIOException;
import net.telvomex.jkc.JkcFileBrowser;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.side.SideComponent;

public class JkcViewAction
  extends AbstractAction
{
  private AppController appController = null;
  /**
   * the whole lowercased name must end in one of these suffixes, for example "photo.jpeg" matches
   * and "photo.jpeg.txt" does not.
   */
  private String pictureSuffix = ".*(\\.png|\\.jpg|\\.jpeg|\\.gif|\\.bmp)$";
  private String htmlSuffix = ".*(\\.htm|\\.html)$";

  public JkcViewAction(AppController appController)
  {
    this.putValue(AbstractAction.SMALL_ICON, JkcIconFactory.VIEW);
    this.appController = appController;
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("view");

    SideComponent active = appController.getSideManager().getActiveSideComponent();
    SideComponent inactive = appController.getSideManager().getInactiveSideComponent();

    JkcFileBrowser activeBrowser = active.getSystemFileBrowser();

    List< JkcFile > files = activeBrowser.getSelectedFiles();
    int count = files.size();
    JComponent tv = null;

    // with nothing selected the action does nothing.
    if (count > 0)
    {
      JkcFile file = files.get(0);
      try
      {
        // lowercasing first lets "A.PNG" match the lowercase suffixes.
        if (file.getName().toLowerCase().matches(pictureSuffix))
        {
          tv = new JLabel(new ImageIcon(ImageIO.read(file.getIntputStream())));
        }
        else if (file.getName().toLowerCase().matches(htmlSuffix))
        {
          // the file name becomes the first line, so in the HTML pane it shows as text before the
          // document.
          StringBuffer sbuff = new StringBuffer(file.getName()).append('\n');
          BufferedReader reader =
            new BufferedReader(new InputStreamReader(file.getIntputStream()));
          String line = "";
          // readLine strips line terminators, and each line gets a single '\n' back; decoding uses
          // the platform default charset.
          while ((line = reader.readLine()) != null)
          {
            sbuff.append(line).append('\n');
          }

          JEditorPane pane = new JEditorPane("text/html", sbuff.toString());
          // clicked links load into this same pane through HyperLinker.
          pane.addHyperlinkListener(new HyperLinker(pane));
          // a JEditorPane only fires hyperlink events when it is not editable, so this line makes
          // the links work.
          pane.setEditable(false);
          tv = pane;
        }
        else
        {
          StringBuffer sbuff = new StringBuffer(file.getName()).append('\n');
          BufferedReader reader =
            new BufferedReader(new InputStreamReader(file.getIntputStream()));
          String line = "";
          while ((line = reader.readLine()) != null)
          {
            sbuff.append(line).append('\n');
          }

          JTextArea ta = new JTextArea();
          // without wrapping, long lines widen the text area and the scroll pane scrolls
          // horizontally.
          ta.setLineWrap(false);
          ta.setWrapStyleWord(false);
          ta.setText(sbuff.toString());
          tv = ta;

        }

        // the earlier preview is removed so only the new view remains.
        inactive.getPreview().removeAll();
        inactive.getPreview().setLayout(new GridBagLayout());
        // weights of 1 and BOTH fill make the scroll pane take the whole preview area.
        inactive.getPreview().add(new JScrollPane(tv),
                                  new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                                                         GridBagConstraints.BOTH, new Insets(0,
                                                                                             0,
                                                                                             0,
                                                                                             0),
                                                         0, 0));
        // the inactive side swaps its file list for the preview.
        inactive.getSystemFileBrowser().setVisible(false);
        inactive.getPreview().setVisible(true);
        // validate lays out the changed components and repaint draws them.
        inactive.validate();
        inactive.repaint();
      }
      catch (JkcIOException e1)
      {
        // the preview keeps its earlier content when reading fails before it is rebuilt.
        e1.printStackTrace();
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
      }
      finally
      {
        // also when the file could not be read
        try
        {
          // runs after success and after either exception, so the stream is released.
          file.closeInputStream();
        }
        catch (JkcIOException e1)
        {
          e1.printStackTrace();
        }
      }
    }

  }

  /**
   * follows clicked links by loading the target URL into the same pane, which replaces its
   * content, and shows load failures in a message dialog.
   */
  private class HyperLinker
    implements HyperlinkListener
  {
    private JEditorPane pane = null;

    public HyperLinker(JEditorPane pane)
    {
      this.pane = pane;
    }

    public void hyperlinkUpdate(HyperlinkEvent e)
    {
      // hover events (ENTERED, EXITED) are ignored; only a click loads a page.
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      {
        try
        {
          pane.setPage(e.getURL());
        }
        catch (IOException ex)
        {
          JOptionPane.showMessageDialog(pane, ex.getMessage());
        }
        pane.validate();
        pane.repaint();
      }
    }
  }
}
