/*
 * Paints gray guide lines over its children at the column and row boundaries that its BGLayout
 * computed.
 */
package net.telvomex.graphic.layout;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class BGTestPanel extends JPanel {

    public void paint(Graphics g) {
        super.paint(g);
        BGLayout layout;
        // With another layout manager only the normal painting is done.
        try {
            layout = (BGLayout) getLayout();
        } catch (ClassCastException e) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Uses the sizes from the last layoutContainer run.
        int[] x = layout.getColumnsCalculated();
        int[] y = layout.getRowsCalculated();
        // draw x lines
        g.setColor(Color.gray);
        int summary = 0;
        // A running sum puts each line at the far edge of a column or row.
        for (int i = 0; i < x.length; i++) {
            summary += x[i];
            g.drawLine(summary, 0, summary, height - 1);
        }
        // draw y lines
        summary = 0;
        for (int i = 0; i < y.length; i++) {
            summary += y[i];
            g.drawLine(0, summary, width - 1, summary);
        }
    }

}
