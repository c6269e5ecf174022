/*
 * Renders each header cell with one shared panel, text on the left and a sort arrow on the right,
 * reconfigured on every call and then returned. The arrow points up for an ascending sort on that
 * column, down for a descending one, and is cleared otherwise. The table's model must be a
 * MyAbstractTableModel.
 */
package net.telvomex.graphic.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import net.telvomex.graphic.icons.MyIconFactory;
import net.telvomex.graphic.table.model.MyAbstractTableModel;
import net.telvomex.graphic.table.sorter.MyColumnSorter;

public class MyTableHeaderRenderer extends JPanel implements TableCellRenderer {

    /**
     * Both labels are reused for every header cell.
     */
    private JLabel textLabel = new JLabel();
    private JLabel iconLabel = new JLabel();

    private ImageIcon iconUp;
    private ImageIcon iconDown;

    public MyTableHeaderRenderer() {
        this(MyIconFactory.UP_8, MyIconFactory.DOWN_8);
    }

    public MyTableHeaderRenderer(ImageIcon iconUp, ImageIcon iconDown) {
        this.iconUp = iconUp;
        this.iconDown = iconDown;
        setLayout(new GridBagLayout());
        // The text cell has weight 1.0, so extra width goes to it and the icon stays at the right
        // edge, with 4-pixel insets on the outer sides.
        add(
            textLabel,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0),
                0,
                0));
        add(
            iconLabel,
            new GridBagConstraints(
                1,
                0,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 4),
                0,
                0));
        // Gives header cells a preferred height of 22 pixels.
        setPreferredSize(new Dimension(10, 22));

    }

    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {
        // A model of another type throws a ClassCastException here.
        MyAbstractTableModel tableModel = (MyAbstractTableModel) table.getModel();
        MyColumnSorter columnSorter = tableModel.getColumnSorter();

        if (columnSorter != null) {
            // The sorter holds a model index, so the view column is converted before comparing.
            if (columnSorter.getColIndex() == table.convertColumnIndexToModel(column)) {
                if (columnSorter.isAscending()) {
                    iconLabel.setIcon(iconUp);
                } else {
                    iconLabel.setIcon(iconDown);
                }
            } else {
                // The panel is shared, so the icon has to be cleared or the previous column's
                // arrow would remain.
                iconLabel.setIcon(null);
            }
        } else {
            iconLabel.setIcon(null);
        }
        // A null header value shows as empty text.
        textLabel.setText(((value == null) ? "" : value.toString()));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }

}
