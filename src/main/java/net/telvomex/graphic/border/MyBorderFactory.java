/*
 * Builds headline borders, either with a default colour scheme or with all colours given by the
 * caller.
 */
package net.telvomex.graphic.border;

import java.awt.Color;

import javax.swing.border.Border;

public class MyBorderFactory {
  public static Border createHeadlineBorder(String text) {
    // Default scheme: a dark blue gradient fading to light gray, a gray frame and white text.
    return createHeadlineBorder(text, Color.blue.darker().darker(), Color.gray.brighter(),
        Color.gray, Color.white);
  }
  
  public static Border createHeadlineBorder(String text, Color colorFrom, Color colorTo, 
                                            Color colorOfBorder, Color colorOfText) {
    return new HeadlineBorder(text, colorFrom, colorTo, colorOfBorder, colorOfText);
  }
  
}
