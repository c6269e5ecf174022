/*
 * Describes a layout grid as parallel arrays of column widths, row heights and their weights, plus
 * groups of columns or rows meant to be equal. The constructors fill the arrays through the
 * setters and then call validate, which checks that the lengths match and that group indices
 * exist. The add methods grow the grid by copying arrays. An equal group is keyed by its own int[]
 * and maps to a snapshot of its members' original size and weight, which removal writes back.
 * Setters store and getters return the internal arrays, so outside edits change the design
 * directly.
 */
package net.telvomex.graphic.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class BGDesign implements Serializable {
	/**
	 * Index i of a size array and of its weight array describe the same row or column, and
	 * validate requires equal lengths.
	 */
	private int[] rowHeights;
	private int[] columnWidths;
	private int[] rowWeights;
	private int[] columnWeights;
	
	//  HashMap(indices[] -> original {size, weight} pairs)
	private HashMap equalColumns = new HashMap();
	/**
	 * The keys are int[] arrays, which HashMap compares by identity. Removing a group therefore
	 * needs the same array instance that was added.
	 */
	private HashMap equalRows = new HashMap();

	public BGDesign() {
		this(null, null);
	}
	/**
	 * The weights default to zero-filled arrays of the same length as the sizes.
	 */
	public BGDesign(int[] columnWidths, int[] rowHeights) {
		this(columnWidths, rowHeights, getNeutralIntArray(columnWidths == null ? 0 : columnWidths.length),
				getNeutralIntArray(rowHeights == null ? 0 : rowHeights.length));
	}
	public BGDesign(int[] columnWidths, int[] rowHeights, int[] columnWeights, int[] rowWeights) {
		// The order matters: each weights setter sizes a null argument from the sizes set just
		// before it.
		setRowHeights(rowHeights);
		setRowWeights(rowWeights);
		setColumnWidths(columnWidths);
		setColumnWeights(columnWeights);
		validate();
	}
	/**
	 * Repeats the last row's height and weight. On an empty grid it does nothing.
	 */
	public BGDesign addRow() {
		if (this.rowHeights.length > 0 && this.rowWeights.length > 0) {
			int lastWeight = this.rowWeights[this.rowWeights.length - 1];
			int lastRow = this.rowHeights[this.rowHeights.length - 1];
			
			return addRow(lastRow, lastWeight);
		}
		
		return this;
	}
	public BGDesign addRow(int row, int weight) {
		// Each append swaps in a new array, so arrays obtained earlier from the getters stop
		// tracking the design.
		this.rowHeights = concatIntToIntArray(this.rowHeights, row);
		this.rowWeights = concatIntToIntArray(this.rowWeights, weight);
		return this;
	}
	public BGDesign addColumn() {
		if (this.columnWidths.length > 0 && this.columnWeights.length > 0) {
			int lastWeight = this.columnWeights[this.columnWeights.length - 1];
			int lastColumn = this.columnWidths[this.columnWidths.length - 1];
			
			return addColumn(lastColumn, lastWeight);
		}
		
		return this;
	}
	public BGDesign addColumn(int column, int weight) {
		this.columnWidths = concatIntToIntArray(this.columnWidths, column);
		this.columnWeights = concatIntToIntArray(this.columnWeights, weight);
		return this;
	}
	/**
	 * Snapshots the current values of the listed rows, and a null or empty array is ignored. Every
	 * index must already exist, or the array access throws.
	 */
	public BGDesign addEqualRows(int[] equalRowsArray) {
		addEqualXXX(this.equalRows, equalRowsArray, this.rowHeights, this.rowWeights);
		return this;
	}
	public BGDesign addEqualColumns(int[] equalColumnsArray) {
		addEqualXXX(this.equalColumns, equalColumnsArray, this.columnWidths, this.columnWeights);
		return this;
	}
	/**
	 * Restores the snapshot values into the current arrays and drops the group. An array not added
	 * as a key is ignored.
	 */
	public BGDesign removeEqualRows(int[] equalRowsArray) {
		removeEqualXXX(this.equalRows, equalRowsArray, this.rowHeights, this.rowWeights);
		return this;
	}
	public BGDesign removeEqualColumns(int[] equalColumnsArray) {
		removeEqualXXX(this.equalColumns, equalColumnsArray, this.columnWidths, this.columnWeights);
		return this;
	}
	public BGDesign clearEqualRows() {
		// iterate over a copy, removeEqualRows modifies the map
		Iterator iter = new ArrayList(this.equalRows.keySet()).iterator();
		while (iter.hasNext()) {
			int[] equalRowsArray = (int[]) iter.next();
			removeEqualRows(equalRowsArray);
		}
		return this;
	}
	public BGDesign clearEqualColumns() {
		// iterate over a copy, removeEqualColumns modifies the map
		Iterator iter = new ArrayList(this.equalColumns.keySet()).iterator();
		while (iter.hasNext()) {
			int[] equalColumnsArray = (int[]) iter.next();
			removeEqualColumns(equalColumnsArray);
		}
		return this;
	}
	/**
	 * The argument is kept without copying, and null becomes an empty array.
	 */
	public BGDesign setColumnWidths(int[] columnWidths) {
		this.columnWidths = (columnWidths == null) ? new int[0] : columnWidths;
		return this;
	}
	public BGDesign setRowHeights(int[] rowHeights) {
		this.rowHeights = (rowHeights == null) ? new int[0] : rowHeights;
		return this;
	}
	public BGDesign setColumnWeights(int[] columnWeights) {
		// Null produces zero weights sized to the current widths, so this must run after
		// setColumnWidths.
		this.columnWeights = (columnWeights == null) ? new int[this.columnWidths.length] : columnWeights;
		return this;
	}
	public BGDesign setRowWeights(int[] rowWeights) {
		this.rowWeights = (rowWeights == null) ? new int[this.rowHeights.length] : rowWeights;
		return this;
	}
	public BGDesign setColumnWeight(int column, int weight) {
		if (column >= this.columnWeights.length) {
			throw new IllegalArgumentException("Column " + column + "does not exist!");
		}
		this.columnWeights[column] = weight;
		return this;
	}
	public BGDesign setRowWeight(int row, int weight) {
		if (row >= this.rowWeights.length) {
			throw new IllegalArgumentException("Row " + row + "does not exist!");
		}
		this.rowWeights[row] = weight;
		return this;
	}
	public BGDesign setColumnWidth(int column, int width) {
		if (column >= this.columnWidths.length) {
			throw new IllegalArgumentException("Column " + column + "does not exist!");
		}
		this.columnWidths[column] = width;
		return this;
	}
	public BGDesign setRowHeight(int row, int height) {
		if (row >= this.rowHeights.length) {
			throw new IllegalArgumentException("Row " + row + "does not exist!");
		}
		this.rowHeights[row] = height;
		return this;
	}
	/**
	 * Throws on length mismatch or on any group index at or past the count. It is called only by
	 * the constructor, so later edits are checked only when the caller invokes it.
	 */
	public BGDesign validate() {
		if (this.columnWeights.length != this.columnWidths.length) {
			throw new IllegalArgumentException("sometimes programmers are stupid ;-) \"this.columnWeights.length != this.columnWidths.length\"");
		}
		if (this.rowWeights.length != this.rowHeights.length) {
			throw new IllegalArgumentException("sometimes programmers are stupid ;-) \"this.rowWeights.length != this.rowHeights.length\"");
		}
		
		Iterator iter = this.equalColumns.keySet().iterator();
		while (iter.hasNext()) {
			int[] equalColumnsArray = (int[]) iter.next();
			for (int i = 0; i < equalColumnsArray.length; i++) {
				if (equalColumnsArray[i] >= this.columnWidths.length) {
					throw new IllegalArgumentException("sometimes programmers are stupid ;-) \"equal column index does not exist\"");
				}
			}
		}
		iter = this.equalRows.keySet().iterator();
		while (iter.hasNext()) {
			int[] equalRowsArray = (int[]) iter.next();
			for (int i = 0; i < equalRowsArray.length; i++) {
				if (equalRowsArray[i] >= this.rowHeights.length) {
					throw new IllegalArgumentException("sometimes programmers are stupid ;-) \"equal row index does not exist\"");
				}
			}
		}
		
		return this;
	}
	
	public int[] getRowHeights() {
		return this.rowHeights;
	}
	public int[] getColumnWidths() {
		return this.columnWidths;
	}
	public int[] getRowWeights() {
		return this.rowWeights;
	}
	public int[] getColumnWeights() {
		return this.columnWeights;
	}
	/**
	 * Returns the live key view, so it changes as groups are added or removed.
	 */
	public Collection getEqualColumns() {
		return this.equalColumns.keySet();
	}
	public Collection getEqualRows() {
		return this.equalRows.keySet();
	}
	
	/**
	 * Returns a copy one element longer, for example {3,5} plus 7 gives {3,5,7}.
	 */
	private int[] concatIntToIntArray(int[] array, int i) {
		int[] target = new int[array.length+1];
		int x;
		for (x = 0; x < array.length; x++) {
			target[x] = array[x];
		}
		target[x] = i;
		return target;
	}
	private void addEqualXXX(HashMap equalXXX, int[] equalXXXArray, int[] XXXArray, int[] XXXWeights) {
		if (equalXXXArray == null || equalXXXArray.length == 0) {
			return;
		}
		// Row i holds {size, weight} for index equalXXXArray[i]. For example, group {1,3} with
		// heights {10,20,30,40} and weights {0,1,0,2} gives {{20,1},{40,2}}.
		int[][] originalValues = new int[equalXXXArray.length][2];
		for (int i = 0; i < equalXXXArray.length; i++) {
			originalValues[i][0] = XXXArray[equalXXXArray[i]];
			originalValues[i][1] = XXXWeights[equalXXXArray[i]];
		}
		// Only the snapshot is stored, and the sizes themselves are left unchanged here.
		equalXXX.put(equalXXXArray, originalValues);
	}
	private void removeEqualXXX(HashMap equalXXX, int[] equalXXXArray, int[] XXXArray, int[] XXXWeights) {
		if (equalXXXArray == null || !equalXXX.containsKey(equalXXXArray)) {
			return;
		}
		int[][] originalValues = (int[][]) equalXXX.get(equalXXXArray);
		for (int i = 0; i < equalXXXArray.length; i++) {
			int index = equalXXXArray[i];
			XXXArray[index] = originalValues[i][0];
			XXXWeights[index] = originalValues[i][1];
		}
		equalXXX.remove(equalXXXArray);
	}
	private static int[] getNeutralIntArray(int size) {
		int[] array = new int[size];
		// Java already zero-fills new arrays, so the fill does not change the result.
		Arrays.fill(array, 0);
		return array;
	}
}
