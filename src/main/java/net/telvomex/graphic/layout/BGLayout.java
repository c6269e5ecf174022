/*
 * Lays out components on a grid whose row and column sizes come from a BGDesign, with each
 * component placed by its BGConstraints at cell x,y and spanning w columns and h rows.
 * layoutContainer first sizes the rows and then the columns through getCalculated: a fixed size,
 * or the largest preferred size of single-span components where the fixed size is 0, then evened
 * out across groups of equal rows or columns, then grown by a weighted share of the leftover
 * space. Each component then gets its cell rectangle, is sized and placed in it by its anchors,
 * and is finally shifted by its corrections. getCalculated also fills the preferred-size caches
 * that preferredLayoutSize sums; invalidateLayout clears them.
 */
package net.telvomex.graphic.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BGLayout implements LayoutManager2, Serializable {

    /**
     * Tells getCalculated which preferred-size cache (rows or columns) to fill.
     */
    private static final int ROWS = 1;
    private static final int COLS = 2;

    private BGDesign design;
    /**
     * Raw map from component to its constraints; the values are cast to BGConstraints at layout
     * time, so any other constraint object fails there with a ClassCastException, and a null one
     * fails when its span is read.
     */
    private HashMap componentsMap = new HashMap();

    /**
     * Final sizes from the last layoutContainer, null before it first runs; subclasses and
     * BGTestPanel read them.
     */
    private int[] columnsCalculated;
    private int[] rowsCalculated;
    /**
     * Base sizes before weighted space is added, filled by getCalculated and reset to null by
     * invalidateLayout.
     */
    private int[] columnsPreferedSizes;
    private int[] rowsPreferedSizes;

    public BGLayout(BGDesign design) {
        this.design = design;
    }

    public BGDesign getDesign() {
        return design;
    }

    public void setDesign(BGDesign design) {
        this.design = design;
    }

    /**
     * Adding the same component again replaces its constraints.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        componentsMap.put(comp, constraints);
    }

    /**
     * Components have to be added with a constraints object; adding by name always throws.
     */
    public void addLayoutComponent(String name, Component comp) {
        throw new UnsupportedOperationException("not supported");
    }

    public void removeLayoutComponent(Component comp) {
        componentsMap.remove(comp);
    }

    /**
     * Sums the cached base sizes, for example columns {50, 30} and rows {20} give 80 x 20. When a
     * cache is empty a full layout runs first, which also sets the bounds of every child as a side
     * effect.
     */
    public Dimension preferredLayoutSize(Container parent) {
        if (columnsPreferedSizes == null || rowsPreferedSizes == null) {
            layoutContainer(parent);
        }
        int widthSum = 0;
        int heightSum = 0;
        for (int i = 0; i < columnsPreferedSizes.length; i++) {
            widthSum += columnsPreferedSizes[i];
        }
        for (int i = 0; i < rowsPreferedSizes.length; i++) {
            heightSum += rowsPreferedSizes[i];
        }
        return new Dimension(widthSum, heightSum);
    }

    /**
     * Minimum and maximum both equal the preferred size.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container target) {
        // the preferred sizes are worked out anew at the next query
        columnsPreferedSizes = null;
        rowsPreferedSizes = null;
    }

    protected int[] getColumnsCalculated() {
        return columnsCalculated;
    }

    protected int[] getRowsCalculated() {
        return rowsCalculated;
    }

    /**
     * Both size arrays must be ready before any component is placed, because layoutComponent reads
     * rows and columns together.
     */
    public void layoutContainer(Container parent) {
        // get rows sizes
        rowsCalculated = getCalculated(
            design.getRowHeights(),
            design.getRowWeights(),
            design.getEqualRows(),
            getPreferedHeights(),
            parent.getSize().height,
            ROWS);
        // get columns sizes
        columnsCalculated = getCalculated(
            design.getColumnWidths(),
            design.getColumnWeights(),
            design.getEqualColumns(),
            getPreferedWidths(),
            parent.getSize().width,
            COLS);
        // layout components
        Iterator<Map.Entry> iterator = componentsMap.entrySet().iterator();
        // Each component is placed only from its own constraints, so HashMap iteration order does
        // not change the result.
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            layoutComponent((Component)entry.getKey(), (BGConstraints)entry.getValue());
        }
    }

    /**
     * Return prefered height for rows from components spanning a single row (h = 1)
     */
    private int[] getPreferedHeights() {
        // One slot per design row; a constraint whose y is outside that range throws
        // ArrayIndexOutOfBoundsException.
        int[] heights = new int[design.getRowHeights().length];
        // iterate
        Iterator<Map.Entry> iterator = componentsMap.entrySet().iterator();
        Map.Entry entry = null;
        Component component = null;
        BGConstraints constraints = null;
        while (iterator.hasNext()) {
            entry = iterator.next();
            component = (Component) entry.getKey();
            constraints = (BGConstraints) entry.getValue();
            // Components spanning several rows are skipped so they do not stretch a single row.
            if (constraints.getH() == 1) {
                // An unset absolute height is -1, so the preferred height wins then; with absolute
                // 40 and preferred 25 the row asks for 40.
                int h = getBiggerValue(constraints.getAbsoluteHeight(), component.getPreferredSize().height);
                int y = constraints.getY();
                heights[y] = getBiggerValue(h, heights[y]);
            }
        }
        return heights;
    }

    /**
     * Return prefered width for columns from components spanning a single column (w = 1)
     */
    private int[] getPreferedWidths() {
        // Mirrors getPreferedHeights for columns, one slot per design column.
        int[] widths = new int[design.getColumnWidths().length];
        // iterate
        Iterator<Map.Entry> iterator = componentsMap.entrySet().iterator();
        Map.Entry entry = null;
        Component component = null;
        BGConstraints constraints = null;
        while (iterator.hasNext()) {
            entry = iterator.next();
            component = (Component) entry.getKey();
            constraints = (BGConstraints) entry.getValue();
            if (constraints.getW() == 1) {
                int w = getBiggerValue(constraints.getAbsoluteWidth(), component.getPreferredSize().width);
                int x = constraints.getX();
                widths[x] = getBiggerValue(w, widths[x]);
            }
        }
        return widths;
    }

    private int getBiggerValue(int value1, int value2) {
        if (value1 > value2) {
            return value1;
        }
        return value2;
    }

    /**
     * Layout component based on constraints
     */
    private void layoutComponent(
        Component component, 
        BGConstraints constraints) {
        // Offsets are the sums of the sizes before the cell and the extent is the sum over the
        // span: columns {50, 30, 20} with x = 1 and w = 2 give fX = 50 and fW = 50.
        int x = constraints.getX();
        int y = constraints.getY();
        int w = constraints.getW();
        int h = constraints.getH();
        // get x
        int fX = 0;
        for (int i = 0; i < x; i++) {
            fX += columnsCalculated[i];
        }
        // get y
        int fY = 0;
        for (int i = 0; i < y; i++) {
            fY += rowsCalculated[i];
        }
        // get w
        int fW = 0;
        // x + w must not exceed the column count, nor y + h the row count, or the loops throw.
        for (int i = x; i < (x + w); i++) {
            fW += columnsCalculated[i];
        }
        // get h
        int fH = 0;
        for (int i = y; i < (y + h); i++) {
            fH += rowsCalculated[i];
        }
        // positionize component
        positionizeComponent(new Rectangle(fX, fY, fW, fH), component, constraints);
        // correct component
        correctComponent(component, constraints);
    }

    private void positionizeComponent(
        Rectangle componentRectangle, 
        Component component, 
        BGConstraints constraints) {
        int startX = componentRectangle.x;
        int startY = componentRectangle.y;
        // Without absolute or relative sizes the component keeps its preferred size.
        int width = component.getPreferredSize().width;
        int height = component.getPreferredSize().height;
        // if there is any information about absolute size then it will be used
        if (constraints.getAbsoluteWidth() != -1) {
            width = constraints.getAbsoluteWidth();
        }
        if (constraints.getAbsoluteHeight() != -1) {
            height = constraints.getAbsoluteHeight();
        }
        // but this information can overwrite for relative size
        if (constraints.getRelativeWidth() != -1) {
            width = constraints.getRelativeWidth() * componentRectangle.width / 100;
        }
        if (constraints.getRelativeHeight() != -1) {
            height = constraints.getRelativeHeight() * componentRectangle.height / 100;
        }
        // set horizontal position (and extends)
        if (constraints.isAnchorLeft() && constraints.isAnchorRight()) {
            width = componentRectangle.width;
        } else if (!constraints.isAnchorLeft()) {
            if (constraints.isAnchorRight()) {
                startX = componentRectangle.x + componentRectangle.width - width;
            } else {
                startX = componentRectangle.x + (componentRectangle.width / 2 - width / 2);
            }
        }
        // set vertical position (and extends)
        if (constraints.isAnchorTop() && constraints.isAnchorBottom()) {
            height = componentRectangle.height;
        } else if (!constraints.isAnchorTop()) {
            if (constraints.isAnchorBottom()) {
                startY = componentRectangle.y + componentRectangle.height - height;
            } else {
                startY = componentRectangle.y + (componentRectangle.height / 2 - height / 2);
            }
        }
        // set bounds for component
        component.setBounds(startX, startY, width, height);
    }

    private void correctComponent(
        Component component, 
        BGConstraints constraints) {
        int correctionX = constraints.getCorrectionX();
        int correctionY = constraints.getCorrectionY();
        int correctionW = constraints.getCorrectionW();
        int correctionH = constraints.getCorrectionH();
        // Reads the bounds just set and adds the four offsets to them.
        Rectangle bounds = component.getBounds();
        bounds.x += correctionX;
        bounds.y += correctionY;
        bounds.width += correctionW;
        bounds.height += correctionH;
        component.setBounds(bounds);
    }

    /**
     * Returns the final size of each row or column; max is the container's extent along that axis.
     */
    private int[] getCalculated(
        int[] absolutes,
        int[] weigths,
        Collection equals,
        int[] prefereds, 
        int max, 
        int rowsOrColumns) {
        int[] calculated = new int[absolutes.length];
        // calculate absoulte sizes (and save them)
        // change weights if prefered height/width needed
        int[] pCalculated = new int[absolutes.length];
        // Weights are copied so equal groups never alter the design's own arrays.
        int[] pWeigths = new int[weigths.length];
        for (int i = 0; i < absolutes.length; i++) {
            pWeigths[i] = weigths[i];
            // A fixed size of 0 means the size comes from the components' preferred sizes.
            pCalculated[i] = absolutes[i] == 0 ? prefereds[i] : absolutes[i];
        }
        // The cache holds the same array that the equal-group loop edits in place, so cached
        // preferred sizes include the evened-out values.
        if (rowsOrColumns == ROWS)
            rowsPreferedSizes = pCalculated;
        else
            columnsPreferedSizes = pCalculated;
        int summaryWeigth = 0;
        // get equals values
        ArrayList equalsList = new ArrayList(equals);
        for (int i = 0; i < equalsList.size(); i++) {
            int[] indexes = (int[]) equalsList.get(i);
            int biggestAbsolute = 0;
            int biggestWeight = 0;
            // get biggest values from equal columns
            for (int j = 0; j < indexes.length; j++) {
                biggestAbsolute = getBiggerValue(biggestAbsolute, pCalculated[indexes[j]]);
                biggestWeight = getBiggerValue(biggestWeight, pWeigths[indexes[j]]);
            }
            // and update others
            for (int j = 0; j < indexes.length; j++) {
                pCalculated[indexes[j]] = biggestAbsolute;
                pWeigths[indexes[j]] = biggestWeight;
            }
        }
        // calculate sum
        for (int i = 0; i < pWeigths.length; i++) {
            summaryWeigth += pWeigths[i];
        }
        // get remain space
        int remainSpace = max;
        for (int i = 0; i < pCalculated.length; i++) {
            remainSpace -= pCalculated[i];
        }
        // do the proportional calculation
        int widthForOneWeigth = 0;
        // Integer division drops the remainder pixels; a total weight of 0 distributes nothing.
        if (summaryWeigth != 0) {
            widthForOneWeigth = remainSpace / summaryWeigth;
        }
        for (int i = 0; i < calculated.length; i++) {
            // Space is added only when the share per weight is positive, so in a too-small
            // container sizes stay at their base values: max 200, base {50, 30} and weights {1, 3}
            // give a leftover of 120, a share of 30 and sizes {80, 120}.
            if (pWeigths[i] != 0 && widthForOneWeigth > 0) {
                calculated[i] = widthForOneWeigth * pWeigths[i] + pCalculated[i];
            } else {
                calculated[i] = pCalculated[i];
            }
        }
        return calculated;
    }

}
