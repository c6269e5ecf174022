/*
 * Shows a modal dialog with a scrollable directory tree and OK and cancel buttons, and records
 * which directory the user confirmed. Both constructors set the button labels and call init, which
 * lays out the panel, wires one shared action listener to the tree and both buttons, and keeps OK
 * enabled only while the tree reports a selected directory. Any action disposes the dialog. Since
 * the dialog is modal, showing it blocks until then, and getSelectedFile is read afterwards.
 */
package net.telvomex.graphic.dirchooser;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.telvomex.graphic.SwingTools;
import net.telvomex.graphic.layout.BGConstraints;
import net.telvomex.graphic.layout.BGDesign;
import net.telvomex.graphic.layout.BGLayout;

public class DirectoryChooser extends JDialog {
  private JPanel panel = new JPanel();
  private DirectoryChooserTree directoryChooserTree = new DirectoryChooserTree();
  private JScrollPane scrollPane = new JScrollPane(directoryChooserTree);
  private JButton okButton = new JButton();
  private JButton cancelButton = new JButton();

  /**
   * Stays null after cancel, and also when the window is closed without any action firing.
   */
  private File file = null;

  public DirectoryChooser(Frame frame, String title, String okButtonLabel,
      String cancelButtonLabel) throws HeadlessException {
    super(frame, title, true);
    okButton.setText(okButtonLabel);
    cancelButton.setText(cancelButtonLabel);
    init();
  }

  public DirectoryChooser(Dialog dialog, String title, String okButtonLabel,
      String cancelButtonLabel) throws HeadlessException {
    super(dialog, title, true);
    okButton.setText(okButtonLabel);
    cancelButton.setText(cancelButtonLabel);
    init();
  }

  private void init() {
    BGDesign dez = new BGDesign(
        new int[] { 10, 140, 10, 0, 10, 0, 10 },
        new int[] { 10, 280, 10, 0, 10 },
        new int[] { 0, 1, 0, 0, 0, 0, 0 },
        new int[] { 0, 1, 0, 0, 0 });

    // Columns 3 and 5 are the ones that hold the OK and cancel buttons below.
    dez.addEqualColumns(new int[] { 3, 5 });

    panel.setLayout(new BGLayout(dez));

    panel.add(scrollPane, new BGConstraints(1, 1, 5, 1));
    panel.add(okButton, new BGConstraints(3, 3));
    panel.add(cancelButton, new BGConstraints(5, 3));

    ActionListener actionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        _actionPerformed(event);
      }
    };

    directoryChooserTree.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent event) {
        // Other property changes from the tree are ignored, so only selection changes toggle the
        // OK button.
        if (event.getPropertyName().equals("selectedDirectory"))
          okButton.setEnabled(directoryChooserTree.getSelectedDirectory() != null);
      }
    });

    directoryChooserTree.addActionListener(actionListener);
    okButton.addActionListener(actionListener);
    cancelButton.addActionListener(actionListener);

    // Scrolls so the selected row sits about four rows below the top. With row 10 selected, row 6
    // is made visible. The max clamps to row 0 for low rows, or when no selection gives -1.
    directoryChooserTree.scrollRowToVisible(Math.max(0, directoryChooserTree
        .getMinSelectionRow() - 4));

    setContentPane(panel);
    pack();
    setResizable(false);
  }

  private void _actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // An action from the tree counts as a confirmation, just like pressing OK.
    if (source == okButton || source == directoryChooserTree)
      file = directoryChooserTree.getSelectedDirectory();
    else
      file = null;

    // Disposing ends the modal show call, so the caller can read the result.
    dispose();
  }

  public File getSelectedFile() {
    return file;
  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      // ok
    }
    // The cast picks the Frame constructor, because a bare null would match both overloads.
    DirectoryChooser directoryChooser = new DirectoryChooser((Frame) null,
        "Bitte wählen Sie ein Verzeichnis", "ok", "abbrechen");
    SwingTools.centerComponentOnScreen(directoryChooser);

    directoryChooser.show();

    System.out.println(directoryChooser.getSelectedFile());
    System.exit(0);
  }

}
