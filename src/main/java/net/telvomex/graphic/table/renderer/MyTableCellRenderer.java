/*
 * Colours each table cell by two flags: the focus flag wins for the background and the mark flag
 * wins for the foreground, so a focused, marked cell gets the focus background and the selected
 * foreground. Colours and borders come from the setters; subclasses supply only setValue.
 */
package net.telvomex.graphic.table.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the cursor row (hasFocus) in the focus colours and the marked rows
 * (isSelected) in the selected foreground
 */
public class MyTableCellRenderer extends DefaultTableCellRenderer {

    private Color focusBackground;
    private Color focusForeground;
    private Color selectedBackground;
    private Color selectedForeground;
    private Border focusBorder;
    private Border noFocusBorder;

    public void setFocusBackground(Color focusBackground) {
        this.focusBackground = focusBackground;
    }

    public void setFocusForeground(Color focusForeground) {
        this.focusForeground = focusForeground;
    }

    public void setSelectedBackground(Color selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    public void setSelectedForeground(Color selectedForeground) {
        this.selectedForeground = selectedForeground;
    }

    public void setFocusBorder(Border focusBorder) {
        this.focusBorder = focusBorder;
    }

    public void setNoFocusBorder(Border noFocusBorder) {
        this.noFocusBorder = noFocusBorder;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // One renderer object paints every cell, so font, colours and border are all set on each
        // call and nothing carries over from the last cell.
        setFont(table.getFont());
        if (hasFocus) {
            setBackground(focusBackground);
        } else if (isSelected) {
            setBackground(selectedBackground);
        } else {
            setBackground(table.getBackground());
        }
        if (isSelected) {
            setForeground(selectedForeground);
        } else if (hasFocus) {
            setForeground(focusForeground);
        } else {
            setForeground(table.getForeground());
        }
        setBorder(hasFocus ? focusBorder : noFocusBorder);
        setValue(value);
        // Returns this same component for every cell, after setValue has put the value's text or
        // icon on it.
        return this;
    }
}
