package com.talrinia.tenchi2;

import android.view.View;

/**
 * The author button of the game screen; it stays hidden, so a click does nothing more than log.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final GameSceneActivity activity;

    ButtonClickListener(GameSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only logs; nothing on the screen changes.
        GameApplication.NSLog(" author button ");
    }
}
