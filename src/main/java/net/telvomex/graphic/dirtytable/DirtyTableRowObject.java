/*
 * Adds to each table row a mark flag, false at first, kept apart from the table's own selection.
 */
package net.telvomex.graphic.dirtytable;

import net.telvomex.graphic.table.MyTableRowObject;

/**
 * A row that carries its mark
 */
public abstract class DirtyTableRowObject implements MyTableRowObject {

	private boolean selected = false;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
