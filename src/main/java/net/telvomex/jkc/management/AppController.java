/*
 * Builds each part of the program once, in a fixed order, and hands the same object out through
 * its getters. Parts get the controller and find one another through it. main builds the
 * controller and shows the main frame.
 */
package net.telvomex.jkc.management;

import net.telvomex.graphic.SwingTools;
import net.telvomex.graphic.dirchooser.DirectoryChooser;
import net.telvomex.io.net.ftp.FTPSessionManager;
import net.telvomex.jkc.JkcCommandButtonBar;
import net.telvomex.jkc.JkcMainFrame;
import net.telvomex.jkc.JkcMenuBar;
import net.telvomex.jkc.JkcToolBar;
import net.telvomex.jkc.actions.JkcActions;
import net.telvomex.jkc.dialogs.FTPServerDialog;
import net.telvomex.jkc.dialogs.FileCopyDialog;
import net.telvomex.jkc.dialogs.SettingsDialog;
import net.telvomex.jkc.side.SideManager;

/**
 * Creates every part of the program once and hands it out
 */
public class AppController {
  private GuiManager guiManager;
  private FTPSessionManager ftpSessionManager;
  private JkcActions actions;
  private SideManager sideManager;
  private JkcMenuBar menuBar;
  private JkcToolBar toolBar;
  private JkcCommandButtonBar commandButtonBar;
  private JkcMainFrame mainFrame;
  private SettingsDialog settingsDialog;
  private FTPServerDialog ftpServerDialog;
  private FileCopyDialog fileCopyDialog;
  private DirectoryChooser directoryChooser;

  public AppController() {
    // each part asks for those made before it
    guiManager = new GuiManager();
    ftpSessionManager = new FTPSessionManager();
    // Each part from here on gets this controller before the constructor ends, so reading a getter
    // for a part assigned later gives null.
    actions = new JkcActions(this);
    sideManager = new SideManager(this);
    menuBar = new JkcMenuBar(this);
    toolBar = new JkcToolBar(this);
    commandButtonBar = new JkcCommandButtonBar(this);
    mainFrame = new JkcMainFrame(this);
    settingsDialog = new SettingsDialog(this);
    ftpServerDialog = new FTPServerDialog(this);
    fileCopyDialog = new FileCopyDialog(this);
    // Built after mainFrame, which it takes as its first argument; title and button texts are
    // passed as plain strings.
    directoryChooser = new DirectoryChooser(mainFrame, "choose directory", "ok", "cancel");
  }

  /**
   * Getters return the field set in the constructor; there is no setter, so each part stays the
   * same object for the life of the controller.
   */
  public GuiManager getGuiManager() {
    return guiManager;
  }

  public FTPSessionManager getFtpSessionManager() {
    return ftpSessionManager;
  }

  public JkcActions getActions() {
    return actions;
  }

  public SideManager getSideManager() {
    return sideManager;
  }

  public JkcMenuBar getMenuBar() {
    return menuBar;
  }

  public JkcToolBar getToolBar() {
    return toolBar;
  }

  public JkcCommandButtonBar getCommandButtonBar() {
    return commandButtonBar;
  }

  public JkcMainFrame getMainFrame() {
    return mainFrame;
  }

  public SettingsDialog getSettingsDialog() {
    return settingsDialog;
  }

  public FTPServerDialog getFtpServerDialog() {
    return ftpServerDialog;
  }

  public FileCopyDialog getFileCopyDialog() {
    return fileCopyDialog;
  }

  public DirectoryChooser getDirectoryChooser() {
    return directoryChooser;
  }

  public static void main(String[] args) {
    AppController appController = new AppController();
    // Everything is built in the constructor, so here only the size, place and visibility of the
    // frame are set.
    appController.getMainFrame().setSize(1000, 700);
    SwingTools.centerComponentOnScreen(appController.getMainFrame());
    appController.getMainFrame().setVisible(true);
    // SideManager asks for the left table's focus before the frame shows
    appController.getSideManager().setLeftActive();
  }
}
