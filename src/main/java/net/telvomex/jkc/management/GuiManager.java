/*
 * Keeps the UI settings as Properties layered over classpath defaults and overridden by a file in
 * the user's home directory. Loading or saving that file notifies every registered GuiListener.
 * The typed setters change memory only, so values persist only once saveSettings runs. The
 * language resource bundle is cached until setLocale changes the stored language.
 */
package net.telvomex.jkc.management;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JOptionPane;

public class GuiManager {
  private static final Properties DEFAULTS = new Properties();

  private Properties prop;
  private ResourceBundle bundle;
  private Set set = new HashSet();

  private File propFile = new File(System.getProperty("user.home","/"),"jcmdsetting.properties");

  static {
    try {
      DEFAULTS.load(GuiManager.class.getResourceAsStream("/uidefaults.properties"));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public GuiManager() {
    loadSettings();
  }

  public void loadSettings() {
    // Replacing prop discards any unsaved puts, and keys the file lacks fall through to DEFAULTS.
    prop = new Properties(DEFAULTS);
    // A missing or unreadable file is ignored, which leaves only the defaults.
    try (FileInputStream in = new FileInputStream(propFile)) {
      prop.load(in);
    } catch (IOException e) {
    }

    publishChanges();
  }

  public void saveSettings() {
    try (FileOutputStream out = new FileOutputStream(propFile)) {
      prop.store(out,"jkc configuration properties");
    } catch (IOException e) {
      JOptionPane.showMessageDialog(null, e.getMessage());
    }

    publishChanges();
  }

  public void publishChanges() {
    for(Iterator props = set.iterator(); props.hasNext();) {
      GuiListener listener = (GuiListener)props.next();
      listener.propertyMayHaveChanged(this);
    }

  }

  public void addGuiListener(GuiListener listener) {
    set.add(listener);
    // The listener is called at once so it applies the current values without waiting for a load
    // or save.
    listener.propertyMayHaveChanged(this);
  }

  public String getString(String key) {
    return prop.getProperty(key);
  }

  public void putString(String key,String value) {
    prop.setProperty(key,value);
  }


  public boolean getBoolean(String key) {
    // Only the text "true", in any case, gives true; an absent key gives false.
    return new Boolean(prop.getProperty(key));
  }

  public void putBoolean(String key,boolean value) {
    prop.put(key,String.valueOf(value));
  }

  public void putColor(String key,Color value) {
    // The colour is stored as its signed ARGB int, so Color.red becomes "-65536"; getColor
    // rebuilds an opaque colour from it.
    prop.put(key,Integer.toString(value.getRGB()));
  }

  public Color getColor(String key) {
    return new Color(Integer.parseInt(prop.getProperty(key)));
  }

  public void setLocale(Locale locale) {
    if(!getLocale().equals(locale)) {
      bundle = null;
      prop.put("commons.locale",locale.getLanguage());
    }
  }

  public Locale getLocale() {
    return new Locale(prop.getProperty("commons.locale"));
  }

  public ResourceBundle getResourceBundle() {
    if(bundle==null) {
      bundle = ResourceBundle.getBundle("language",getLocale());
    }
    return bundle;
  }
}
