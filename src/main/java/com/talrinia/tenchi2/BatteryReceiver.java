/*
 * Listens for battery-changed broadcasts and copies the level, a simplified charging status and
 * the temperature into static fields on DeviceHelper, which registers this receiver in its static
 * initializer; other code reads those fields rather than the intent.
 */
package com.talrinia.tenchi2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context mContext, Intent mIntent) {

        String action = mIntent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // Stored as the raw EXTRA_LEVEL value, which equals a percentage only when the battery
            // scale is 100; a missing extra gives 0.
            DeviceHelper.batLeft = mIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            int status = mIntent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);

            // Maps status to 0 unknown, 1 discharging or not charging, 2 charging, 3 full; any
            // other value leaves batStatus unchanged.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    DeviceHelper.batStatus = 0;
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    DeviceHelper.batStatus = 2;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    DeviceHelper.batStatus = 1;
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    DeviceHelper.batStatus = 3;
                    break;
            }

            // The extra is in tenths of a degree Celsius, so 253 becomes "25.3 °C"; a missing
            // extra gives "0.0 °C".
            DeviceHelper.batteryTemp =  mIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0) / 10f +" °C";
        }
    }
}
