package net.telvomex.graphic.table.sorter;

import java.util.Comparator;

/**
 * Compares the rows of a table by one column, ascending or descending
 */
public abstract class MyColumnSorter implements Comparator {

    private int colIndex = 0;
    private boolean ascending = true;

    public int getColIndex() {
        return colIndex;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setSorting(int colIndex, boolean ascending) {
        this.colIndex = colIndex;
        this.ascending = ascending;
    }
}
