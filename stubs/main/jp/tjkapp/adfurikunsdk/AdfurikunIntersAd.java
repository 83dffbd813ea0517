/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

/** With no ad network here, no interstitial finishes loading, so none is shown. */
public class AdfurikunIntersAd extends Activity {
    public static void addIntersAdSetting(Activity activity, String appKey, String titleBarText, int frequency,
            int max, String buttonName, String customButtonName) {
    }

    public static boolean isLoadFinished(int index) {
        return false;
    }

    /**
     * Reports an error at once; the SDK would show a loaded ad.
     */
    public static void showIntersAd(Activity activity, int index, OnAdfurikunIntersAdFinishListener listener) {
        if (listener != null) {
            listener.onAdfurikunIntersAdError(index, 0);
        }
    }

    public static void adfurikunIntersAdFinalizeAll() {
    }
}
