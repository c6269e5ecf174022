/*
 * Marks the differences between the two sides. For each side, every file row without a row of the
 * same name and size on the other side becomes selected, and every other row becomes deselected.
 * Any earlier selection on both sides is replaced.
 */
package net.telvomex.jkc.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import net.telvomex.jkc.FileBrowserModel;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.table.FileTableRowObject;

public class JkcCompareAction extends AbstractAction
{
    private AppController appController;

    public JkcCompareAction(AppController appController)
    {
        putValue(Action.SMALL_ICON, JkcIconFactory.COMPARE);
        this.appController = appController;
    }

    public void actionPerformed(ActionEvent evt)
    {   
        System.out.println("compare");
        // The left and right sides are used by position, not by which side is active.
        FileBrowserModel left = (FileBrowserModel)appController.getSideManager().getLeftSideComponent().getSystemFileBrowser().getTable().getModel();
        FileBrowserModel right = (FileBrowserModel)appController.getSideManager().getRightSideComponent().getSystemFileBrowser().getTable().getModel();
        // Both directions are needed so that files unique to either side get marked.
        markUnique(left, right);
        markUnique(right, left);
    }

    /**
     * marks each file of model that has no file of the same name and size in other
     */
    private void markUnique(FileBrowserModel model, FileBrowserModel other)
    {
        for(int i = 0; i < model.getRowCount(); i++)
        {
            FileTableRowObject row = (FileTableRowObject)model.getRow(i);
            // folders and the ".." row are not compared
            boolean found = !row.getFile().isFile();
            for(int j = 0; j < other.getRowCount() && !found; j++)
            {
                FileTableRowObject otherRow = (FileTableRowObject)other.getRow(j);
                // Only file rows on the other side count; "a.txt" of 10 bytes on one side and 12
                // bytes on the other matches neither way, so both rows are selected.
                found = otherRow.getFile().isFile() && row.get(1).equals(otherRow.get(1)) && row.get(3).equals(otherRow.get(3));
            }
            // Rows with a match and folder rows are explicitly deselected, which clears any
            // selection made before.
            model.setRowSelected(i, !found);
        }
    }
}
