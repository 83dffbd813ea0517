package com.talrinia.tenchi2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinia.common.GameApp;

/**
 * Each click while mainLayout is hidden reveals the next of four hidden texts in order; once
 * mainLayout is visible, clicks go to GameApp.btn_action.
 */
final class VisibilityClickListener implements View.OnClickListener {

    private LinearLayout mainLayout;
    private TextView textOne;
    private TextView textTwo;
    private TextView textThree;
    private TextView textFour;
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;

    VisibilityClickListener(LinearLayout _mainLayout,
                            TextView _one,
                            TextView _two,
                            TextView _three,
                            TextView _four,
                            LinearLayout _layout_back,
                            LinearLayout _layout_fore) {
        this.mainLayout = _mainLayout;
        this.textOne = _one;
        this.textTwo = _two;
        this.textThree = _three;
        this.textFour = _four;

        this.layoutOne = _layout_back;
        this.layoutTwo = _layout_fore;
    }

    @Override
    public void onClick(View v) {
        // Four clicks reveal textOne to textFour; the fifth shows mainLayout.
        if (this.mainLayout.getVisibility() != View.VISIBLE) {
            if (this.textOne.getVisibility() != View.VISIBLE) {
                this.textOne.setVisibility(View.VISIBLE);

            } else if (this.textTwo.getVisibility() != View.VISIBLE) {
                this.textTwo.setVisibility(View.VISIBLE);

            } else if (this.textThree.getVisibility() != View.VISIBLE) {
                this.textThree.setVisibility(View.VISIBLE);

            } else if (this.textFour.getVisibility() != View.VISIBLE) {
                this.textFour.setVisibility(View.VISIBLE);

            } else if (this.mainLayout.getVisibility() != View.VISIBLE) {
                this.mainLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Passed as a button, like the other layout listeners do.
            GameApp.btn_action(v, GameApplication.MODE_BUTTON, this.layoutOne, this.layoutTwo);

        }
    }
}
