/*
 * Right-aligns the value's text; all colours and borders come from the base renderer.
 */
package net.telvomex.graphic.table.renderer;

import javax.swing.SwingConstants;

/**
 * Shows a size right-aligned
 */
public class SizeTableCellRenderer extends MyTableCellRenderer {

    public SizeTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
