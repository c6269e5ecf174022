/*
 * Lays out a single row of command buttons, each built from an action the controller supplies, so
 * a click runs the same action as any other trigger of it. All nine buttons are forced to a common
 * width. Move and rename overlap in one grid cell, and shiftPressed and shiftReleased swap which
 * of the two is visible. The constructor ends in the released state.
 */
package net.telvomex.jkc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.telvomex.graphic.SwingTools;
import net.telvomex.jkc.management.AppController;

public class JkcCommandButtonBar extends JPanel{

    private AppController appController;
    private JButton copyButton,
                    moveButton,
                    renameButton,
                    deleteButton,
                    viewButton,
                    editButton,
                    newFolderButton,
                    refreshButton,
                    exitButton;

    /**
     * Expects appController.getActions() to return the full action set; each button takes its
     * label and behaviour from its action.
     */
    public JkcCommandButtonBar(AppController appController){
        this.appController = appController;
        setLayout(new GridBagLayout());

        viewButton = new JButton(appController.getActions().getViewAction());
        editButton = new JButton(appController.getActions().getEditAction());
        copyButton = new JButton(appController.getActions().getCopyAction());
        moveButton = new JButton(appController.getActions().getMoveAction());
        renameButton = new JButton(appController.getActions().getRenameAction());
        
        newFolderButton = new JButton(appController.getActions().getNewFolderAction());
        deleteButton = new JButton(appController.getActions().getDeleteAction());
        refreshButton = new JButton(appController.getActions().getRefreshAction());
        exitButton = new JButton(appController.getActions().getExitAction());

        // Equalizes widths across all nine buttons, the hidden one of move and rename included,
        // which keeps column 3 the same width whichever of the two is showing.
        SwingTools.setCompsToEqualWidths(new JComponent[]{
            viewButton,
            editButton,
            copyButton,
            moveButton,
            renameButton,
            newFolderButton,
            deleteButton,
            refreshButton,
            exitButton
        }, SwingTools.FLAG_SCALE_ALL_WIDTH | SwingTools.FLAG_SCALE_BY_MIN);

        // Columns 0 to 7 of row 1 each get weightx 1.0, so spare width is shared evenly; nine
        // buttons fit in eight columns because move and rename both use column 3.
        add(viewButton,			new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(editButton,			new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(copyButton,			new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        // move and rename share a cell; only one is visible at a time depending on shift
        add(moveButton,			new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(renameButton,		new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));

        add(newFolderButton,	new GridBagConstraints(4, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(deleteButton,		new GridBagConstraints(5, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(refreshButton,		new GridBagConstraints(6, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(exitButton,			new GridBagConstraints(7, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    
        // Starts with move shown and rename hidden; without this call both buttons would be
        // visible and drawn over each other in column 3.
        shiftReleased();
    
    }

    
    /**
     * Shows rename in the shared cell in place of move; shiftReleased must follow to bring move
     * back.
     */
    public void shiftPressed(){
        renameButton.setVisible(true);
        moveButton.setVisible(false);
    }
    
    public void shiftReleased(){
        renameButton.setVisible(false);
        moveButton.setVisible(true);
    }

}
