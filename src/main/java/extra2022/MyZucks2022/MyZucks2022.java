/*
 * Wraps a Zucks AdBanner as a MyAdObj and reports its results to MyCommon2022.
 * initWithid_adid_isInter_data creates the banner with the inner listener, adds it to the board,
 * and starts the load. It calls setBody even if the load throws. The listener reports each receive
 * and each failure. On the first receive only, it passes the banner to doReady, which hands up to
 * two child web views to MyCommon2022.doReady. The received flag is shared between listener and
 * outer object and keeps that preparation to a single run.
 */
package extra2022.MyZucks2022;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import extra2022.MyApp.MyApp2022;
import extra2022.MyCommon.MyAdObj;
import extra2022.MyCommon.MyCommon2022;

import java.util.HashMap;

import net.zucks.listener.AdBannerListener;
import net.zucks.view.AdBanner;

import static com.talrinia.tenchi2.GameApplication.NSLog;

public class MyZucks2022 extends MyAdObj{
    public class MyAdBannerListener extends AdBannerListener {
        private MyZucks2022 zucks;
        public String frameId = null;

        public int isShould = 0;

        MyAdBannerListener(MyZucks2022 yzucks, String fID) {
            zucks = yzucks;frameId = fID;
        }

        @Override
        public void onReceiveAd(AdBanner banner) {
            // setAdReceived is reported on every receive, while the preparation below is gated by
            // received.
            MyCommon2022.setAdReceived(zucks);
            NSLog(String.format("ZUCKS2022広告　---- received! --: %s -- ",frameId));

            // only prepare the banner's web views on the first receive
            if(!zucks.received) {
                try {
                    zucks.doReady(banner);
                }catch (Exception ee){
                    NSLog("error_489:"+ee.getLocalizedMessage());
                }
                finally {
                    // Set in finally so that a doReady that throws is not retried on later
                    // receives.
                    zucks.received = true;
                }
            }
        }

        @Override
        public void onTapAd(AdBanner banner) {
            NSLog(" adBanner tapped! ");
        }

        @Override
        public void onBackApplication(AdBanner banner) {
    /* app 復帰 : no used !! */
        }

        @Override
        public void onFailure(AdBanner banner,
                              Exception error) {
    /* 広告の取得に失敗した場合の処理 */
            NSLog("adBanner Failure:"+error.getMessage());
            MyCommon2022.setAdFailure(zucks);
        }
    }

    boolean received;
    public AdBanner adView_01;

    /**
     * Only the banner's first two children are inspected. A child that is not a WebView makes the
     * cast throw, and onReceiveAd catches and logs that.
     */
    public void doReady(AdBanner banner){
        WebView wv0, wv1;
        if(banner.getChildCount() > 0){
            wv0 = (WebView)banner.getChildAt(0);
        } else
        {
            wv0 = null;
        }
        if(banner.getChildCount() > 1){
            wv1 = (WebView)banner.getChildAt(1);
        } else {
            wv1 = null;
        }
        if(wv0 != null){
            // Children are matched by exact simple class name, so a view whose class has any other
            // name is left unprepared.
            if(wv0.getClass().getSimpleName().equals("AdBannerWebView")){
                MyCommon2022.doReady(wv0,"Zucks");
            }
        }
        if(wv1 != null){
            if(wv1.getClass().getSimpleName().equals("AdBannerWebView")){
                MyCommon2022.doReady(wv1, "Zucks");
            }
        }

    }

    public MyAdObj initWithid_adid_isInter_data(int id, String adid, Boolean isInter, HashMap hashMap){
        super.initWithid_adid(id, adid, isInter, hashMap);
        // adid serves both as the banner's identifier and as the listener's frameId, which is used
        // only in log text.
        adView_01 = new AdBanner(MyApp2022.context, adid, new MyAdBannerListener(this,adid), false);
        MyCommon2022.addToBoard(adView_01);
        // Load exceptions are only logged, and setBody below still registers the banner.
        try {
            adView_01.load();
        }catch (Exception ee){
            NSLog("error_z:"+ee.getLocalizedMessage());
        }
        MyCommon2022.setBody(adView_01, this);
        NSLog("Zuck2022 try to load !!!" + adid);
        return this;
    }


    @Override
    public void release(){
        try{
            // The banner is destroyed and nulled only when it has a parent; a detached banner is
            // kept. If adView_01 is already null, the exception from getParent is caught and
            // logged.
            ViewGroup parent =   (ViewGroup)adView_01.getParent();
            if(parent!= null){
                parent.removeView(adView_01);
                adView_01.destroy();
                adView_01 = null;
            }
        }catch (Exception mee) {
            NSLog("releaseAdView error:" + mee.getMessage());
        }
        NSLog(" ZUCKS2022 released !! ");
        super.release();
    }

    @Override
    public void stop(){
        // stop only hides the banner; release is what removes and destroys it.
        if(adView_01 != null) {
            adView_01.setVisibility(View.INVISIBLE);
        }
        NSLog(" zucks2022 stop! ");
    }
}
