/*
 * Wraps an Adfurikun banner layout as an ad object. Initialization reads a test flag from the
 * app's manifest meta-data, builds the layout for the given app key, and, the first time init runs
 * on an instance, hands WebView-based children to MyCommon2022.doReady. It then adds the layout to
 * the board, starts rotation, and registers the layout as this object's body. release detaches and
 * destroys the view before the base release runs, and stop only pauses it.
 */
package extra2022.MyAdfuri2022;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talrinia.tenchi2.GameApplication;

import extra2022.MyApp.MyApp2022;
import extra2022.MyCommon.MyAdObj;
import extra2022.MyCommon.MyCommon2022;

import java.util.HashMap;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class MyAdfuri2022 extends MyAdObj {

    public AdfurikunLayout adView_01;

    /**
     * Static, so it is shared by every instance, and each init overwrites it from the manifest.
     */
    public static boolean isTestMode = false;
    /**
     * Set in the finally block, so the WebView scan is never retried on this instance, even when
     * it threw.
     */
    private boolean doReadyDone;

    /**
     * Ignores its parameter and scans only the direct children of adView_01. A child qualifies
     * only when its immediate superclass is named "WebView", so a plain WebView or a deeper
     * subclass is skipped.
     */
    public void doReady(AdfurikunLayout layout) {
        for (int i = 0; i < adView_01.getChildCount(); i++) {
            View view = adView_01.getChildAt(i);
            if (view.getClass().getSuperclass().getSimpleName().equals("WebView")) {
                MyCommon2022.doReady((WebView) view, "Adofuri");
            }
        }
    }


    public MyAdObj initWithid_adid_isInter_data(int id, String adid, Boolean isInter, HashMap data) {
        super.initWithid_adid(id, adid, isInter, data);
        try {
            ApplicationInfo ai;

            ai = MyApp2022.context.getPackageManager().getApplicationInfo(MyApp2022.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // getBoolean returns false when the "adfurikun_test" key is absent.
            isTestMode = bundle.getBoolean("adfurikun_test");
            GameApplication.NSLog("adfurikun_test:" + (isTestMode ? "true" : "false"));
        } catch (PackageManager.NameNotFoundException e) {
            GameApplication.NSLog("NameNotFoundException:" + e.getMessage());
        }

        adView_01 = new AdfurikunLayout(MyApp2022.context);
        adView_01.setAdfurikunAppKey(adid);
        // Storing this object as the tag lets code that holds only the view get back to its owner.
        adView_01.setTag(this);
        if (!doReadyDone) {
            try {
                doReady(adView_01);
            } catch (Exception e) {
                GameApplication.NSLog("error_489:" + e.getLocalizedMessage());
            } finally {
                doReadyDone = true;
            }
        }

        // The view is put on the board before rotation starts and before it is registered as the
        // body.
        MyCommon2022.addToBoard(adView_01);
        adView_01.startRotateAd();
        adView_01.nextAd();
        MyCommon2022.setBody(adView_01, this);
        GameApplication.NSLog(" adofuri2022 try to load !!!" + adid);
        return this;
    }

    @Override
    public void release() {
        ViewGroup group;

        try {
            // A view with no parent is neither destroyed nor nulled. Any exception is logged, and
            // the base release still runs.
            group = (ViewGroup) (adView_01.getParent());
            if (group != null) {
                group.removeView(adView_01);
                adView_01.destroy();
                adView_01= null;
            }
        } catch (Exception e) {
            GameApplication.NSLog("error67:" + e.getLocalizedMessage());
        }

        GameApplication.NSLog(" adfurikun released !! ");

        super.release();
    }

    @Override
    public void stop () {
        // Needed because release may already have set adView_01 to null.
        if (adView_01 != null) {
            adView_01.onPause();
        }

        GameApplication.NSLog(" adofuri2022 stop! ");
    }

}
