/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A plain grey banner area of a banner's size, 320 x 50 dp. */
public class AdfurikunLayout extends FrameLayout {

    public AdfurikunLayout(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(320 * density), Math.round(50 * density));
    }

    public void setAdfurikunAppKey(String appKey) {
    }

    /**
     * Does nothing here; the SDK starts rotating banners.
     */
    public void startRotateAd() {
    }

    public void nextAd() {
    }

    public void onPause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
