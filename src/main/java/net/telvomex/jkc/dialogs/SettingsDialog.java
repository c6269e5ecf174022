/*
 * A modal settings dialog: a tabbed pane with one appearance tab, above an ok/cancel footer. The
 * tab copies boolean flags and a locale between its widgets and the shared GuiManager. Ok writes
 * the widget values into GuiManager, then calls saveSettings, then hides the dialog. Cancel only
 * hides it, and the unsaved edits vanish because every setVisible(true) reloads the widgets from
 * GuiManager. The dialog and the tab both register as GuiListeners, so propertyMayHaveChanged
 * relabels the buttons and checkboxes from the resource bundle.
 */
package net.telvomex.jkc.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import net.telvomex.graphic.SwingTools;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;

public class SettingsDialog implements GuiListener {
	
	
	private AppController appController;
	private GuiManager guiManager;
	private JDialog dialog;
	private Container content;
	private JTabbedPane tabbedPane;
	private JPanel footer;
	private JButton ok;
	private JButton cancel;
	private MyAppeareanceTab appeareanceTab;
	
	/**
	 * The order matters. initializeComponents sets guiManager before it creates the tab, because
	 * the tab's constructor calls loadProperties, which reads settingsDialog.guiManager. The
	 * listener is added last, once ok and cancel exist for propertyMayHaveChanged.
	 */
	public SettingsDialog(AppController appController) {
		this.appController = appController;
		initializeComponents();
		registerListeners();
    	build();
    	appController.getGuiManager().addGuiListener(this);
	}
	
	private void initializeComponents() {
		this.dialog = new JDialog(appController.getMainFrame(), true);
		this.guiManager = appController.getGuiManager();
		this.content = dialog.getContentPane();
		this.tabbedPane = new JTabbedPane();
		this.appeareanceTab = new MyAppeareanceTab(this, appController);
		this.footer = new JPanel();
		this.ok = new JButton("ok");
		this.ok.addActionListener(new ActionListener() {
			
			// The tab's values are pushed into GuiManager first, so that saveSettings persists the
			// edited values and not the old ones.
			public void actionPerformed(ActionEvent e) {
				appeareanceTab.saveProperties();
				guiManager.saveSettings();
				setVisible(false);
			}
		});
		this.cancel = new JButton("cancel");
		this.cancel.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}
	
    private void build() {
    	tabbedPane.addTab("appeareance", appeareanceTab);
    	
    	
    	footer.setLayout(new FlowLayout(FlowLayout.TRAILING));
    	footer.add(ok);
    	footer.add(cancel);
    	
    	content.setLayout(new BorderLayout());
    	content.add(tabbedPane, BorderLayout.CENTER);
    	content.add(footer, BorderLayout.SOUTH);
    }
       
    private void registerListeners() {
    	
    	
    }
	 
	/**
	 * Reloading on every open undoes any edits that were left unsaved by cancel or by closing the
	 * window.
	 */
	public void setVisible(boolean b) {		
		if (b) {
			appeareanceTab.loadProperties();
			dialog.pack();
			SwingTools.centerComponent(appController.getMainFrame(), dialog);
		}
		dialog.setVisible(b);
	}

	/**
	 * Both keys must exist in the bundle: ResourceBundle.getString throws MissingResourceException
	 * for a missing key.
	 */
	public void propertyMayHaveChanged(GuiManager guiManager) {
		ok.setText(guiManager.getResourceBundle().getString("common.ok"));
		cancel.setText(guiManager.getResourceBundle().getString("common.cancel"));
	}

	/**
	 * Contract for a tab: loadProperties fills the widgets from GuiManager, and saveProperties
	 * writes them back.
	 */
	static interface SettingsTab {
		public void loadProperties();
		public void saveProperties();
	}
	
	static class MyAppeareanceTab extends JPanel implements SettingsTab, GuiListener {
		
		
		
		private JCheckBox showGrid;
		private JCheckBox useSystemFileIcons;
		private JCheckBox useSystemDirIcons;
		
		private JCheckBox showCommandButtonBar;
		private JCheckBox showToolBar;
		private JComboBox language;
		
