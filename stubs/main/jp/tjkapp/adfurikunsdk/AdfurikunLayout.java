/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A plain grey banner area that keeps its app key and counts the ads asked for. */
public class AdfurikunLayout extends FrameLayout {
    private String appKey;
    private boolean rotating;
    private int requests;

    public AdfurikunLayout(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdfurikunAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void startRotateAd() {
        rotating = true;
    }

    public void nextAd() {
        if (appKey != null) {
            requests++;
        }
    }

    public void onPause() {
        rotating = false;
    }

    public void destroy() {
        rotating = false;
        removeAllViews();
    }
}
