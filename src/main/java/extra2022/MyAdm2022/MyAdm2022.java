/*
 * Wraps an AdMob banner as an ad object. Init builds a standard BANNER AdView and picks the unit
 * id: the given id in release builds, otherwise the first AdmobManager test unit. It then attaches
 * a listener that reports load success or failure to MyCommon2022, puts the view on the board,
 * issues the load, and registers the view as the body. release detaches and destroys the view
 * before the base release, and stop pauses it.
 */
package extra2022.MyAdm2022;

import AdmobTEMP.AdmobManager;

import android.view.ViewGroup;

import com.talrinia.tenchi2.GameApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import extra2022.MyApp.MyApp2022;
import extra2022.MyCommon.MyAdObj;
import extra2022.MyCommon.MyCommon2022;

import java.util.HashMap;

public class MyAdm2022 extends MyAdObj {

    public AdView adView_01;

    // AdMOBバナーのイベントを処理する。
    public class MyAdBannerListener extends AdListener {
        /**
         * Holds the owner so that callbacks can report this banner's load result to MyCommon2022,
         * with adId used only in the log.
         */
        private MyAdm2022 owner;
        private String adId = null;
        public int isShould = 0;

        MyAdBannerListener (MyAdm2022 owner, String adId) {
            this.owner = owner;
            this.adId = adId;
        }

        @Override
        public void onAdClosed() {
            GameApplication.NSLog(" adm Closeded! ");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            GameApplication.NSLog("adBanner Failure:");

            MyCommon2022.setAdFailure(owner);
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClicked() {
            GameApplication.NSLog(" adBanner tapped! ");
        }

        @Override
        public void onAdLoaded() {
            // Marks the owner as received, which is the success path matching setAdFailure above.
            MyCommon2022.setAdReceived(owner);

            GameApplication.NSLog(String.format("Adm2022広告　---- received! --: %s -- ", adId));


        }

    }
    public MyAdObj initWithid_adid_isInter_data (int id, String adid, Boolean isInter, HashMap data){
        super.initWithid_adid(id, adid, isInter, data);

        // A default request with no extra targeting or extras.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView_01 = new AdView(MyApp2022.context);
        adView_01.setAdSize(AdSize.BANNER);
        // For example, a non-release build ignores adid and loads AdmobManager.testBannerUnits[0],
        // while the log at the end still shows adid.
        if (GameApplication.is_FOR_RELEASE()) {
            adView_01.setAdUnitId(adid);
        }
        else
            adView_01.setAdUnitId(AdmobManager.testBannerUnits[0]);

        adView_01.setAdListener(new MyAdBannerListener(this, adid));

        // The view is placed on the board before loadAd, so it is already attached when listener
        // callbacks arrive.
        MyCommon2022.addToBoard(adView_01);
        // If loadAd throws, the error is only logged, and the object is still registered as the
        // body below.
        try {
            adView_01.loadAd(adRequest);
        }
        catch (Exception e){
            GameApplication.NSLog("error_z:"+e.getLocalizedMessage());
        }

        MyCommon2022.setBody(adView_01, this);
        GameApplication.NSLog("Adm2022 try to load !!!" + adid);

        return this;
    }

    @Override
    public void release(){
        ViewGroup parent;
        try {
            // A view with no parent is left undestroyed and non-null. Exceptions are logged, and
            // the base release still runs.
            parent = (ViewGroup)(adView_01.getParent());
            if (parent != null) {
                parent.removeView(adView_01);
                adView_01.destroy();
                adView_01 = null;
            }
        }catch (Exception e) {
            GameApplication.NSLog("releaseAdView error:"+e.getMessage());
        }

        GameApplication.NSLog(" Adm2022 released !! ");
        super.release();
    }

    @Override
    public void stop () {
        // The null check covers calls made after release has cleared adView_01.
        if (adView_01 != null)
            adView_01.pause();
        GameApplication.NSLog(" Adm2022 stop! ");
    }
}
