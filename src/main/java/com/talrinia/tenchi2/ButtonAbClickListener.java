/*
 * Click listener that passes its settings activity and that activity's buttonABText to
 * GameSettings.setAddButtonAB, whichever view was clicked.
 */
package com.talrinia.tenchi2;

import android.view.View;

import com.talrinia.common.GameSettings;

/**
 * Opens the A+B button choice.
 */
final class ButtonAbClickListener implements View.OnClickListener {
    private final GameSettingActivity activity;

    ButtonAbClickListener(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameSettings.setAddButtonAB(activity, activity.buttonABText);
    }
}
