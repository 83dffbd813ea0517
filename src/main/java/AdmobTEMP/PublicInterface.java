package AdmobTEMP;

import android.content.Context;

/** Entry point the app calls by reflection at start: prepares the interstitial. */
public class PublicInterface {
    public static void init_inter(Context context) {
        // Only the first call builds the manager; the contexts of later calls are ignored.
        if (AdmobManager.instance == null) {
            AdmobManager.instance = new AdmobManager(context);
        }
    }
}
