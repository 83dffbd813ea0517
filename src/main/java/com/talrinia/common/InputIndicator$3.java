/*
 * A click listener that logs a message and asks GameMenu to show the menu.
 */
package com.talrinia.common;

import android.view.View;

import com.talrinia.tenchi2.GameApplication;

final class InputIndicator$3 implements View.OnClickListener
{
    @Override
    public final void onClick(View v) {
        GameApplication.NSLog("   menu new  MENU !!!   ");
        GameMenu.tryToShowMenu();
    }
}
