/*
 * Handles a click by passing the activity and its stretchText to GameSettings.setStretch; the
 * clicked view itself is not used.
 */
package com.talrinia.tenchi2;

import android.view.View;

import com.talrinia.common.GameSettings;

/**
 * Opens the stretch choice.
 */
final class StretchClickListener implements View.OnClickListener {
    private final GameSettingActivity activity;

    StretchClickListener(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameSettings.setStretch(activity, activity.stretchText);
    }
}
