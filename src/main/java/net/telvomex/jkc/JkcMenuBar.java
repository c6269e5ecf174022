/*
 * Builds the menu bar and fills its menus with the shared Action objects from the controller. Each
 * menu item is bound to its action, so it follows the action's name, icon and enabled state, just
 * as the tool bar buttons do. Menus appear left to right in the order the init methods run. The
 * labels start as literal strings; propertyMayHaveChanged replaces them with texts from the
 * GuiManager's resource bundle.
 */
package net.telvomex.jkc;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;

public class JkcMenuBar extends JMenuBar implements GuiListener
{
    private AppController appManager;
    
    /**
     * Literal labels are only shown until the first propertyMayHaveChanged call replaces them.
     */
    private JMenu commands = new JMenu("commands");
    private JMenu net = new JMenu("ftp");
    private JMenu settings = new JMenu("settings");
    private JMenu view = new JMenu("view");
    private JMenu filter = new JMenu("filter");
    private JMenu select = new JMenu("select");
    private JMenu help = new JMenu("help");

    public JkcMenuBar(AppController appMngr)
    {
        this.appManager = appMngr;
        // The call order sets the menu order: commands, select, ftp, view, filter, settings.
        initCommands();
        initSelect();
        initNet();
        initView();
        initFilter();
        initSettings();
        
        appManager.getGuiManager().addGuiListener(this);
    }
    
    private void initCommands()
    {
        this.add(commands);
        commands.add(appManager.getActions().getCopyAction());
        commands.add(appManager.getActions().getMoveAction());
        commands.add(appManager.getActions().getRenameAction());
        commands.add(appManager.getActions().getDeleteAction());
    }
    
    private void initSelect()
    {
        this.add(select);
        select.add(appManager.getActions().getSelectAllAction());
        select.add(appManager.getActions().getDeselectAllAction());
        select.add(appManager.getActions().getSelectGroupAction());
        select.add(appManager.getActions().getDeselectGroupAction());
    }
    
    private void initNet()
    {
        this.add(net);
        
        // Wrapping the action in a JMenuItem binds it the same way JMenu.add(Action) does for the
        // other menus.
        net.add(new JMenuItem(appManager.getActions().getChooseFTPServerAction()));
    }
    
    private void initSettings()
    {
        this.add(settings);
        
        settings.add(new JMenuItem(appManager.getActions().getSettingsAction()));
    }   
    
    private void initView()
    {
        this.add(view);
    }   
    
    private void initFilter()
    {
        this.add(filter);
    } 
    
    /**
     * ResourceBundle.getString throws MissingResourceException for an absent key, which would
     * leave the remaining menus with their old labels.
     */
    public void propertyMayHaveChanged(GuiManager guiManager)
    {
        commands.setText(guiManager.getResourceBundle().getString("menu.commands"));
        net.setText(guiManager.getResourceBundle().getString("menu.net"));
        settings.setText(guiManager.getResourceBundle().getString("menu.settings"));
        view.setText(guiManager.getResourceBundle().getString("menu.view"));
        filter.setText(guiManager.getResourceBundle().getString("menu.filter"));
        select.setText(guiManager.getResourceBundle().getString("menu.select"));
    }    
}
