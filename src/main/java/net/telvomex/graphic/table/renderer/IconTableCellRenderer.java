package net.telvomex.graphic.table.renderer;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Shows an icon in the middle of the cell
 */
public class IconTableCellRenderer extends MyTableCellRenderer {

    public IconTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    protected void setValue(Object value) {
        setIcon((Icon) value);
        setText("");
    }
}
