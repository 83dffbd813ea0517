/*
 * Click listener that passes its settings activity and that activity's buttonAPlusText to
 * GameSettings.setAddButtonAPlus, whichever view was clicked.
 */
package com.talrinia.tenchi2;

import android.view.View;

import com.talrinia.common.GameSettings;

/**
 * Opens the A+ button choice.
 */
final class ButtonAPlusClickListener implements View.OnClickListener {
    private final GameSettingActivity activity;

    ButtonAPlusClickListener(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameSettings.setAddButtonAPlus(activity, activity.buttonAPlusText);
    }
}
