package net.telvomex.jkc.side;

/**
 * Each SideComponent holds one listener; registering another replaces it.
 */
public interface SideListener {
  /**
   * method tells this listener that 'its' side gets active now
   * i.e. a component of this side got focus or got activated
   */
  public abstract void sideActivated();

}
