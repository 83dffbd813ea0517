/*
 * The toggle layout's visibility is the only state that picks a branch, so if other code hides it
 * again, the next click reveals it instead of forwarding.
 */
package com.talrinia.tenchi2;

import android.view.View;
import android.widget.LinearLayout;

import com.talrinia.common.GameApp;

/**
 * First click shows toggleLayout; later clicks, while it stays visible, go to GameApp.btn_action
 * as a button.
 */
final class LayoutToggleClickListener implements View.OnClickListener {

    private LinearLayout toggleLayout;
    private LinearLayout targetLayoutOne;
    private LinearLayout targetLayoutTwo;


    LayoutToggleClickListener(LinearLayout _toggle, LinearLayout _targetOne, LinearLayout _targetTwo) {
        this.toggleLayout = _toggle;
        this.targetLayoutOne = _targetOne;
        this.targetLayoutTwo = _targetTwo;
    }

    @Override
    public void onClick(View v) {
        // Both INVISIBLE and GONE count as hidden here, so either one makes this click reveal the
        // layout.
        if (this.toggleLayout.getVisibility() != View.VISIBLE) {
            this.toggleLayout.setVisibility(View.VISIBLE);

        } else {
            GameApp.btn_action(v, GameApplication.MODE_BUTTON, this.targetLayoutOne, this.targetLayoutTwo);

        }
    }
}
