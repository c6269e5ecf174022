/*
 * Modal progress window for a copy run, updated through the JkcIOOperationListener callbacks.
 * copyProcessStarted sets the file count, each file's start and finish update the two labels and
 * the two bars, and copyProcessFinished closes the window. The cancel button sets a flag, which
 * the copy code reads through isCanceled, and closes the window. Closing is deferred to the event
 * thread and, through the activated and closing flags, held back until the window has been
 * activated.
 */
package net.telvomex.jkc.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.telvomex.graphic.SwingTools;
import net.telvomex.graphic.layout.BGConstraints;
import net.telvomex.graphic.layout.BGDesign;
import net.telvomex.graphic.layout.BGLayout;
import net.telvomex.io.JkcIOOperationListener;
import net.telvomex.jkc.management.AppController;

public class FileCopyProgressDialog implements JkcIOOperationListener {

	private JDialog dialog;
	private AppController appController;

	private JLabel sourceLabel;
	private JLabel targetLabel;
	private JProgressBar progressFile;
	private JProgressBar progressAll;
	private JButton cancelButton;
	/**
	 * Volatile, so a value set on the event thread is seen by any other thread that calls
	 * isCanceled.
	 */
	private volatile boolean canceled = false;
	// closed once the copy has ended and the dialog is active: closed before a window manager has mapped it,
	// it stays on screen (hidden) or leaves the main window without the focus (disposed)
	private boolean activated = false;
	/**
	 * Set by a close request; windowActivated disposes the window when it finds this already true.
	 */
	private boolean closing = false;
	
	
	public FileCopyProgressDialog(AppController con) {
		appController = con;
		initializeComponents();
		registerListeners();
		build();
		dialog.pack();
	}

	private void initializeComponents() {
		// Modal, so setVisible(true) blocks its caller until the window is disposed.
		dialog = new JDialog(appController.getMainFrame(),true);
		sourceLabel = new JLabel("source file");
		targetLabel = new JLabel("target file");
		progressFile = new JProgressBar();
		progressAll = new JProgressBar();
		progressAll.setStringPainted(true);
		progressFile.setStringPainted(true);
		cancelButton = new JButton("cancel");
	}

	private void registerListeners() {
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				canceled = true;
				setVisible(false);
			}
		});
		dialog.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				activated = true;
				if(closing) {
					dialog.dispose();
				}
			}
		});
	}

	private void build() {
		int[] bgx = new int[]{ 4, 80,60, 8, 80,60 ,4};
		int[] bgy = new int[]{ 4, 18, 4, 18, 4, 18, 4, 18, 4, 40, 4, 0, 4 };
		
		BGDesign des = new BGDesign(bgx, bgy);
		des.setColumnWeight(1, 1).setColumnWeight(2, 1).setColumnWeight(4, 1).setColumnWeight(5, 1);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BGLayout(des));
		
		panel.add(sourceLabel,new BGConstraints(1,1).setW(5));
		panel.add(targetLabel,new BGConstraints(1,3).setW(5));
		panel.add(progressFile,new BGConstraints(1,5).setW(5));
		panel.add(progressAll,new BGConstraints(1,7).setW(5));
		panel.add(cancelButton,new BGConstraints(1,11,5,1).setAnchor("r"));
		
		dialog.setContentPane(panel);
		
	}

	public void setVisible(boolean b) {
		if(b){
			dialog.pack();
			SwingTools.centerComponent(appController.getMainFrame(),dialog);
			// Blocks here until the deferred dispose runs.
			dialog.setVisible(b);
		}
		else {
			// Both flags are changed only on the event thread, here and in windowActivated, so
			// whichever comes second, the activation or the close request, performs the dispose.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					closing = true;
					if(activated) {
						dialog.dispose();
					}
				}
			});
		}
	}

	public void copyProcessStarted(int files) {
		progressAll.setMaximum(files);		
	}

	public void copyProcessFinished() {
		setVisible(false);
	}

	/**
	 * The file bar's maximum is set to size, and setProgressOfFileNext adds one per step, so size
	 * must count the steps the copy reports for this file.
	 */
	public void copyOfFileStarted(String sName, String tName, int size) {
		sourceLabel.setText(sName);
		targetLabel.setText(tName);
		progressFile.setMaximum(size);		
	}

	public void copyOfFileFinished() {
		// With three files, the second call moves the overall bar to 2 of 3, which shows 67
		// percent; the file bar is filled and then reset to 0 for the next file.
		progressAll.setValue(progressAll.getValue()+1);
		progressFile.setValue(progressFile.getMaximum());
		progressFile.setValue(0);
	}

	public void setProgressOfFileNext() {
		progressFile.setValue(progressFile.getValue()+1);
	}
	
	public void setProgressOfAllNext() {
		// Advances the overall bar on its own; copyOfFileFinished advances the same bar as well.
		progressAll.setValue(progressAll.getValue()+1);
	}

	public boolean isCanceled() {
		return canceled;
	}
	

}
