/*
 * Handles the review dialog's download button: closes the dialog, then opens the store page for
 * DeviceHelper.app_id_f, which remindUserReview only wires up when that id is non-null.
 */
package com.talrinia.tenchi2;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.Locale;

final class DownloadClickListener implements View.OnClickListener {
    private AlertDialog dialog;

    DownloadClickListener(AlertDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.dialog.dismiss();
            GameHelper.openUrl(String.format(Locale.JAPAN, "https://play.google.com/store/apps/details?id=%s", DeviceHelper.app_id_f));
        } catch (Exception e) {
            GameApplication.NSLog("error432:" + e.getLocalizedMessage());
        }
    }
}
