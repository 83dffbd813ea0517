/*
 * Click listener that passes its settings activity and that activity's buttonFrameText to
 * GameSettings.setShowButtonframe, whichever view was clicked.
 */
package com.talrinia.tenchi2;

import android.view.View;

import com.talrinia.common.GameSettings;

/**
 * Opens the button frame choice.
 */
final class ButtonFrameClickListener implements View.OnClickListener {
    private final GameSettingActivity activity;

    ButtonFrameClickListener(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameSettings.setShowButtonframe(activity, activity.buttonFrameText);
    }
}
