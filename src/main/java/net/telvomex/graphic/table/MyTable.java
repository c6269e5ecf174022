/*
 * A JTable over a MyAbstractTableModel that sorts when a header is clicked and draws sort arrows
 * with MyTableHeaderRenderer.
 */
package net.telvomex.graphic.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import net.telvomex.graphic.table.model.MyAbstractTableModel;

public class MyTable extends JTable {

    MyAbstractTableModel tableModel;

    public MyTable(MyAbstractTableModel tableModel) {
        super(tableModel);
        this.tableModel = tableModel;
        init();
    }

    private void init() {
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The view index is turned into a model index because sorting works on model
                // columns; the sort direction flips against the current one, and nothing happens
                // until the model has a sorter.
                int col = getColumnModel().getColumnIndexAtX(e.getX());
                col = convertColumnIndexToModel(col);
                if (tableModel.getColumnSorter() != null) {
                    tableModel.sort(col, !tableModel.getColumnSorter().isAscending());
                }
            }
        });
        getTableHeader().setDefaultRenderer(new MyTableHeaderRenderer());
    }

    /**
     * Repaints and revalidates the header so the sort icon follows model changes.
     */
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        // The header can be null because a table's header can be replaced by null, so it is
        // checked before repainting.
        if (getTableHeader() != null) {
            getTableHeader().repaint();
            getTableHeader().validate();
        }
    }

}
