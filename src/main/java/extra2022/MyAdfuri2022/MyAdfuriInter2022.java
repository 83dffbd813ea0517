/*
 * Shows an Adfurikun interstitial and confirms by polling that it is actually on screen. Init
 * clears views kept from an earlier load and registers an interstitial setting with fixed title,
 * frequency, maximum and button text. It then creates a main-looper Handler with a MyRunnableCheck
 * and registers with MyCommon2022 without a view. showOnViewController posts the check. Each run
 * shows the ad once loading has finished, and on later runs looks in adActivity for an IntersView
 * with a filled layout, keeps its close button and reports receipt. The check re-posts itself
 * every 2 seconds until received is true. tryToClose and release dismiss the ad by clicking that
 * close button, and release also stops polling and finalizes all interstitials.
 */
package extra2022.MyAdfuri2022;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;

import extra2022.MyApp.MyApp2022;
import extra2022.MyCommon.MyAdObj;
import extra2022.MyCommon.MyCommon2022;

import java.util.HashMap;
import java.util.Locale;

import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.IntersAdLayout;
import jp.tjkapp.adfurikunsdk.IntersView;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

public class MyAdfuriInter2022 extends MyAdObj {
    public AdfurikunIntersAd adActivity;
    /**
     * received ends the polling loop. closed is set by the close callback and blocks any further
     * programmatic close clicks.
     */
    boolean  received, closed;
    /**
     * Guards the check so that showIntersAd is called at most once per instance.
     */
    boolean      shown;
    IntersAdLayout adLayout;
    ImageView closeButton;

    // for Handler
    Handler handler;
    MyRunnableCheck checkRunnable;


    public static boolean   isNeedDoReady = false;
    public static final int	    INTERSAD_DEFAULT =0;
    public static final int	    INTERSAD_DEFAULT_FREQUENCY =1;
    public static final int        INTERSAD_DEFAULT_MAX =100;
    public static final String     INTERSAD_TITLEBAR_TEXT= "おススメ";
    public static final String     INTERSAD_BUTTON_NAME = "チェックする";

    /**
     * Only the close and error callbacks change state: close marks the owner closed, and error
     * reports it as failed. The others just log or do nothing.
     */
    public class MYIntersAdFinishListener implements OnAdfurikunIntersAdFinishListener {

        private MyAdfuriInter2022 owner;

        public MYIntersAdFinishListener (MyAdfuriInter2022 owner) {
            this.owner = owner;
        }

        @Override
        public void onAdfurikunIntersAdClose(int index) {
            GameApplication.NSLog(" adofuInter closed !!! ");
            owner.closed = true;
        }

        @Override
        public void onAdfurikunIntersAdError(int index, int error) {

            // Every error is reported as a failure of the owner, whatever the index or error code.
            MyCommon2022.setAdFailure(owner);
        }

        @Override
        public void onAdfurikunIntersAdSkip(int index) {
            GameApplication.NSLog(" AdfurikunInter skip! ");
        }

        @Override
        public void onAdfurikunIntersAdCustomClose(int index) {
        }

        @Override
        public void onAdfurikunIntersAdMaxEnd(int i) {
        }



    }

    public MyAdObj initWithid_adid_isInter_data (int id, String adid, Boolean isInter, HashMap data){
        super.initWithid_adid(id, adid, isInter, data);

        try {
            // Drops the close button and layout captured by a previous load, so the check never
            // works with stale views.
            isNeedDoReady = false;
            if (closeButton != null) {
                closeButton.destroyDrawingCache();
                closeButton = null;
            }

            if (adLayout != null) {
                adLayout.destroy();
                adLayout = null;
            }
        }
        catch (Exception e) {
            GameApplication.NSLog("error323:"+ e.getLocalizedMessage());
        }

        // The setting is registered on the root activity and keyed by the ad id, with an empty
        // final argument.
        AdfurikunIntersAd.addIntersAdSetting(MyCommon2022.rootActivity, adid,
                INTERSAD_TITLEBAR_TEXT, INTERSAD_DEFAULT_FREQUENCY, INTERSAD_DEFAULT_MAX,
                INTERSAD_BUTTON_NAME, "");

        // Uses the main looper so the check runs on the UI thread, where it reads views and clicks
        // the close button.
        handler = new Handler(Looper.getMainLooper());
        checkRunnable = new MyRunnableCheck(this, adid);
        new Handler(Looper.getMainLooper());

        // The body is null because an interstitial has no view on the board.
        MyCommon2022.setBody(null, this);
        GameApplication.NSLog(" adofuInter try to load !!!" + adid);

        return this;
    }


