/*
 * Small static Swing helpers that centre windows, give components equal widths and build a thin
 * divider. The FLAG constants are bits that callers OR together: one set picks which size bounds
 * to change, the other picks how the shared width is derived.
 */
package net.telvomex.graphic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingTools {
  
  public final static int FLAG_SCALE_MINIMUM_WIDTH = 1;
  public final static int FLAG_SCALE_MAXIMUM_WIDTH = 2;
  public final static int FLAG_SCALE_PREFERED_WIDTH = 4;
  public final static int FLAG_SCALE_ALL_WIDTH = 8;

  public final static int FLAG_SCALE_BY_MIN = 16;
  public final static int FLAG_SCALE_BY_MAX = 32;
  public final static int FLAG_SCALE_BY_AVERAGE = 64;

  public static void centerComponentOnScreen(Component component) {
    centerComponent(null, component);
  }
  
  /**
   * With a null centre component the screen is used. A 400-pixel-wide window on a 1920-pixel
   * screen gets x = 0 + 960 - 200 = 760.
   */
  public static void centerComponent(Component centralComp, Component component) {
    if(component == null) return;
    
    int x0 = 0;
    int y0 = 0;
    int width0 = Toolkit.getDefaultToolkit().getScreenSize().width;
    int height0 = Toolkit.getDefaultToolkit().getScreenSize().height;
    if (centralComp != null) {
      x0 = centralComp.getBounds().x;
      y0 = centralComp.getBounds().y;
      width0 = centralComp.getBounds().width;
      height0 = centralComp.getBounds().height;
    }
    int width = component.getBounds().width;
    int height = component.getBounds().height;
    component.setLocation(x0 + width0/2 - width/2, y0 + height0/2 - height/2);
  }

  public static void setCompsToEqualPreferedWidth(JComponent comp1, JComponent comp2){
    Dimension dim1 = comp1.getPreferredSize();
    Dimension dim2 = comp2.getPreferredSize();
    // The narrower component is widened to the wider one's preferred width, and each keeps its own
    // height.
    int width = Math.max(dim1.width, dim2.width);
    dim1.width = width;
    dim2.width = width;
    comp1.setPreferredSize(dim1);
    comp2.setPreferredSize(dim2);
  }
  
  /**
   * Preferred widths 80, 120 and 100 with FLAG_SCALE_BY_MAX | FLAG_SCALE_PREFERED_WIDTH give all
   * three a preferred width of 120, with heights unchanged.
   */
  public static void setCompsToEqualWidths(JComponent[] comps, int flags){
    int width = -1;
    Dimension dim;
    
    // FLAG_SCALE_BY_MIN is tested first, so it wins when both BY_MIN and BY_MAX are set.
    if (has(FLAG_SCALE_BY_MIN, flags)) {
      for (int i = 0; i < comps.length; i++) {
      	dim = comps[i].getPreferredSize();
      	// -1 marks that no width has been seen yet, so the first component seeds the minimum.
      	width = (width == -1) ? dim.width : Math.min(width, dim.width);
      }
    }
    else if (has(FLAG_SCALE_BY_MAX, flags)) {
      for (int i = 0; i < comps.length; i++) {
        dim = comps[i].getPreferredSize();
        width = (width == -1) ? dim.width : Math.max(width, dim.width);
      }
    }
    
    for(int i = 0, n = comps.length; i < n; i++){
      // FLAG_SCALE_ALL_WIDTH acts as shorthand for the preferred, minimum and maximum flags
      // together.
      if(has(FLAG_SCALE_ALL_WIDTH, flags)
      || has(FLAG_SCALE_PREFERED_WIDTH, flags)) {
      	dim = comps[i].getPreferredSize();
      	comps[i].setPreferredSize(new Dimension(width,dim.height));
      }
      if(has(FLAG_SCALE_ALL_WIDTH, flags)
      || has(FLAG_SCALE_MINIMUM_WIDTH, flags)) {
      	dim = comps[i].getMinimumSize();
      	comps[i].setMinimumSize(new Dimension(width,dim.height));
      }
      if(has(FLAG_SCALE_ALL_WIDTH, flags)
      || has(FLAG_SCALE_MAXIMUM_WIDTH, flags)) {
      	dim = comps[i].getMaximumSize();
      	comps[i].setMaximumSize(new Dimension(width,dim.height));
      }
    }
  }
  
  public static JComponent getDivider() {
    JPanel divider = new JPanel();
    divider.setBorder(BorderFactory.createEtchedBorder());
    // A 1×1 preferred size lets the layout stretch the etched panel into a thin separator line.
    divider.setPreferredSize(new Dimension(1,1));
    return divider;
  }
  
  private static boolean has(int flag, int flags) {
    // True when the flag's bit is set in flags.
    return (flags & flag) > 0;
  }
}
