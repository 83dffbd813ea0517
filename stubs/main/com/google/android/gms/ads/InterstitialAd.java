/* Stand-in for the AdMob SDK (an ad service, not rebuilt): loads nothing from outside and reports each load to its listener. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad: loaded once it has a unit id; show() counts a showing and closes it at once. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private int shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (adListener != null) {
                    if (loaded) {
                        adListener.onAdLoaded();
                    } else {
                        adListener.onAdFailedToLoad(1);
                    }
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * AdMob shows an activity and calls onAdClosed only when the user dismisses it. This stub
     * closes at once.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public int getShownCount() {
        return shown;
    }
}
