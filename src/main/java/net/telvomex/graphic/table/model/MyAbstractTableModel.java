/*
 * Keeps an optional column sorter; sort(column, ascending) stores the column and direction in it
 * and then calls the subclass's sort(), which does the reordering. Without a sorter, sort() is
 * still called.
 */
package net.telvomex.graphic.table.model;

import javax.swing.table.AbstractTableModel;

import net.telvomex.graphic.table.sorter.MyColumnSorter;

/**
 * A table model whose rows can be sorted by a column
 */
public abstract class MyAbstractTableModel extends AbstractTableModel {

    private MyColumnSorter columnSorter;

    public MyAbstractTableModel(MyColumnSorter columnSorter) {
        this.columnSorter = columnSorter;
    }

    public MyColumnSorter getColumnSorter() {
        return columnSorter;
    }

    public void sort(int column, boolean ascending) {
        if (columnSorter != null) {
            columnSorter.setSorting(column, ascending);
        }
        sort();
    }

    public abstract void sort();
}
