/*
 * A file table row, holding five cell values by column index plus the file they describe, which
 * the sorter uses.
 */
package net.telvomex.jkc.table;

import java.util.Date;

import javax.swing.Icon;

import net.telvomex.graphic.dirtytable.DirtyTableRowObject;
import net.telvomex.io.JkcFile;

public class FileTableRowObject extends DirtyTableRowObject{
  private JkcFile file;
  /**
   * Slots 0 to 4 hold icon, name, date, size and special; get fails outside that range.
   */
  private Object[] array = new Object[5];

  public void setIcon(Icon icon) {
    array[0]=icon;
  }

  public void setName(String s) {
    array[1]=s;
  }

  public void setDate(Date date) {
    array[2]=date;
  }

  public void setSize(Long size) {
    array[3]=size;
  }

  public void setSpecial(Object o) {
    array[4]=o;
  }

  public Object get(int i) {
    return array[i];
  }
  
  public JkcFile getFile(){
    return file;
  }

  public void setFile(JkcFile file) {
    this.file = file;
  }

}