		/**
		 * Back-reference used only to reach the dialog's guiManager field.
		 */
		private final SettingsDialog settingsDialog;
		
		public MyAppeareanceTab(SettingsDialog settingsDialog, AppController appController) {
			this.settingsDialog = settingsDialog;
			
			this.showGrid = new JCheckBox("show grid"); 
			this.useSystemFileIcons = new JCheckBox("use system file-icons");
			this.useSystemDirIcons = new JCheckBox("use system dir-icons");
			this.showCommandButtonBar = new JCheckBox("show command-button-bar");
			this.showToolBar = new JCheckBox("show toolbar");
			this.language = new JComboBox();
		
			add(showGrid);
			add(useSystemFileIcons);
			add(useSystemDirIcons);
			add(showToolBar);
			add(showCommandButtonBar);
			add(language);
			
			language.setRenderer(new MyListCellRenderer());
			// The combo items are Locale objects, not strings. The renderer turns them into text,
			// and saveProperties casts the selection back to Locale.
			language.insertItemAt(Locale.ENGLISH, 0);
			language.insertItemAt(Locale.GERMAN, 1);
			language.insertItemAt(Locale.FRENCH, 2);
			loadProperties();
			appController.getGuiManager().addGuiListener(this);
		}
		
		public void loadProperties() {
			showGrid.setSelected(settingsDialog.guiManager.getBoolean("table.showgrid"));
			useSystemDirIcons.setSelected(settingsDialog.guiManager.getBoolean("table.usesystemdiricons"));
			useSystemFileIcons.setSelected(settingsDialog.guiManager.getBoolean("table.usesystemfileicons"));
			showCommandButtonBar.setSelected(settingsDialog.guiManager.getBoolean("commons.showcommandbar"));
			showToolBar.setSelected(settingsDialog.guiManager.getBoolean("commons.showtoolbar"));
			// On a non-editable JComboBox, setSelectedItem ignores any value not in the list. For
			// example, a manager locale of Locale.GERMANY (de_DE) is not equal to Locale.GERMAN
			// (de), so the current selection is left unchanged.
			language.setSelectedItem(settingsDialog.guiManager.getLocale());
		}
		
		public void saveProperties() {
			settingsDialog.guiManager.putBoolean("table.showgrid", showGrid.isSelected());
			settingsDialog.guiManager.putBoolean("table.usesystemdiricons", useSystemDirIcons.isSelected());
			settingsDialog.guiManager.putBoolean("table.usesystemfileicons", useSystemFileIcons.isSelected());
			settingsDialog.guiManager.putBoolean("commons.showcommandbar", showCommandButtonBar.isSelected());
			settingsDialog.guiManager.putBoolean("commons.showtoolbar", showToolBar.isSelected());
			settingsDialog.guiManager.setLocale((Locale)language.getSelectedItem());
		}
		
		/**
		 * Only the five checkbox captions are relabelled; the language combo has no caption to
		 * update.
		 */
		public void propertyMayHaveChanged(GuiManager guiManager) {
			showGrid.setText(guiManager.getResourceBundle().getString("dialog.settings.appereance.showgrid"));
			useSystemFileIcons.setText(guiManager.getResourceBundle().getString("dialog.settings.appereance.usesystemfileicons"));
			useSystemDirIcons.setText(guiManager.getResourceBundle().getString("dialog.settings.appereance.usesystemdiricons"));
			showCommandButtonBar.setText(guiManager.getResourceBundle().getString("dialog.settings.appereance.showcommandbuttonbar"));
			showToolBar.setText(guiManager.getResourceBundle().getString("dialog.settings.appereance.showtoolbar"));
		}
		
		static class MyListCellRenderer extends DefaultListCellRenderer {

			/**
			 * The display name is computed in the JVM default locale. For example, Locale.GERMAN
			 * shows as "German" under an English default. A null value, as for an empty selection,
			 * is passed through as null.
			 */
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				Locale l = (Locale)value;
				return super.getListCellRendererComponent(list,
						(l == null ? null : l.getDisplayName()), index, isSelected, cellHasFocus);
			}
		}
	}
	
	
	
}
