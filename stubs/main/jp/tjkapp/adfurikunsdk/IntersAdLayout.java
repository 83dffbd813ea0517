/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class IntersAdLayout extends FrameLayout {
    public IntersAdLayout(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
