/*
 * Writes a date as short date and time in the default locale, and leaves the cell empty for null.
 */
package net.telvomex.graphic.table.renderer;

import java.text.DateFormat;

/**
 * Shows a date with its time
 */
public class DateTableCellRenderer extends MyTableCellRenderer {

    private DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    protected void setValue(Object value) {
        setText(value == null ? "" : format.format(value));
    }
}
