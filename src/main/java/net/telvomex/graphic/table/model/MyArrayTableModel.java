/*
 * Serves table cells from an array of rows, each cell read through the row's get(column), with a
 * column count fixed at construction. setRows keeps the given array, and sort() reorders that same
 * array in place with the sorter, then tells the table that all data changed.
 */
package net.telvomex.graphic.table.model;

import java.util.Arrays;

import net.telvomex.graphic.table.MyTableRowObject;
import net.telvomex.graphic.table.sorter.MyColumnSorter;

/**
 * A table model over an array of rows
 */
public class MyArrayTableModel extends MyAbstractTableModel {

    private int columnCount;
    private MyTableRowObject[] rows = new MyTableRowObject[0];

    public MyArrayTableModel(int columnCount) {
        this(columnCount, null);
    }

    public MyArrayTableModel(int columnCount, MyColumnSorter columnSorter) {
        super(columnSorter);
        this.columnCount = columnCount;
    }

    public MyTableRowObject[] getRows() {
        return rows;
    }

    public void setRows(MyTableRowObject[] rows) {
        this.rows = rows;
        fireTableDataChanged();
    }

    public MyTableRowObject getRow(int row) {
        return rows[row];
    }

    public void sort() {
        // With no sorter the rows keep their order and no change event is sent.
        if (getColumnSorter() != null) {
            Arrays.sort(rows, getColumnSorter());
            fireTableDataChanged();
        }
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getValueAt(int row, int column) {
        return rows[row].get(column);
    }
}
