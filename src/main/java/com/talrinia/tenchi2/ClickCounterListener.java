/*
 * Counts taps in the shared AdManager.clickCount and shows the device id in a long toast on every
 * eighth tap.
 */
package com.talrinia.tenchi2;

import android.view.View;
import android.widget.Toast;

final class ClickCounterListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {

    AdManager.clickCount++;
    GameApplication.NSLog("ind_showDevice:" + AdManager.clickCount);

    if (AdManager.clickCount % 8 == 0) {
      Toast.makeText(GameApplication.context, DeviceHelper.getUID(), Toast.LENGTH_LONG).show();
    }
  }
}
