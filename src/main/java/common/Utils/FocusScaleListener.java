/*
 * Enlarges a view while it has focus and restores it when focus leaves, also tinting the
 * background of text views and buttons. FocusScaleHelper installs one listener per view, and below
 * API 21 the listener hands a BringToFrontTask to the animator so the enlarged view ends up drawn
 * above its siblings.
 */
package common.Utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.TextView;

final class FocusScaleListener
  implements View.OnFocusChangeListener
{
  /**
   * Selects the enlargement: 0, 1 and 2 give 1.1, 1.13 and 1.218, and any other value gives 1.0,
   * so focus then changes only tint and elevation.
   */
  private int focusStyle;
  
  FocusScaleListener(int focusStyle)
  {
    this.focusStyle = focusStyle;
  }
  
  public final void onFocusChange(View view, boolean hasFocus)
  {
    float scale;
    if (this.focusStyle == 0) {
      scale = 1.1F;
    } else if (this.focusStyle == 1) {
      scale = 1.13F;
    } else if (this.focusStyle == 2) {
      scale = 1.218F;
    } else {
      scale = 1.0F;
    }
    if (hasFocus)
    {
      ViewPropertyAnimator animator;
      // From API 21, raising z to 1 lifts the view above siblings during the 20 ms animation;
      // older devices have no z, so bringToFront runs once the animation ends. Style 1 grows a 100
      // px view to 113 px.
      if (Build.VERSION.SDK_INT >= 21) {
        animator = view.animate().scaleXBy(1.0F).scaleX(scale).scaleYBy(1.0F).scaleY(scale).zBy(0.0F).z(1.0F);
      } else {
        animator = view.animate().scaleXBy(1.0F).scaleX(scale).scaleYBy(1.0F).scaleY(scale).withEndAction(new BringToFrontTask(this, view));
      }
      animator.setDuration(20L);
      // Button extends TextView; the filter goes onto the existing drawable, which is then set
      // again, through setBackground from API 16 and setBackgroundDrawable before it.
      if (((view instanceof Button) || (view instanceof TextView)) && view.getBackground() != null)
      {
        Drawable background = view.getBackground();
        background.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= 16) {
          view.setBackground(background);
          return;
        }
        view.setBackgroundDrawable(background);
      }
    }
    else
    {
      ViewPropertyAnimator animator;
      if (Build.VERSION.SDK_INT >= 21) {
        // Losing focus animates back to scale 1 and z 0 with the same 20 ms duration, undoing the
        // focus-gain state.
        animator = view.animate().scaleXBy(scale).scaleX(1.0F).scaleYBy(scale).scaleY(1.0F).zBy(1.0F).z(0.0F);
      } else {
        animator = view.animate().scaleXBy(scale).scaleX(1.0F).scaleYBy(scale).scaleY(1.0F);
      }
      animator.setDuration(20L);
      if (((view instanceof Button) || (view instanceof TextView)) && view.getBackground() != null)
      {
        Drawable background = view.getBackground();
        // Clearing the filter removes the tint added when focus was gained.
        background.clearColorFilter();
        if (Build.VERSION.SDK_INT < 16) {
          view.setBackgroundDrawable(background);
          return;
        }
        view.setBackground(background);
      }
    }
  }
}
