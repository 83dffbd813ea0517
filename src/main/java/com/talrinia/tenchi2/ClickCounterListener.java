package com.talrinia.tenchi2;

import android.view.View;
import android.widget.Toast;

final class ClickCounterListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {

    AdManager.clickCount++;
    CommonUtil.NSLog("ind_showDevice:" + AdManager.clickCount);

    if (AdManager.clickCount % 8 == 0) {
      Toast.makeText(CommonUtil.context, DeviceInfo.getUID(), Toast.LENGTH_LONG).show();
    }
  }
}
