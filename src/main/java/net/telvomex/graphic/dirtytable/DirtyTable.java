/*
 * Keeps a second, multi-row "marked" selection inside the row objects of a DirtyTableModel,
 * separate from the Swing selection model, which holds only a single cursor row. A right-button
 * press or a Ctrl+left press flips the mark on the pressed row, and a drag then applies that same
 * state to every row it sweeps. Shift-click marks the range from the previous click, and Space
 * flips the cursor row and steps down. The fields min, max, flag and yPoint carry drag state from
 * press through drag to release. prepareRenderer draws the marks as the selection, and focus
 * changes repaint the table.
 */
package net.telvomex.graphic.dirtytable;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import net.telvomex.graphic.table.MyTable;

public class DirtyTable extends MyTable {
	DirtyTableModel dtm;

	/**
	 * Inclusive bounds of the rows swept by the current right or Ctrl drag, and -1 while no drag
	 * is running.
	 */
	private int min = -1;
	private int max = -1;
	/**
	 * The mark state that the current drag writes to every swept row. It is set on press to the
	 * opposite of the pressed row's mark.
	 */
	private boolean flag = false;
	/**
	 * Y coordinate of the last drag point that landed on a row. When the pointer leaves the rows,
	 * this decides whether the range grows to the top or to the bottom.
	 */
	private int yPoint = -1;
	
	/**
	 * Row of the previous click with any button, or -1 if that click missed the rows. It anchors
	 * the Shift-click range.
	 */
	int lastLeftSelectedRow = -1;

	public DirtyTable(DirtyTableModel dtm) {
		super(dtm);
		this.dtm = dtm;

		// The cursor stays a single row, so multi-row state can exist only as model marks.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int clickedRow = rowAtPoint(e.getPoint());
				// the rows from the last click to this one, whichever is first
				if (e.isShiftDown() && lastLeftSelectedRow != -1 && clickedRow != -1 && lastLeftSelectedRow < getRowCount()) {
					// For example, a click on row 7 followed by a Shift-click on row 3 marks rows
					// 3 through 7. The getRowCount check drops an anchor that the table has since
					// outgrown.
					dtm.setRowsSelected(Math.min(lastLeftSelectedRow, clickedRow), Math.max(lastLeftSelectedRow, clickedRow), true);
				}
				lastLeftSelectedRow = clickedRow;
			}
			public void mousePressed(MouseEvent e) {
				// Taking focus lets the Space key listener receive events and triggers the focus
				// repaint.
				requestFocus();
				_mousePressed(e);
			}
			public void mouseReleased(MouseEvent e) {
				_mouseReleased(e);
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				_mouseDragged(e);
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				_keyPressed(e);
			}
		});
		// A repaint is needed because hasFocus in prepareRenderer depends on isFocusOwner.
		super.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				repaint();
			}
			public void focusGained(FocusEvent e) {
				repaint();
			}
		});
	}

	/**
	 * Returns the marked row objects. If none are marked, it returns a one-element list with the
	 * row at the selection model's anchor, so callers still get the cursor row.
	 */
	public List getDirtySelectedRows() {
		List selectedRows = new ArrayList(getDirtyTableModel().getSelectedRows());
		if (selectedRows.size() == 0) {
			int anchorSelectionIndex = getSelectionModel().getAnchorSelectionIndex();
			selectedRows.add(getDirtyTableModel().getRow(anchorSelectionIndex));
		}
		return selectedRows;
	}

	public DirtyTableModel getDirtyTableModel() {
		return (DirtyTableModel) getModel();
	}
	
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Object value = getValueAt(row, column);
		
		// Selection highlighting comes from the model marks, not from the JTable selection. Only
		// the anchor row shows focus, and only while the table owns focus.
		boolean isSelected = getDirtyTableModel().isRowSelected(row);
		boolean hasFocus     = selectionModel.getAnchorSelectionIndex()==row && isFocusOwner();
				
		return renderer.getTableCellRendererComponent(this, value, isSelected, hasFocus, row, column);
	}
	
	final void _mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e) || (SwingUtilities.isLeftMouseButton(e) && e.isControlDown())) {
			Point point = e.getPoint();
			int row = rowAtPoint(point);
			// Pressing an unmarked row sets flag to true, so the following drag marks rows.
			// Pressing a marked row makes the drag unmark them.
			flag = !dtm.isRowSelected(row);
			min = row;
			max = row;
			yPoint = point.y;
			dtm.setRowSelected(row, flag);
		}
	}

	public void _mouseReleased(MouseEvent e) {
		min = -1;
		max = -1;
		yPoint = -1;
	}

	/**
	 * The range only grows during a drag. For example, a press on row 5, a drag to row 8 and then
	 * back to row 6 leaves min=5 and max=8, so rows 5..8 all stay set.
	 */
	final void _mouseDragged(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e) || (SwingUtilities.isLeftMouseButton(e) && e.isControlDown())) {
			Point point = e.getPoint();
			int row = rowAtPoint(point);

			// Row -1 means the pointer is outside the rows. Above the last row-hit y the range
			// extends to row 0, otherwise to the last row.
			if (row == -1) {
				if (point.y < yPoint) {
					min = 0;
				} else {
					max = getRowCount() - 1;
				}
			} else {
				yPoint = point.y;
				if (row < min || min == -1) {
					min = row;
				}
				if (row > max || max == -1) {
					max = row;
				}
			}
			// The whole accumulated range is rewritten on every drag event, not just the newly
			// reached row.
			dtm.setRowsSelected(min, max, flag);
		}
	}
	
	final void _keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			toggleSelectedRow();
		}
	}

	/**
	 * Flips the mark of the cursor row and moves the cursor down
	 */
	public void toggleSelectedRow() {
		int row = getSelectedRow();
		if (row == -1) return;
		boolean selected = dtm.isRowSelected(row);
		dtm.setRowSelected(row, !selected);
		// Moving the cursor down lets repeated Space presses walk through the table one row at a
		// time.
		row++;
		getSelectionModel().setSelectionInterval(row, row);
	}
}
