/*
 * Combo box intended for choosing a Locale, with a demo entry point that shows it.
 */
package net.telvomex.graphic.components;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class MyLocaleChooser extends JComboBox {
  public MyLocaleChooser() {
  }

  public static void main(String[] args) {
    // Loads the "language" bundle and prints one key. getBundle throws MissingResourceException
    // when no such bundle is on the classpath, and getString throws it when the key is absent.
    ResourceBundle resourceBundle = ResourceBundle.getBundle("language");
    System.out.println(resourceBundle.getString("action.deselectall"));

    MyLocaleChooser localeChooser = new MyLocaleChooser();
    // Without this renderer the combo would show each Locale's toString form rather than its
    // display name.
    localeChooser.setRenderer(new MyListCellRenderer());
    localeChooser.insertItemAt(Locale.ENGLISH, 0);
    localeChooser.insertItemAt(Locale.GERMAN, 1);
    localeChooser.insertItemAt(Locale.FRENCH, 2);
    localeChooser.setSelectedIndex(0);
    // The message array stacks the label above the combo box in the dialog. Passing null options
    // gives the standard yes/no buttons.
    JOptionPane.showOptionDialog(null, 
                                 new Object[]{"choose conf", localeChooser},
                                 "choose conf",
                                 JOptionPane.YES_NO_OPTION,
                                 JOptionPane.QUESTION_MESSAGE, 
                                 null, 
                                 null, 
                                 null);
  }
}
