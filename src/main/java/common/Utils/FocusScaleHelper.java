package common.Utils;

import android.view.View;

public final class FocusScaleHelper
{
  public static void applyFocusScale(View paramView, int paramInt)
  {
    // This replaces any focus listener the view already had.
    paramView.setOnFocusChangeListener(new FocusScaleListener(paramInt));
  }
}
