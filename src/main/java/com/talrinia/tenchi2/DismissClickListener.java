/*
 * Closes the dialog it was built with when clicked, logging any exception from dismiss instead of
 * letting it leave the click handler.
 */
package com.talrinia.tenchi2;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private AlertDialog dialog;

    DismissClickListener(AlertDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public final void onClick(View v) {
        try{
            dialog.dismiss();
        }catch (Exception e){
            GameApplication.NSLog("errorssa:" + e.getLocalizedMessage());
        }
    }
}