    @Override
    public void release() {
        super.release();

        // Removing pending checks keeps polling from re-showing or re-capturing the ad after
        // release.
        if (handler != null && checkRunnable != null) {
            handler.removeCallbacks(checkRunnable);
        }

        try {
            // The captured button is clicked only if the ad is not already closed. finalizeAll
            // sits in finally, so it runs even when the click throws.
            if (closeButton != null && !closed) {
                closeButton.performClick();
                GameApplication.NSLog(" 自動close! ");
            } else
                GameApplication.NSLog(" close済み! ");
        }
        catch (Exception e) {
            GameApplication.NSLog("e334:"+e.getLocalizedMessage());
        }
        finally {
            AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
        }
        GameApplication.NSLog(" adfuriInter released !! ");
    }

    /**
     * Called by the check right after it sets received, which reports the ad to MyCommon2022 as
     * received.
     */
    public void received_adfuriInter(String adid) {
        try {
            MyCommon2022.setAdReceived(this);
        }
        catch (Exception e) {
            GameApplication.NSLog("e888:"+e.getLocalizedMessage());
        }
        GameApplication.NSLog(" --　ADFuriInter　---- received! ----:"+ adid) ;

    }

    // checkRunnableに関しては、本クラス内に統一しておく
    public class MyRunnableCheck implements Runnable {
        private String adId;

        private boolean finished;
        private MyAdfuriInter2022 owner;

        public MyRunnableCheck(MyAdfuriInter2022 owner, String adId) {
            this.owner = owner;
            finished = false;
            this.adId = adId;
        }

        @Override
        public void run() {
            try {
                // Slot 0 is checked and shown. While loading is unfinished, the run does nothing
                // except reschedule itself.
                boolean isLoadFinished = AdfurikunIntersAd.isLoadFinished(0);
                if (isLoadFinished) {
                    if (owner.shown == false) {
                        try {
                            // Before showing, it records an entry of the form
                            // "MyAdfuriInter2022;<AdManager.interstitialClass>" in
                            // MyApp2022.arrFlagActivity, formatted with Locale.JAPAN.
                            MyApp2022.arrFlagActivity.add(String.format(Locale.JAPAN, "%s;%s", owner.getClass().getSimpleName(), AdManager.interstitialClass));

                            AdfurikunIntersAd.showIntersAd(MyCommon2022.rootActivity, 0, new MYIntersAdFinishListener(owner));
                            // shown becomes true only if showIntersAd returns normally. If it
                            // throws, the next poll tries again.
                            owner.shown = true;
                        }
                        catch (Exception e)
                        {
                            GameApplication.NSLog("error431:"+e.getLocalizedMessage());
                        }
                    }
                    else {
                        GameApplication.NSLog(" check if received really !!!  ");

                        if (owner.adActivity!=null) {
                            // The first child of the content view is matched by simple name before
                            // the cast. A layout with no children does not yet count as received.
                            FrameLayout contentView = (FrameLayout) owner.adActivity.findViewById(android.R.id.content);
                            ViewGroup viewGroup = (ViewGroup) contentView.getChildAt(0);
                            if (viewGroup.getClass().getSimpleName().equals("IntersView")) {
                                IntersView windowOne = (IntersView) viewGroup;
                                owner.adLayout = windowOne.myAdLayout;
                                if (owner.adLayout!=null && owner.adLayout.getChildCount()>0) {
                                    owner.closeButton = windowOne.btn_close;

                                    owner.received = true;
                                    owner.received_adfuriInter(adId);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                // Exceptions such as a null content child are logged, and the finally block still
                // schedules the next poll.
                GameApplication.NSLog("e328:"+e.getLocalizedMessage());
            }
            finally {
                // keep polling every 2 seconds until the ad is confirmed as received
                if (owner.received == false && owner.handler != null && owner.checkRunnable !=null) {
                    owner.handler.postDelayed(owner.checkRunnable, 2000);
                }
            }
        }
    }


    @Override
    public void showOnViewController() {
        // The first check runs on a later turn of the main loop, not inside this call.
        if (handler != null && checkRunnable != null) {
            handler.post(checkRunnable);
        }
    }

    @Override
    public void tryToClose() {
        try {
            // Does nothing until the check has captured the close button, or once the close
            // callback has fired.
            if (closeButton!= null && !closed) {
                GameApplication.NSLog(" ADFuriInter try to close!");
                closeButton.performClick();
            }
        }catch (Exception e) {
            GameApplication.NSLog("e897:"+e.getLocalizedMessage());
        }
    }
}
