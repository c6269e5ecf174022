/*
 * Paints a horizontal colour gradient made of one vertical line per pixel column.
 */
package net.telvomex.graphic;

import java.awt.Color;
import java.awt.Graphics;

public class GraphicTools {
	
  public static void drawColoredRect(Graphics g, int x, int y, int width, int height, Color fromColor, Color toColor) {

    // Per-column step for each channel. From red 0 to 100 over width 4 the step is 25, giving
    // columns 0, 25, 50, 75, so the last column stops one step short of toColor.
    double colorRedDif = (double)(toColor.getRed() - fromColor.getRed()) / width;
    double colorGreenDif = (double)(toColor.getGreen() - fromColor.getGreen()) / width;
    double colorBlueDif = (double)(toColor.getBlue() - fromColor.getBlue()) / width;
    double colorActRed = fromColor.getRed();
    double colorActGreen = fromColor.getGreen();
    double colorActBlue = fromColor.getBlue();
    for(int i = 0; i < width; i++){
      g.setColor(new Color((int)colorActRed, (int)colorActGreen, (int)colorActBlue));
      // drawLine includes both end points, so each column is height + 1 pixels tall.
      g.drawLine(x + i, y, x + i, y + height);
      colorActRed += colorRedDif;
      colorActGreen += colorGreenDif;
      colorActBlue += colorBlueDif;
    }
  }

}
