package common.Utils;

import android.view.View;

final class BringToFrontTask
  implements Runnable
{
  private FocusScaleListener owner;
  private View targetView;
  
  BringToFrontTask(FocusScaleListener paramFocusScaleListener, View paramView)
  {
    this.owner = paramFocusScaleListener;
    this.targetView = paramView;
  }
  
  public final void run()
  {
    this.targetView.bringToFront();
  }
}
