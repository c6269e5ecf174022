/*
 * Gives table code the value a row object holds for a column.
 */
package net.telvomex.graphic.table;

public interface MyTableRowObject {

    public Object get(int column);

}
