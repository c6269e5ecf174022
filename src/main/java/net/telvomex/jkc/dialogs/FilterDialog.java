/*
 * Builds a non-modal dialog owned by the application's main frame. It holds "+" and "-" buttons, a
 * list in a fixed-size scroll pane and a titled "filter" panel, all placed with GridBagLayout. The
 * constructor must create the components before build lays them out. setVisible(true) sizes and
 * centres the dialog each time before showing it.
 */
package net.telvomex.jkc.dialogs;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.telvomex.graphic.SwingTools;
import net.telvomex.jkc.management.AppController;

public class FilterDialog {
	
	private AppController appController;
	private JDialog dialog;
	private Container content;
	private JButton newFilter;
	private JButton deleteFilter;
	private JPanel filterPanel;
	private JList filterChooser;
	private JScrollPane filterChooserScrollPane;
	
	public FilterDialog(AppController appController) {
		this.appController = appController;
		initializeComponents();
		build();
	}
	
	private void initializeComponents() {
		// Because the owner is passed without a modal flag, the dialog is non-modal and does not
		// block the main frame.
		dialog = new JDialog(appController.getMainFrame());
		content = dialog.getContentPane();
		newFilter = new JButton("+");
		deleteFilter = new JButton("-");
		filterPanel = new JPanel();
		filterChooser = new JList();
		filterChooserScrollPane = new JScrollPane(filterChooser);
	}
	
	private void build() {
		filterPanel.setBorder(BorderFactory.createTitledBorder("filter"));
		
		// The preferred and minimum sizes are both 120x200. GridBagLayout falls back to minimum
		// sizes when space runs short, so the list never shrinks below that.
		filterChooserScrollPane.setPreferredSize(new Dimension(120, 200));
		filterChooserScrollPane.setMinimumSize(new Dimension(120, 200));
		filterChooserScrollPane.setMaximumSize(new Dimension(120, 200));
		
		SwingTools.setCompsToEqualPreferedWidth(newFilter, deleteFilter);

		// These lines copy whatever preferred size the SwingTools call left on each button. They
		// must stay after that call, or the pinned sizes would be stale.
		newFilter.setMinimumSize(newFilter.getPreferredSize());
		newFilter.setMaximumSize(newFilter.getPreferredSize());
		deleteFilter.setMinimumSize(deleteFilter.getPreferredSize());
		deleteFilter.setMaximumSize(deleteFilter.getPreferredSize());
		
		
		// The grid has three columns. The buttons sit in row 0, columns 0 and 1. The list spans
		// both of those columns in row 1. The filter panel spans both rows in column 2, and it
		// alone has weightx 1.0, so it takes all extra width.
		content.setLayout(new GridBagLayout());
		content.add(newFilter, 
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
		content.add(deleteFilter, 
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
		content.add(filterChooserScrollPane, 
				new GridBagConstraints(0, 1, 2, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		content.add(filterPanel, 
				new GridBagConstraints(2, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
	}
	
	/**
	 * pack runs before centring because centring needs the dialog's final size.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			dialog.pack();
			SwingTools.centerComponent(appController.getMainFrame(), dialog);
		}
		dialog.setVisible(visible);
	}
}
