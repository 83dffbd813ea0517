/*
 * Runnable that FocusScaleListener passes as an animation end action below API 21; running it
 * brings the stored view to the front.
 */
package common.Utils;

import android.view.View;

final class BringToFrontTask
  implements Runnable
{
  private FocusScaleListener owner;
  private View targetView;
  
  BringToFrontTask(FocusScaleListener owner, View targetView)
  {
    this.owner = owner;
    this.targetView = targetView;
  }
  
  public final void run()
  {
    this.targetView.bringToFront();
  }
}
