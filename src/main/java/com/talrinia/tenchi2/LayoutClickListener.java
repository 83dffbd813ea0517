package com.talrinia.tenchi2;

import android.view.View;
import android.widget.LinearLayout;

import com.talrinia.common.GameApp;

/**
 * Every click passes the view to GameApp.btn_action as a button, with the two layouts.
 */
final class LayoutClickListener implements View.OnClickListener {

    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;


    LayoutClickListener(LinearLayout _one, LinearLayout _two) {
        this.layoutOne = _one;
        this.layoutTwo = _two;
    }

    @Override
    public void onClick(View v) {
        GameApp.btn_action(v, GameApplication.MODE_BUTTON, this.layoutOne, this.layoutTwo);

    }
}
