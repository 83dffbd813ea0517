/*
 * Click listener that hides the rankings activity's donation panel with INVISIBLE, so the panel
 * keeps its space in the layout.
 */
package com.talrinia.tenchi2;

import android.view.View;

/**
 * Closes the donation panel.
 */
final class CloseButtonListener implements View.OnClickListener {
    private final RankingsActivity activity;

    CloseButtonListener(RankingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.donationLayout.setVisibility(View.INVISIBLE);
    }
}
