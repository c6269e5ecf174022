/*
 * Modal dialog that asks for the target directory of a copy. It shows a message set by the caller
 * above a path field, with a button that opens the application's directory chooser, and reports
 * the chosen path through getCopyToPath once closed. Ok stores the field text, while cancel and
 * closing the window leave null, so after the modal show returns the caller checks for null, as
 * main does.
 */
package net.telvomex.jkc.dialogs;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import net.telvomex.graphic.SwingTools;
import net.telvomex.graphic.components.MyDirChooserTextField;
import net.telvomex.graphic.layout.BGConstraints;
import net.telvomex.graphic.layout.BGDesign;
import net.telvomex.graphic.layout.BGLayout;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;

public class FileCopyDialog extends JDialog {

	private AppController appController;
	
	/**
	 * Filled by build and installed as the content pane as its last step.
	 */
	private Container content = new JPanel(new GridBagLayout());

	private JPanel copyPanel = new JPanel(new GridBagLayout());
	/**
	 * The option and filter panels get titled borders but no child components.
	 */
	private JPanel optionPanel = new JPanel(new GridBagLayout());
	private JPanel filterPanel = new JPanel(new GridBagLayout());
	private JPanel buttonPanel = new JPanel(new GridBagLayout());

	private MyDirChooserTextField dirChooserTextField = new MyDirChooserTextField();
	private JButton treeChooser = new JButton(JkcIconFactory.TREE);
	private JButton favouriteChooser = new JButton(JkcIconFactory.TREE);
	private JButton okButton = new JButton("ok");
	private JButton cancelButton = new JButton("cancel");
	private JLabel copyLabel = new JLabel(JkcIconFactory.COPY, SwingConstants.LEFT);
	private JToolBar toolbar = new JToolBar();
	
	/**
	 * Null after cancel or a window close; otherwise it holds the value given to setCopyToPath or
	 * the text that ok read from the field.
	 */
	private String copyToPath;

	public FileCopyDialog(AppController con) throws HeadlessException {
		super(con.getMainFrame(),true);
		appController = con;
		initializeComponents();
		registerListeners();
		build();
	}
	
	public void setCopyText(final String text) {
		copyLabel.setText(text);
	}

	/**
	 * Sets both the result and the field, so a dialog confirmed with ok and an unchanged field
	 * returns this same path.
	 */
	public void setCopyToPath(String path) {
		this.copyToPath = path;
		dirChooserTextField.setText(path);
	}

	public String getCopyToPath() {
		return copyToPath;
	}

	public void initializeComponents() {

		optionPanel.setBorder(BorderFactory.createTitledBorder("options"));
		filterPanel.setBorder(BorderFactory.createTitledBorder("filterPanel"));
		toolbar.setFocusable(false);
		toolbar.setFloatable(false);
		toolbar.setRollover(true);
		
	}

	public void registerListeners() {
		treeChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads the chooser's selection after show returns; the absolute path replaces the
				// field text only, since copyToPath changes on ok alone.
				appController.getDirectoryChooser().show();
				File directory = appController.getDirectoryChooser().getSelectedFile();
				dirChooserTextField.setText(directory.getAbsolutePath());
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToPath = null;
				dispose();
			}
		});
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToPath = dirChooserTextField.getText();
				dispose();
			}
		});
		// closing the window is no ok: nothing is copied
		addWindowListener(new WindowAdapter() {
			// This only clears the result; JDialog's default close operation then hides the
			// window.
			public void windowClosing(WindowEvent e) {
				copyToPath = null;
			}
		});
	}

	private void build() {
		
		// Column 0 holds the path field and is the only column given a weight, so it takes the
		// toolbar's extra width.
		BGDesign design = new BGDesign(
				new int[]{0,0,0},
				new int[]{4,24,4}).setColumnWeight(0, 1);
		
		toolbar.setLayout(new BGLayout(design));
		toolbar.add(dirChooserTextField, new BGConstraints(0, 1));
		toolbar.add(treeChooser, new BGConstraints(1, 1));
		toolbar.add(favouriteChooser, new BGConstraints(2, 1));

		content.add(copyPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2), 0, 0));
		content.add(optionPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2), 0, 0));
		content.add(filterPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2), 0, 0));
		content.add(buttonPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2), 0, 0));

		copyPanel.add(copyLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		copyPanel.add(toolbar, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		
		// Makes ok and cancel equally wide so the pair lines up at the right edge.
		SwingTools.setCompsToEqualPreferedWidth(okButton,cancelButton);

		// Ok's weight of 1 and its EAST anchor push both buttons to the right.
		buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		setContentPane(content);
	}
	
	/**
	 * Launches the dialog with sample text and a sample path, then prints the result; because the
	 * dialog is modal, show returns only after ok, cancel or closing.
	 */
	public static void main(String[] args) {
		AppController con = new AppController();
		FileCopyDialog dialog = new FileCopyDialog(con);
		dialog.setCopyText("Kopieren bulla bulla");
		dialog.setCopyToPath("c:\\");
		dialog.pack();
		dialog.show();
				
		if(dialog.getCopyToPath()!=null){
			System.out.println("copy to :"+dialog.getCopyToPath());
		}else{			
			System.out.println("copy not :"+dialog.getCopyToPath());
		}
		
	}
}
