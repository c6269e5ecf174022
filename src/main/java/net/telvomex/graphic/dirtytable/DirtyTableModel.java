/*
 * Extends the array table model so that each row object, cast to DirtyTableRowObject, carries a
 * marked flag. The methods read and write these marks by row index and fire row-update events so
 * attached views repaint. getSelectedRows and invertSelection scan the whole row array.
 */
package net.telvomex.graphic.dirtytable;

import java.util.ArrayList;
import java.util.List;

import net.telvomex.graphic.table.model.MyArrayTableModel;
import net.telvomex.graphic.table.sorter.MyColumnSorter;

public class DirtyTableModel extends MyArrayTableModel {
	public DirtyTableModel(int columnCount) {
		super(columnCount);
	}
	public DirtyTableModel(int columnCount, MyColumnSorter columnSorter) {
		super(columnCount, columnSorter);
	}
	/**
	 * Marks or unmarks rows min..max inclusive and fires one update for the whole span. With max
	 * below min, as in setAllRowsSelected on an empty model, the loop does not run.
	 */
	public void setRowsSelected(int min, int max, boolean flag) {
		for (int i = min; i <= max; i++) {
			((DirtyTableRowObject) getRows()[i]).setSelected(flag);
		}
		fireTableRowsUpdated(min, max);
	}
	public void setRowSelected(int row, boolean flag) {
		((DirtyTableRowObject) getRows()[row]).setSelected(flag);
		fireTableRowsUpdated(row, row);
	}
	public boolean isRowSelected(int row) {
		return ((DirtyTableRowObject) getRows()[row]).isSelected();
	}
	/**
	 * Returns the marked row objects themselves, in array order, not their indices.
	 */
	public List getSelectedRows() {
		List rows = new ArrayList();
		for (int i = 0, max = getRows().length; i < max; i++) {
			DirtyTableRowObject row = (DirtyTableRowObject) getRows()[i];
			if (row.isSelected()) {
				rows.add(row);
			}
		}
		return rows;
	}
	/**
	 * Flips every row and then fires a single update spanning 0..length-1.
	 */
	public void invertSelection() {
		int max = getRows().length;
		for (int i = 0; i < max; i++) {
			DirtyTableRowObject row = (DirtyTableRowObject) getRows()[i];
			row.setSelected(!row.isSelected());
		}
		fireTableRowsUpdated(0, max - 1);
	}
	public void setAllRowsSelected(boolean selected) {
		setRowsSelected(0, getRows().length - 1, selected);
	}
}
