/*
 * Orders file table rows first by the kind of entry, then by the sorter's chosen column.
 */
package net.telvomex.jkc.table;

import net.telvomex.graphic.table.MyTableRowObject;
import net.telvomex.graphic.table.sorter.MyColumnSorter;

public class JkcColumnSorter extends MyColumnSorter {
  public int compare(Object object1, Object object2){
    // first compare by File objects: directories before files
    if(object1 instanceof FileTableRowObject
        && object2 instanceof FileTableRowObject){

      FileTableRowObject o1 = (FileTableRowObject)object1;
      FileTableRowObject o2 = (FileTableRowObject)object2;
      // The grouping ignores sort direction: directories come first, then entries that are neither
      // file nor directory, then files. For example, a missing path against a file returns -1, and
      // against a directory returns 1. Rows of the same kind fall through to the column value.
      if(o1.getFile().isFile() && !o2.getFile().isFile())
        return 1;
      else if(!o1.getFile().isFile() && o2.getFile().isFile())
        return -1;
      else if(o1.getFile().isDirectory() && !o2.getFile().isDirectory())
        return -1;
      else if(!o1.getFile().isDirectory() && o2.getFile().isDirectory())
        return 1;
    }
    
    // then by the column values
    Object value1 = ((MyTableRowObject)object1).get(getColIndex());
    Object value2 = ((MyTableRowObject)object2).get(getColIndex());
    // Empty strings count as null, so blank cells group with missing ones.
    if(value1 instanceof String && ((String)value1).length()==0)
      value1 = null;
    if(value2 instanceof String && ((String)value2).length()==0)
      value2 = null;
    if(value1==null && value2==null)
      return 0;
    // Nulls sort first when ascending and last when descending; for example, ascending "b" against
    // "" returns 1.
    if(value1==null) {
      if(isAscending())
        return -1;
      else
        return 1;
    }
    if(value2==null) {
      if(isAscending())
        return 1;
      else
        return -1;
    }
    // Strings compare case-insensitively. Other Comparables use compareTo, and anything else
    // compares by toString.
    if((value1 instanceof String)&&(value2 instanceof String)) {
      if(isAscending())
        return ((String)value1).compareToIgnoreCase((String)value2);
      else
        return ((String)value2).compareToIgnoreCase((String)value1);
    }
    if(value1 instanceof Comparable) {
      if(isAscending())
        return ((Comparable)value1).compareTo(value2);
      else
        return ((Comparable)value2).compareTo(value1);
    } else {
      if(isAscending())
        return value1.toString().compareTo(value2.toString());
      else
        return value2.toString().compareTo(value1.toString());
    }
  }
}
