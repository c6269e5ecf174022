/*
 * File table for one pane, which sets its font, renderers and column widths and binds keys to the
 * application's actions. It registers with the GuiManager so grid visibility follows the
 * "table.showgrid" setting on registration and on every settings load or save.
 */
package net.telvomex.jkc.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import net.telvomex.graphic.dirtytable.DirtyTable;
import net.telvomex.graphic.dirtytable.DirtyTableModel;
import net.telvomex.graphic.table.renderer.DateTableCellRenderer;
import net.telvomex.graphic.table.renderer.IconTableCellRenderer;
import net.telvomex.graphic.table.renderer.MyTableCellRenderer;
import net.telvomex.graphic.table.renderer.SizeTableCellRenderer;
import net.telvomex.jkc.management.AppController;
import net.telvomex.jkc.management.GuiListener;
import net.telvomex.jkc.management.GuiManager;

public class JkcTable extends DirtyTable implements GuiListener {

  public JkcTable(AppController controller,DirtyTableModel tableModel) {
    super(tableModel);

    //give guiManager a GuiListener so UI updates
    //can be communicated from guiManager:
    controller.getGuiManager().addGuiListener(this);

    // By this point addGuiListener has already called propertyMayHaveChanged, so the stored grid
    // setting is in effect.
    setFont(new Font(Font.DIALOG, Font.BOLD, 12));

    setDragEnabled(true);
    setIntercellSpacing(new Dimension(0, 0));
    setCellSelectionEnabled(true);
    setFocusTraversalKeysEnabled(true);
    
    /* renderers begin */
    Border b = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    // All renderers share these colours: a focused cell is white on blue, and selected cells are
    // red on white.
    Color fb = Color.blue;
    Color ff = Color.white;
    Color sb = Color.white;
    Color sf = Color.red;

    //icons
    IconTableCellRenderer icontcr = new IconTableCellRenderer();
    icontcr.setFocusBackground(fb);
    icontcr.setFocusForeground(ff);
    icontcr.setSelectedBackground(sb);
    icontcr.setSelectedForeground(sf);
    icontcr.setFocusBorder(b);
    // Using the same empty border for focused and unfocused cells keeps cell content from shifting
    // when focus moves.
    icontcr.setNoFocusBorder(b);
    

    //dates
    DateTableCellRenderer datetcr = new DateTableCellRenderer();
    datetcr.setFocusBackground(fb);
    datetcr.setFocusForeground(ff);
    datetcr.setSelectedBackground(sb);
    datetcr.setSelectedForeground(sf);
    datetcr.setFocusBorder(b);
    datetcr.setNoFocusBorder(b);
    
    //string
    MyTableCellRenderer stringtcr = new MyTableCellRenderer();
    stringtcr.setFocusBackground(fb);
    stringtcr.setFocusForeground(ff);
    stringtcr.setSelectedBackground(sb);
    stringtcr.setSelectedForeground(sf);
    stringtcr.setFocusBorder(b);
    stringtcr.setNoFocusBorder(b);

    //size
    SizeTableCellRenderer sizetcr = new SizeTableCellRenderer();
    sizetcr.setFocusBackground(fb);
    sizetcr.setFocusForeground(ff);
    sizetcr.setSelectedBackground(sb);
    sizetcr.setSelectedForeground(sf);
    sizetcr.setFocusBorder(b);
    sizetcr.setNoFocusBorder(b);

    // Renderers are chosen by column class. Object falls back to the string renderer, so any other
    // column type uses it too.
    super.setDefaultRenderer(Icon.class,icontcr);
    super.setDefaultRenderer(Date.class,datetcr);
    super.setDefaultRenderer(String.class,stringtcr);
    super.setDefaultRenderer(Long.class,sizetcr);
    super.setDefaultRenderer(Object.class,stringtcr);

    /* renderers end */

    /* columns begin */
    getColumnModel().getColumn(0).setResizable(false);
    // Column 0 holds the icon, so it is pinned to 30 pixels. This setup needs a model with at
    // least five columns, or getColumn throws.
    getColumnModel().getColumn(0).setMinWidth(30);
    getColumnModel().getColumn(0).setMaxWidth(30);
    // Columns 2 to 4 get only maximum widths, so extra width goes to column 1.
    getColumnModel().getColumn(2).setMaxWidth(140);
    getColumnModel().getColumn(3).setMaxWidth(120);
    getColumnModel().getColumn(4).setMaxWidth(120);
    /* columns end */

    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
        KeyEvent.VK_TAB, 0), "changTables");
    // Shift+Tab runs the same action as Tab, so both keys switch panes instead of moving between
    // cells.
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
        KeyEvent.VK_TAB, Event.SHIFT_MASK),
        "changTables");
    getActionMap().put("changTables",controller.getActions().getChangeSideAction());
    // F8 is delete (keyboard.properties), not JTable's focusHeader
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F8"), "action.delete");
  }

  public void propertyMayHaveChanged(GuiManager guiManager) {
    // An absent key reads as false, which leaves the grid hidden.
    setShowGrid(guiManager.getBoolean("table.showgrid"));
  }
}
