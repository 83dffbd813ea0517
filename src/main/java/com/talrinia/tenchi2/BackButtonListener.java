/*
 * Click listener that finishes the activity passed to its constructor, whichever view was clicked.
 */
package com.talrinia.tenchi2;

import android.app.Activity;
import android.view.View;

/**
 * Back: closes the screen.
 */
final class BackButtonListener implements View.OnClickListener {
    private final Activity activity;

    BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
