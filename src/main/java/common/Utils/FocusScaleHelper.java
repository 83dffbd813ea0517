/*
 * Gives a view a new FocusScaleListener for the given style, replacing its focus-change listener.
 */
package common.Utils;

import android.view.View;

public final class FocusScaleHelper
{
  public static void applyFocusScale(View view, int focusStyle)
  {
    view.setOnFocusChangeListener(new FocusScaleListener(focusStyle));
  }
}
