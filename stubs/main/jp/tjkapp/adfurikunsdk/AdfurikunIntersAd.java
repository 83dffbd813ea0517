/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registered interstitial settings; with no ad network here, none finishes loading, so none is shown. */
public class AdfurikunIntersAd extends Activity {
    private static final List<String> appKeys = new ArrayList<>();

    public static void addIntersAdSetting(Activity activity, String appKey, String titleBarText, int frequency,
            int max, String buttonName, String customButtonName) {
        appKeys.add(appKey);
    }

    public static boolean isLoadFinished(int index) {
        return false;
    }

    public static void showIntersAd(Activity activity, int index, OnAdfurikunIntersAdFinishListener listener) {
        if (listener != null) {
            listener.onAdfurikunIntersAdError(index, 0);
        }
    }

    public static void adfurikunIntersAdFinalizeAll() {
        appKeys.clear();
    }
}
