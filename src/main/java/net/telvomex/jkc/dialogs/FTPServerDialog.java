/*
 * Modal dialog for picking, editing and saving FTP server entries kept as XML in the user's home
 * directory, and for reporting the connection data to its caller. The nested combo box model owns
 * the parsed root element. setVisible(true) reloads that element from the file, and the save-as,
 * save and delete buttons change it and write it back at once. Picking an entry copies its child
 * texts into the text fields. After the modal dialog closes, the caller reads getActionOperation
 * and the getServer methods, which return the field contents rather than the stored element.
 */
package net.telvomex.jkc.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.telvomex.graphic.SwingTools;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class FTPServerDialog implements GuiListener {
	
	/**
	 * Values that getActionOperation reports after the connect or cancel button has hidden the
	 * dialog.
	 */
	public static int ACTION_OK_BUTTON =0;
	public static int ACTION_CANCEL_BUTTON =1;
	
	/**
	 * Stays -1 until a button sets it, and also when the dialog is closed through the window
	 * frame; setVisible never resets it, so a later showing keeps the previous button's value
	 * until a button is pressed again.
	 */
	private int actionOperation=-1;
	
	private JDialog dialog;
	
	private AppController appController;
	
	private JPanel content = new JPanel();
	
	private JLabel lName = new JLabel("name:");
	private JLabel lHost = new JLabel("host:");
	private JLabel lPort = new JLabel("port:");
	private JLabel lDir = new JLabel("dir:");
	private JLabel lUser = new JLabel("user:");
	private JLabel lPass = new JLabel("pass:");
	
	/**
	 * Holds the server Elements themselves rather than strings, so the selected item is the very
	 * XML element that save edits and delete removes.
	 */
	private MyComboboxModel myNameModel = new MyComboboxModel();
	private JComboBox myName = new JComboBox(myNameModel);
	private JTextField myHost = new JTextField();
	private JTextField myPort = new JTextField();
	private JTextField myDir = new JTextField();
	private JTextField myUser = new JTextField();
	private JPasswordField myPass = new JPasswordField();
	
	private JPanel buttons = new JPanel();
	/**
	 * These texts are only initial values; propertyMayHaveChanged replaces every button and label
	 * text with resource bundle strings.
	 */
	private JButton bSaveAs = new JButton("speichern unter");
	private JButton bDel = new JButton("l?schen");
	private JButton bSave = new JButton("speichern");
	private JButton bOk = new JButton("connect");
	private JButton bCancel = new JButton("cancel");
	
	public FTPServerDialog(AppController controller){
		// Registering with the GuiManager lets it call propertyMayHaveChanged to relabel the
		// dialog; the JDialog must exist before initializeComponents hands it the content panel.
		controller.getGuiManager().addGuiListener(this);
		dialog = new JDialog(controller.getMainFrame(),true);
		this.appController = controller;
		initializeComponents();
		registerListeners();
		build();	
	}

	/**
	 * Every text is looked up by a fixed key, so each key must exist in the bundle;
	 * ResourceBundle.getString throws MissingResourceException for a key it lacks.
	 */
	public void propertyMayHaveChanged(GuiManager guiManager) {
		
		bSave.setText(guiManager.getResourceBundle().getString("common.save"));
		bSaveAs.setText(guiManager.getResourceBundle().getString("common.saveas"));
		bCancel.setText(guiManager.getResourceBundle().getString("common.cancel"));
		bDel.setText(guiManager.getResourceBundle().getString("common.delete"));
		bOk.setText(guiManager.getResourceBundle().getString("common.ok"));
		
		lName.setText(guiManager.getResourceBundle().getString("dialog.ftp.name"));
		lHost.setText(guiManager.getResourceBundle().getString("dialog.ftp.host"));
		lPort.setText(guiManager.getResourceBundle().getString("dialog.ftp.port"));
		lDir.setText(guiManager.getResourceBundle().getString("dialog.ftp.dir"));
		lUser.setText(guiManager.getResourceBundle().getString("dialog.ftp.user"));
		lPass.setText(guiManager.getResourceBundle().getString("dialog.ftp.pass"));

		
	}
	
	private void initializeComponents() {
		dialog.setContentPane(content);
		// The items are Elements, so without this renderer the list would show Element.toString
		// instead of the server name.
		myName.setRenderer(new MyComboboxRenderer());
	}
	
	private void registerListeners() {
		// Writes the element tree before closing. Text typed into the fields reaches the file only
		// if save has already copied it into an element, while the getters still report the field
		// values.
		bOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myNameModel.writeXML();
				actionOperation=ACTION_OK_BUTTON;
				dialog.setVisible(false);
			}
		});
		// Writes nothing, but save, save-as and delete have already written their changes to the
		// file by this time.
		bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionOperation=ACTION_CANCEL_BUTTON;
				dialog.setVisible(false);
			}
		});
		bSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// showInputDialog returns null when the prompt is cancelled; null and empty names
				// add nothing, and the writeXML after the if still rewrites the unchanged tree.
				String name = JOptionPane.showInputDialog(dialog,"enter the name for the new ftp-server:");
				if(name!=null && !name.equals("")){
					// addNewServer does not look for an existing entry with the same name, so two
					// entries can share a name.
					myNameModel.addNewServer(name,myHost.getText(),myPort.getText(),myDir.getText(),myUser.getText(),String.valueOf(myPass.getPassword()));
				}
				myNameModel.writeXML();
			}
		});
		bDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes the selected element from the XML tree and from the combo list in one
				// call, then saves.
				myNameModel.removeServer(myNameModel.getSelectedServer());
				myNameModel.writeXML();
			}
		});
		bSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no selection, save acts like save-as and asks for a name. Otherwise it
				// overwrites the five child texts of the selected element in place, using the
				// child names that addNewServer creates and the item listener reads.
				if(myNameModel.getSelectedServer()==null){
					String name = JOptionPane.showInputDialog(dialog,"enter the name for the new ftp-server:");
					if(name!=null && !name.equals("")){
						myNameModel.addNewServer(name,myHost.getText(),myPort.getText(),myDir.getText(),myUser.getText(),String.valueOf(myPass.getPassword()));
					}
				}else{
					myNameModel.getSelectedServer().getChild("host").setText(myHost.getText());
					myNameModel.getSelectedServer().getChild("port").setText(myPort.getText());
					myNameModel.getSelectedServer().getChild("startdir").setText(myDir.getText());
					myNameModel.getSelectedServer().getChild("user").setText(myUser.getText());
					myNameModel.getSelectedServer().getChild("password").setText(String.valueOf(myPass.getPassword()));
				}
				myNameModel.writeXML();
			}
		});
		// fill the fields with the data of the chosen server
		myName.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// JComboBox fires this for the deselected item and then for the newly selected
				// one, so the fields end up holding the new selection. getChildText returns null
				// for a missing child, and the field then shows empty text.
				Element server = (Element) e.getItem();
				myHost.setText(server.getChildText("host"));
				myPort.setText(server.getChildText("port"));
				myDir.setText(server.getChildText("startdir"));
				myUser.setText(server.getChildText("user"));
				myPass.setText(server.getChildText("password"));
			}
		});
	}

	private void build() {
		
		content.setLayout(new GridBagLayout());
		
		// Labels in column 0 have weight 0 and fields in column 1 have weight 1, so extra width
		// goes to the fields.
		content.add(lName,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(2,4,2,20), 0, 0));
		content.add(myName,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		content.add(lHost,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(2,4,2,20), 0, 0));
		content.add(myHost,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		content.add(lPort,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(2,4,2,20), 0, 0));
		content.add(myPort,new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		content.add(lDir,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(2,4,2,20), 0, 0));
		content.add(myDir,new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		content.add(lUser,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(2,4,2,20), 0, 0));
		content.add(myUser,new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		content.add(lPass,new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(2,4,2,20), 0, 0));
		content.add(myPass,new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		// The divider and the button row each span both columns, below the six label and field
		// rows.
		content.add(SwingTools.getDivider(),new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(8,4,8,2), 0, 0));
		
		content.add(buttons,new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(2,4,2,2), 0, 0));
		
		buttons.setLayout(new GridBagLayout());
		buttons.add(bSaveAs,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(0,0,0,2), 0, 0));
		buttons.add(bSave,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(0,2,0,2), 0, 0));
		buttons.add(bDel,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(0,2,0,2), 0, 0));
		// Cancel's weight of 1 and its EAST anchor push cancel and connect to the right edge,
		// while save-as, save and delete stay on the left.
		buttons.add(bCancel,new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(0,2,0,2), 0, 0));
		buttons.add(bOk,new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(0,2,0,0), 0, 0));
	}
	/**
	 * Each showing rereads the file, and packing happens here so that texts changed by
	 * propertyMayHaveChanged are measured. The dialog is modal, so dialog.setVisible(true) blocks
	 * until a button hides it.
	 */
	public void setVisible(boolean b){
		if(b){
			myNameModel.readXML();
			dialog.pack();
			dialog.setResizable(false);
			SwingTools.centerComponent(appController.getMainFrame(),dialog);
		}
		dialog.setVisible(b);
	}
	
	public String getServerName(){
		// Uses the selected entry's name attribute, or the host text when nothing is selected.
		return myNameModel.getSelectedServer() == null ? this.myHost.getText() : myNameModel.getSelectedServer().getAttributeValue("name");
	}
	public String getServerHost(){
		// An empty field maps to null; whitespace is not trimmed, so a single space is returned as
		// is.
		return this.myHost.getText().equals("")?null:this.myHost.getText();
	}
	public String getServerPort(){
		return this.myPort.getText().equals("")?null:this.myPort.getText();
	}
	public String getServerDir(){
		return this.myDir.getText().equals("")?null:this.myDir.getText();
	}
	public String getServerUser(){
		return this.myUser.getText().equals("")?null:this.myUser.getText();
	}
	public String getServerPass(){
		return this.myPass.getPassword().length==0?null:String.valueOf(this.myPass.getPassword());
	}
	public int getActionOperation(){
		return this.actionOperation;
	}

	/**
	 * The combo list and rootElement hold the same server Element objects; addNewServer and
	 * removeServer change both so that they stay in step.
	 */
	static class MyComboboxModel extends DefaultComboBoxModel{
		
		private SAXBuilder builder = new SAXBuilder();
		private XMLOutputter out = new XMLOutputter();
		/**
		 * Falls back to the root directory when the user.home property is absent.
		 */
		private File file = new File(System.getProperty("user.home","/"),"jcmdftpserver.xml");
		
	
		/**
		 * An empty placeholder until readXML succeeds; a writeXML before that writes just this
		 * empty element to the file.
		 */
		private Element rootElement = new Element("rootElement");
		
		public MyComboboxModel(){
			// do not resolve external entities from the server file
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Saved output is indented by four spaces, with a new line for each element.
			out.setIndent("    ");
			out.setNewlines(true);
		}
		
		/**
		 * Replaces the root with the parsed one, but lists only its direct children named server;
		 * any other children stay in the tree and are written back. On a missing or unreadable
		 * file the stack trace is printed, and both the old root and the old list remain.
		 */
		public void readXML() {
			try {
				rootElement = builder.build(file).getRootElement();
				// removeAllElements clears the selection, and DefaultComboBoxModel selects the
				// first element added to an empty list, so after reading one or more servers the
				// first one is selected and save edits it instead of asking for a name.
				removeAllElements();
				for (Object obj : rootElement.getChildren("server")) {
					addElement(obj);
				}
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		public void writeXML() {
			// Opening the stream creates or truncates the file before the permission calls run.
			// Clearing read and write for everyone and then granting both to the owner leaves only
			// the owner with access.
			try (FileOutputStream fop = new FileOutputStream(file)) {
				// the file holds the passwords: only its owner may read it
				file.setReadable(false, false);
				file.setReadable(true, true);
				file.setWritable(false, false);
				file.setWritable(true, true);
				out.output(rootElement, fop);
				fop.flush();
				fop.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Builds a server element with five children in a fixed order and adds it to both the tree
		 * and the list. setSelectedItem then fires the item listener, which refills the fields
		 * with the same values.
		 */
		public void addNewServer(String name,String host,String port,String dir,String user,String pass){
			Element server = new Element("server");
			Element xmlhost = new Element("host");
			Element xmlport = new Element("port");
			Element xmlstartdir = new Element("startdir");
			Element xmluser = new Element("user");
			Element xmlpassword = new Element("password");
			
			server.addContent(xmlhost);
			server.addContent(xmlport);
			server.addContent(xmlstartdir);
			server.addContent(xmluser);
			server.addContent(xmlpassword);
			server.setAttribute("name",name);
			xmlhost.setText(host);
			xmlport.setText(port);
			xmlstartdir.setText(dir);
			xmluser.setText(user);
			xmlpassword.setText(pass);
			
			rootElement.addContent(server);
			addElement(server);
			setSelectedItem(server);
		}
		public void removeServer(Element server){
			rootElement.removeContent(server);
			removeElement(server);
		}
		public Element getSelectedServer(){
			// Returns null when nothing is selected. Adding to an empty list selects the first
			// element, and removing the selected element selects a neighbour, so the selection
			// becomes null once the list has been emptied.
			return (Element) getSelectedItem();
		}
		
		
	}
	// shows the name attribute of a server element
	static class MyComboboxRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// A null value occurs when the combo box shows an empty selection. Passing the name
			// string keeps the default label look.
			return super.getListCellRendererComponent(list,value==null?null:((Element) value).getAttributeValue("name"), index, isSelected, cellHasFocus);
		}
		
	}
	
}//class end
