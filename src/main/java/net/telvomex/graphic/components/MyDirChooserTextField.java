/*
 * Text field that completes directory paths with the Tab key and reports the outcome of Enter to
 * its own listeners. Tab cycles through matching subdirectories. Enter classifies the text as an
 * FTP URL, a readable directory or an error, and fires an ActionEvent for that case. userInput
 * holds what the user typed so the field can return to it after cycling. possibleValueIterator
 * holds the position in the current cycle, and null means no cycle is in progress.
 */
package net.telvomex.graphic.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTextField;

import net.telvomex.graphic.SwingTools;
import net.telvomex.jkc.JkcToolbox;

public class MyDirChooserTextField extends JTextField {

  /**
   * These values are passed as the ActionEvent id, and the matching constant name is passed as its
   * command string.
   */
  public static int ACTION_COMMAND_ERROR = 0;
  public static int ACTION_COMMAND_GET_THE_FILE = 1;
  public static int ACTION_COMMAND_GET_THE_FTP_URL = 2;

  /**
   * Non-null only while a Tab cycle is under way. Typing or a finished cycle sets it back to null.
   */
  private Iterator possibleValueIterator;
  private String userInput;
  private Color possibleValueColor = Color.red.darker().darker();

  /**
   * A HashSet, so adding a listener twice registers it once and notification order is not defined.
   */
  private Set actionListenerSet = new HashSet();

  /**
   * Stays null until Enter is pressed on an existing, readable directory.
   */
  File directory;
  
  public MyDirChooserTextField(){
    super();
    this.setFont(new Font(Font.DIALOG, Font.BOLD, 12));
  	// Without this, Tab would move focus instead of reaching the key listener below.
  	this.setFocusTraversalKeysEnabled(false);
  	this.addKeyListener(new KeyAdapter(){
      public void keyTyped(KeyEvent keyEvent) {
        // Any typed key other than Tab ends a running cycle and makes the current text the new
        // base input.
        if(keyEvent.getKeyChar() != '\t'){
          setUserInput(getText());
        }
      }
      public void keyPressed(KeyEvent keyEvent) {
        if(keyEvent.getKeyChar() == '\t'){
          stepThrough();
        }
      }
      public void keyReleased(KeyEvent keyEvent) {
        if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
          setUserInput(getText());
          if(getText().matches("^[fF][tT][pP]:[/\\\\]{2}.*")) {
            throwActionEvent(new ActionEvent(MyDirChooserTextField.this, ACTION_COMMAND_GET_THE_FTP_URL, "ACTION_COMMAND_GET_THE_FTP_URL"));
          }
          else {
            File directoryCandidate = new File(getText());
            if (directoryCandidate.exists() && directoryCandidate.canRead() && directoryCandidate.isDirectory()){
              directory = directoryCandidate;
              throwActionEvent(new ActionEvent(MyDirChooserTextField.this, ACTION_COMMAND_GET_THE_FILE, "ACTION_COMMAND_GET_THE_FILE"));
            }
            else {
              // The text turns red and stays red until the next typed key or completion step
              // resets the colour.
              setForeground(Color.red);
              throwActionEvent(new ActionEvent(MyDirChooserTextField.this, ACTION_COMMAND_ERROR, "ACTION_COMMAND_ERROR"));
            }
          }
        }
      }
    });
  }

  public File getDirectory(){
    return directory;
  }
  
  public File getRoot(){
    return JkcToolbox.getRoot(directory);
  }
  
  public void addActionListener(ActionListener al){
    actionListenerSet.add(al);
  }

  public void removeActionListener(ActionListener al){
    actionListenerSet.remove(al);
  }

  /**
   * Calls listeners synchronously on the calling thread, so each one runs before this returns.
   */
  final void throwActionEvent(ActionEvent ae){
    Iterator it = actionListenerSet.iterator();
    while(it.hasNext()){
      ((ActionListener)it.next()).actionPerformed(ae);
    }
  }

  /**
   * The first Tab builds the candidate list. A single match, such as "/ho" with only "/home"
   * matching, is applied directly as "/home/" and made the new base input, so the next Tab lists
   * inside it. With several matches each Tab shows the next one in dark red, and the Tab after the
   * last restores the typed text in black. With no matches, the first Tab just restores the typed
   * text.
   */
  final void stepThrough() {
    if(possibleValueIterator == null){
      List possibleValueList = getPossibleFiles(getText()); 
      possibleValueIterator = possibleValueList.iterator();
      if (possibleValueList.size() == 1){
        String newValue = (String)possibleValueIterator.next();
        setText(newValue);
        setUserInput(newValue);
        return;
      }
    }
    if (possibleValueIterator.hasNext()) {
      setText((String)possibleValueIterator.next());
      setForeground(possibleValueColor);
    }
    else {
      setText(userInput);
      setForeground(Color.black);
      possibleValueIterator = null;
    }
  }

  private List getPossibleFiles(String userInputPath) {
    // Side effect: records the current text as the base input that the cycle returns to.
    userInput = userInputPath;

    // Splits at the last separator, so "/usr/lo" gives the directory "/usr/" and the prefix "lo".
    String directoryString = userInputPath.substring(0,userInputPath.lastIndexOf(File.separator) + 1);
    String filePrefixString = userInputPath.substring(userInputPath.lastIndexOf(File.separator) + 1);

    File[] files = new File(directoryString).listFiles();
    List list = new ArrayList();
    
		// listFiles returns null when the path does not denote a readable directory, so the file
		// system roots become the candidates instead.
		if (files == null) {
			files = File.listRoots();
		}
    
    for(int i = 0; i < files.length; i++) {
      File file = files[i];
      if (file.isDirectory()) {
        // The prefix match ignores case, and only directories are offered.
        if (file.getName().toLowerCase().startsWith(filePrefixString.toLowerCase())) {
          // The trailing separator lets the next completion step list inside the chosen directory.
          list.add(file.getAbsolutePath() + File.separator);
        } 
      }
    }
    
    return list;
  }

  final void setUserInput(String input){
    possibleValueIterator = null;
    userInput = input;
    setForeground(Color.black);
  }
  
  /**
   * Demo: shows one field in a centred 300×100 window that exits the program when closed.
   */
  public static void main(String[] args) {
    JFrame f = new JFrame();
    f.getContentPane().add(new MyDirChooserTextField());
    f.setSize(300,100);
    SwingTools.centerComponentOnScreen(f);
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.show();
  }
}
