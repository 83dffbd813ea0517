/*
 * Handles a click by passing the activity and its showIndicatorText to
 * GameSettings.setShowIndicator; the clicked view itself is not used.
 */
package com.talrinia.tenchi2;

import android.view.View;

import com.talrinia.common.GameSettings;

/**
 * Opens the indicator choice.
 */
final class ShowIndicatorClickListener implements View.OnClickListener {
    private final GameSettingActivity activity;

    ShowIndicatorClickListener(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameSettings.setShowIndicator(activity, activity.showIndicatorText);
    }
}
