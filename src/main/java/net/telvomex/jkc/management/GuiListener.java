/*
 * Callback through which GuiManager tells components its settings may have changed.
 */
package net.telvomex.jkc.management;

public interface GuiListener {
  public abstract void propertyMayHaveChanged(GuiManager guiManager);
}
