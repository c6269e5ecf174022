/*
 * Builds the main window from parts supplied by the AppController: the tool bar on top, the two
 * file-browser sides in a horizontal split pane, and the command button bar under that split. The
 * menu bar is also taken from the controller. Key bindings on the root pane forward Shift presses
 * and releases from anywhere in the window to the command button bar. As a GUI listener, the frame
 * shows or hides the tool bar and the command bar from the "commons.showtoolbar" and
 * "commons.showcommandbar" settings.
 */
package net.telvomex.jkc;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;

public class JkcMainFrame extends JFrame implements GuiListener
{
    /**
     * Controller that supplies the menu bar, tool bar, command bar and both sides; it is kept for
     * the key actions and the listener callback.
     */
    AppController appManager;
    
    private BorderLayout borderLayout = new BorderLayout();
    /**
     * The two empty panels only fill the constructor arguments; init replaces them with the left
     * and right side components.
     */
    private JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
    
    public JkcMainFrame(AppController ap)
    {
        setIconImage(JkcIconFactory.ICON.getImage());
        this.appManager = ap;
        init();
        registerListener();
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Registering with the GuiManager makes propertyMayHaveChanged run on settings changes; it
        // comes after init, so the tool bar and command bar are already placed when it runs.
        appManager.getGuiManager().addGuiListener(this);
    }
    
    private void init()
    {
        // A proportional divider location only takes effect once the pane has a size; the resize
        // weight of 0.5 shares any extra width evenly between the sides.
        splitPane.setDividerLocation(0.5);
        splitPane.setDividerSize(10);
        splitPane.setResizeWeight(0.5);                       
        // With traversal keys disabled, Tab and Shift+Tab on the split pane arrive as key events
        // instead of being used to move focus.
        splitPane.setFocusTraversalKeysEnabled(false);
       
        this.setJMenuBar(appManager.getMenuBar());
        this.setTitle("JKnightCommander 0.0.1 pre alpha");

        splitPane.setLeftComponent(appManager.getSideManager().getLeftSideComponent());
        splitPane.setRightComponent(appManager.getSideManager().getRightSideComponent());
        
        // The inner panel keeps the command bar under the split only, while the tool bar spans the
        // full width above both.
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(borderLayout);
        tmpPanel.add(splitPane, BorderLayout.CENTER);                      
        tmpPanel.add(appManager.getCommandButtonBar(), BorderLayout.SOUTH);
        
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(appManager.getToolBar(), BorderLayout.NORTH);
        this.getContentPane().add(tmpPanel, BorderLayout.CENTER);   
    }
    
    private void registerListener()
    {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane fires whichever child has focus;
        // "shift pressed SHIFT" matches the Shift key going down and "released SHIFT" matches it
        // coming up.
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("shift pressed SHIFT"), "shiftpressed");        
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("released SHIFT"), "shiftreleased");        
        
        this.getRootPane().getActionMap().put("shiftpressed", new AbstractAction() {
            public void actionPerformed(ActionEvent e)
            {
                appManager.getCommandButtonBar().shiftPressed();
            }            
        });

        this.getRootPane().getActionMap().put("shiftreleased", new AbstractAction() {
            public void actionPerformed(ActionEvent e)
            {
                appManager.getCommandButtonBar().shiftReleased();
            }            
        });
    }   
    
    /**
     * Both flags are read on every call, so a call with unchanged settings just applies the same
     * visibility again.
     */
    public void propertyMayHaveChanged(GuiManager guiManager)
    {
        appManager.getToolBar().setVisible(guiManager.getBoolean("commons.showtoolbar"));
        appManager.getCommandButtonBar().setVisible(guiManager.getBoolean("commons.showcommandbar"));
    }
}
