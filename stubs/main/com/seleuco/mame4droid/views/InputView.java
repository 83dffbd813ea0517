/*
 * Stand-in for the emulator engine's touch input view (com.seleuco.mame4droid.views.InputView, not
 * to be had here): its touches go to the game's AdvancedStick.
 */
package com.seleuco.mame4droid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talrinia.common.AdvancedStick;

public class InputView extends View {
    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return AdvancedStick.handleInput(this, event, this);
    }
}
