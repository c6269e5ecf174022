/*
 * Builds the left and right panes, links each to the other, and tracks which one is active.
 * activeSide changes when a pane's table gains focus, through its SideListener, and when
 * setLeftActive or setRightActive is called. The active and inactive getters and swapFocus all
 * read it.
 */
package net.telvomex.jkc.side;

import net.telvomex.jkc.management.AppController;

public class SideManager {
  public static int SIDE_LEFT = 0;
  public static int SIDE_RIGHT = 1;

  private int activeSide = SIDE_LEFT;

  private SideComponent leftSideComponent;
  private SideComponent rightSideComponent;

  private AppController appController;

  public SideManager(AppController controller) {
    appController = controller;
    leftSideComponent = new SideComponent(controller,SIDE_LEFT);
    rightSideComponent = new SideComponent(controller,SIDE_RIGHT);

    leftSideComponent.setCorresponding(rightSideComponent);
    rightSideComponent.setCorresponding(leftSideComponent);
    
    // Listeners are registered before focus is requested below, since the focus handler calls
    // them.
    leftSideComponent.registerSideListener(new SideListener() {
      
      public void sideActivated() {
        activeSide=SIDE_LEFT;
        System.out.println("-> left side activated through SideListener");
      }
    });

    rightSideComponent.registerSideListener(new SideListener() {
      
      public void sideActivated() {
        activeSide=SIDE_RIGHT;
        System.out.println("-> right side activated through SideListener");
      }
    });

    leftSideComponent.requestFocus();
  }

  public void setLeftActive() {
    System.out.println("-> left side activated through setLeftActive() method");
    leftSideComponent.requestFocus();
    // activeSide is set directly rather than left to the focus event, so the state is correct as
    // soon as this returns, even if focus arrives later.
    activeSide = SIDE_LEFT;
  }

  public void setRightActive() {    
    System.out.println("-> right side activated through setRightActive() method");
    rightSideComponent.requestFocus();
    activeSide = SIDE_RIGHT;
  }

  public boolean isLeftActive(){
    return activeSide==SIDE_LEFT;
  }

  public boolean isRightActive(){
    return activeSide==SIDE_RIGHT;
  }

  public SideComponent getLeftSideComponent() {
    return leftSideComponent;
  }

  public SideComponent getRightSideComponent() {
    return rightSideComponent;
  }

  public SideComponent getActiveSideComponent() {
    // Any value other than SIDE_LEFT counts as the right side.
    return (activeSide==SIDE_LEFT?leftSideComponent:rightSideComponent);
  }

  public SideComponent getInactiveSideComponent() {
    return (activeSide==SIDE_LEFT?rightSideComponent:leftSideComponent);
  }

  public void swapFocus() {
    // activeSide only ever holds SIDE_LEFT or SIDE_RIGHT here, so one branch always runs.
    if(isLeftActive())
      setRightActive();
    else if(isRightActive())
      setLeftActive();
  }

}
