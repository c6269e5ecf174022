/*
 * Creates one instance of each action and hands it out through getters, so the menu bar, tool bar
 * and other callers share the same Action objects. After creating them, it loads
 * "/keyboard.properties" from the classpath and gives it to the inherited ActionManager as mapping
 * properties, then registers nine of the actions there under "action.*" keys. It also listens to
 * the GuiManager and sets each action's display name from the resource bundle whenever settings
 * may have changed.
 */
package net.telvomex.jkc.actions;

import java.io.InputStream;
import java.util.Properties;

import javax.swing.Action;

import net.telvomex.graphic.ActionManager;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;

public class JkcActions extends ActionManager implements GuiListener
{
    /**
     * Kept only as a reference; each action gets its own controller in the constructor.
     */
    private AppController appController;

    private Action viewAction;
    private Action editAction;
    private Action copyAction;
    private Action moveAction;
    private Action renameAction;
    private Action newFolderAction;
    private Action deleteAction;
    private Action refreshAction;
    private Action exitAction;
    private Action compareAction;
    private Action invertAction;
    private Action toggleAction;
    private Action deselectAllAction;
    private Action deselectGroupAction;
    private Action selectAllAction;
    private Action selectGroupAction;
    private Action settingsAction;
    private Action chooseFTPServerAction;
    private Action changeSideAction;
    
    public JkcActions(AppController appController)
    {
        // Each action receives the controller so that, when triggered, it can reach the side
        // manager, dialogs and main frame.
        this.appController = appController;

        viewAction = new JkcViewAction(appController);
        editAction = new JkcEditAction(appController);
        copyAction = new JkcCopyAction(appController);
        moveAction = new JkcMoveAction(appController);
        renameAction = new JkcRenameAction(appController);
        newFolderAction = new JkcNewFolderAction(appController);
        deleteAction = new JkcDeleteAction(appController);
        refreshAction = new JkcRefreshAction(appController);
        exitAction = new JkcExitAction(appController);
        compareAction = new JkcCompareAction(appController);
        invertAction = new JkcInvertAction(appController);
        toggleAction = new JkcToggleAction(appController);
        deselectAllAction = new JkcDeselectAllAction(appController);
        deselectGroupAction = new JkcDeselectGroupAction(appController);
        selectAllAction = new JkcSelectAllAction(appController);
        selectGroupAction = new JkcSelectGroupAction(appController);
        settingsAction = new JkcSettingsAction(appController);
        chooseFTPServerAction = new JkcChooseFTPServerAction(appController);
        changeSideAction = new JkcChangeSideAction(appController);
        
        

        // If the resource is missing, getResourceAsStream returns null and load throws a
        // NullPointerException. The catch prints it and construction continues with an empty
        // Properties.
        Properties prop = new Properties();

        // The leading "/" resolves the name from the classpath root, not from GuiManager's
        // package; try-with-resources closes the stream after loading.
        try (InputStream in = GuiManager.class.getResourceAsStream("/keyboard.properties"))
        {
            prop.load(in);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // The mappings are handed over before any addAction call, even when they are empty.
        setMappingProperties(prop);

        // Only these nine actions are registered by key; refresh, exit, compare, the select and
        // deselect actions, settings, FTP and change side are reached only through the getters.
        addAction("action.view", viewAction);
        addAction("action.edit", editAction);
        addAction("action.copy", copyAction);
        addAction("action.move", moveAction);
        addAction("action.rename", renameAction);
        addAction("action.newfolder", newFolderAction);
        addAction("action.delete", deleteAction);
        addAction("action.invert", invertAction);
        addAction("action.toggle", toggleAction);
        

        // The listener is registered after all nineteen action fields are set, because
        // propertyMayHaveChanged dereferences every one of them.
        appController.getGuiManager().addGuiListener(this);
    }

    /**
     * Each getter returns the single instance created in the constructor, so all callers bind to
     * the same action.
     */
    public Action getCopyAction()
    {
        return copyAction;
    }

    public Action getMoveAction()
    {
        return moveAction;
    }

    public Action getRenameAction()
    {
        return renameAction;
    }

    public Action getDeleteAction()
    {
        return deleteAction;
    }

    public Action getViewAction()
    {
        return viewAction;
    }

    public Action getNewFolderAction()
    {
        return newFolderAction;
    }

    public Action getEditAction()
    {
        return editAction;
    }

    public Action getRefreshAction()
    {
        return refreshAction;
    }

    public Action getExitAction()
    {
        return exitAction;
    }

    public Action getCompareAction()
    {
        return compareAction;
    }

    public Action getInvertAction()
    {
        return invertAction;
    }

    public Action getToggleAction()
    {
        return toggleAction;
    }

    public Action getDeselectAllAction()
    {
        return deselectAllAction;
    }

    public Action getDeselectGroupAction()
    {
        return deselectGroupAction;
    }

    public Action getSelectAllAction()
    {
        return selectAllAction;
    }

    public Action getSelectGroupAction()
    {
        return selectGroupAction;
    }

    public Action getSettingsAction()
    {
        return settingsAction;
    }

    public Action getChooseFTPServerAction()
    {
        return chooseFTPServerAction;
    }

    public Action getChangeSideAction()
    {
        return changeSideAction;
    }
    
    /**
     * Setting Action.NAME fires a property change that bound menu items and buttons pick up, so
     * their text follows the bundle. A missing key throws MissingResourceException and leaves the
     * later actions with their old names.
     */
    public void propertyMayHaveChanged(GuiManager guiManager)
    {
        viewAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.view"));
        editAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.edit"));
        copyAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.copy"));
        moveAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.move"));
        renameAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.rename"));
        newFolderAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.newfolder"));
        deleteAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.delete"));
        refreshAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.refresh"));
        exitAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.exit"));
        compareAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.compare"));
        invertAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.invert"));
        toggleAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.toggle"));
        deselectAllAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.deselectall"));
        deselectGroupAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.deselectgroup"));
        selectAllAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.selectall"));
        selectGroupAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.selectgroup"));
        settingsAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.settings"));
        chooseFTPServerAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.chooseftpserver"));
        changeSideAction.putValue(Action.NAME, guiManager.getResourceBundle().getString("action.changeside"));
    }   
}
