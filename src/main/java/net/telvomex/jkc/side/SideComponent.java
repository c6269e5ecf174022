/*
 * One pane of the two-sided browser, with a file browser and a hidden preview panel placed in the
 * same grid cell. When the browser's table gains focus, the registered SideListener is told that
 * this side became active. requestFocus sends focus to that table, so calling it leads to the same
 * notification. corresponding links this pane to the opposite one.
 */
package net.telvomex.jkc.side;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.telvomex.graphic.components.MyDirChooserTextField;
import net.telvomex.jkc.JkcFileBrowser;
import net.telvomex.jkc.management.AppController;

public class SideComponent extends JPanel {
  private SideComponent corresponding;
  private AppController appController;
  private JkcFileBrowser systemFileBrowser;
  private JPanel preview;
  private JEditorPane editor;
  private int side; // 0 = left, 1 = right
  /**
   * Holds a single listener, and registering another replaces it.
   */
  SideListener sideListener;


  public SideComponent(AppController controller, int side) {
    this.side = side;
    appController = controller;
    systemFileBrowser = new JkcFileBrowser(controller);
    preview = new JPanel();
    setLayout(new GridBagLayout());
    add(systemFileBrowser, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));

    add(preview, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
            0), 0, 0));
    getSystemFileBrowser().getTable().addFocusListener(new FocusAdapter() {
      // The listener must be registered before the table can first gain focus, because it is
      // called without a null check.
      public void focusGained(FocusEvent e) {
        sideListener.sideActivated();
      }
    });

    // Hidden from the start so the file browser alone fills the shared cell.
    preview.setVisible(false);
  }

  public JkcFileBrowser getSystemFileBrowser() {
    return systemFileBrowser;
  }

  public JPanel getPreview() {
    return preview;
  }

  public SideComponent getCorresponding() {
    return corresponding;
  }

  public void setCorresponding(SideComponent corresponding) {
    this.corresponding = corresponding;
  }

  public MyDirChooserTextField getPathInputTextField() {
    return systemFileBrowser.getDirChooserTextField();
  }

  public void requestFocus() {
    systemFileBrowser.getTable().requestFocus();
  }
  
  public void registerSideListener(SideListener listener) {
    sideListener = listener;
  }

}
