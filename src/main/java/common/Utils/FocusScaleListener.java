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
  private int focusStyle;
  
  FocusScaleListener(int paramInt)
  {
    this.focusStyle = paramInt;
  }
  
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    float f;
    if (this.focusStyle == 0) {
      f = 1.1F;
    } else if (this.focusStyle == 1) {
      f = 1.13F;
    } else if (this.focusStyle == 2) {
      f = 1.218F;
    } else {
      f = 1.0F;
    }
    if (paramBoolean)
    {
      ViewPropertyAnimator localViewPropertyAnimator;
      if (Build.VERSION.SDK_INT >= 21) {
        localViewPropertyAnimator = paramView.animate().scaleXBy(1.0F).scaleX(f).scaleYBy(1.0F).scaleY(f).zBy(0.0F).z(1.0F);
      } else {
        localViewPropertyAnimator = paramView.animate().scaleXBy(1.0F).scaleX(f).scaleYBy(1.0F).scaleY(f).withEndAction(new BringToFrontTask(this, paramView));
      }
      localViewPropertyAnimator.setDuration(20L);
      if (((paramView instanceof Button) || (paramView instanceof TextView)) && paramView.getBackground() != null)
      {
        Drawable localDrawable2 = paramView.getBackground();
        localDrawable2.setColorFilter(1996488704, PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= 16) {
          paramView.setBackground(localDrawable2);
          return;
        }
        paramView.setBackgroundDrawable(localDrawable2);
      }
    }
    else
    {
      ViewPropertyAnimator localViewPropertyAnimator;
      if (Build.VERSION.SDK_INT >= 21) {
        localViewPropertyAnimator = paramView.animate().scaleXBy(f).scaleX(1.0F).scaleYBy(f).scaleY(1.0F).zBy(1.0F).z(0.0F);
      } else {
        localViewPropertyAnimator = paramView.animate().scaleXBy(f).scaleX(1.0F).scaleYBy(f).scaleY(1.0F);
      }
      localViewPropertyAnimator.setDuration(20L);
      if (((paramView instanceof Button) || (paramView instanceof TextView)) && paramView.getBackground() != null)
      {
        Drawable localDrawable1 = paramView.getBackground();
        localDrawable1.clearColorFilter();
        if (Build.VERSION.SDK_INT < 16) {
          paramView.setBackgroundDrawable(localDrawable1);
          return;
        }
        paramView.setBackground(localDrawable1);
      }
    }
  }
}
