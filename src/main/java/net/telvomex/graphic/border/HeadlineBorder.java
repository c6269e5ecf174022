/*
 * Swing border that draws a framed box with a gradient headline strip across the top and a text
 * label on it. The headline geometry is hard-coded: the frame line sits at the top, a separator at
 * y + 24, and the gradient fills the 22 rows between them. getBorderInsets reserves matching space
 * so the component's content starts below the separator.
 */
package net.telvomex.graphic.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import net.telvomex.graphic.GraphicTools;

public class HeadlineBorder implements Border {
  private Color colorFrom;
  private Color colorTo;
  private Color colorOfBorder;
  private Color colorOfText;
  private String text;

  public HeadlineBorder(String text, Color colorFrom, Color colorTo, Color colorOfBorder, Color colorOfText) {
    this.colorFrom = colorFrom;
    this.colorTo = colorTo;
    this.colorOfBorder = colorOfBorder;
    this.colorOfText = colorOfText;
    this.text = text;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    int borderWidth = 2;
    
    g.setColor(colorOfBorder);
    g.drawLine(x, y, x + width-1, y);
    g.drawLine(x, y + 24, x + width-1, y + 24);
    g.drawLine(x, y + height-1, x + width-1, y + height-1);
    g.drawLine(x, y, x , y + height-1);
    g.drawLine(x + width-1, y, x + width-1 , y + height-1);
    // Starts one pixel inside the frame. The gradient covers rows y + 1 to y + 23 because
    // drawColoredRect draws height + 1 rows, which ends it just above the separator.
    GraphicTools.drawColoredRect(g, x + 1, y + 1, width - 2, 22, colorFrom, colorTo);

    g.setColor(colorOfText);
    // The label's baseline is at y + 18 and its left edge at x + 4, inside the gradient strip.
    g.drawString(text, x + borderWidth + 2, y + borderWidth + 16);
  }

  public Insets getBorderInsets(Component c) {
    // The top inset of 26 clears the 25 headline rows (frame line to separator inclusive) plus one
    // more; the other sides leave 2 pixels for the frame.
    return new Insets(26 , 2, 2, 2);
  }

  public boolean isBorderOpaque() {
    return false;
  }
}
