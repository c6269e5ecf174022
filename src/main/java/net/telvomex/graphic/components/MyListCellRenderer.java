/*
 * Renders combo or list items that are Locale objects by their display name.
 */
package net.telvomex.graphic.components;

import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class MyListCellRenderer extends DefaultListCellRenderer {
  public Component getListCellRendererComponent(JList list, Object value,
                                                int index, boolean isSelected, boolean cellHasFocus) {
    Locale locale = (Locale) value;
    // The display name uses the default locale. A null item renders as empty, and an item of any
    // other type throws ClassCastException at the cast above.
    return super.getListCellRendererComponent(list, (locale == null) ? null : locale.getDisplayName(),
                                              index, isSelected, cellHasFocus);
  }
}
