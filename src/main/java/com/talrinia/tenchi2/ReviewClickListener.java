/*
 * Handles the review button: dismisses the dialog and stores HAVE_REVIEW as 1 so remindUserReview
 * stops asking; the finally block opens the market page even when those steps throw.
 */
package com.talrinia.tenchi2;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class ReviewClickListener implements View.OnClickListener {
    private AlertDialog dialog;

    ReviewClickListener(AlertDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.dialog.dismiss();
            GameHelper.putIntPref(DeviceHelper.HAVE_REVIEW, 1);
        }catch (Exception e){
            GameApplication.NSLog("error432:" + e.getLocalizedMessage());
        }finally {
            GameHelper.openMarketPage(GameConfig.marketId);
        }
    }
}
