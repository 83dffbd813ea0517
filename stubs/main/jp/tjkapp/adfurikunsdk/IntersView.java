/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class IntersView extends FrameLayout {
    public IntersAdLayout myAdLayout;
    public ImageView btn_close;

    public IntersView(Context context) {
        super(context);
    }
}
