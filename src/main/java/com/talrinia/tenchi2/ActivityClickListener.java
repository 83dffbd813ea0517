/*
 * Each click passes the activity given at construction to MachineAdController.startGameActivity;
 * the listener holds no other state.
 */
package com.talrinia.tenchi2;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

    private AppCompatActivity activity;
    ActivityClickListener(AppCompatActivity gameActivity) {
        this.activity = gameActivity;
    }
    @Override
    public void onClick(View v) {
        MachineAdController.startGameActivity(this.activity);
    }
}
