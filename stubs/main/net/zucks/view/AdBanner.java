/* Stand-in for the Zucks ad SDK (an ad service, not rebuilt): loads nothing from outside and reports each load to its listener. */
package net.zucks.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import net.zucks.listener.AdBannerListener;

/** A plain grey banner area; a load with a frame id reports onReceiveAd, one without onFailure. */
public class AdBanner extends FrameLayout {
    private final String frameId;
    private final AdBannerListener listener;
    private boolean destroyed;

    public AdBanner(Context context, String frameId, AdBannerListener listener, boolean unused) {
        super(context);
        this.frameId = frameId;
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    /** Measures to a banner's size, 320 x 50 dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(320 * density), Math.round(50 * density));
    }

    /**
     * Answers on the main thread without any request; the SDK fetches an ad first.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                if (frameId == null || frameId.isEmpty()) {
                    listener.onFailure(AdBanner.this, new IllegalArgumentException("no frame id"));
                } else {
                    listener.onReceiveAd(AdBanner.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
