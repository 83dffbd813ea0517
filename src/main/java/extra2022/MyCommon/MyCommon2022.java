package extra2022.MyCommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talrinia.tenchi2.ActivityHelper;
import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameHelper;
import com.talrinia.tenchi2.TouchWebView;

import extra2022.MyApp.MG;
import extra2022.MyApp.MyApp2022;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad rotation: the ad list read from the server (MG.globalAdData) is shown one entry at a time
 * on the ad board; each display, failure and click is counted and reported to the server. Its
 * presence switches the rotation on (GameApplication.onCreate).
 */
public class MyCommon2022 {
    public static Activity rootActivity;
    public static ViewGroup myBoard;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The step to the next entry. setAdReceived posts it after the display interval, and
     * setAdFailure posts it at once. At most one is pending, because every scheduling path removes
     * it first.
     */
    private static final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            MG.index_ad_type++;
            process_resume();
        }
    };

    /** The first foreground: builds the board and reads the ad list. */
    public static void process_start() {
        // The board is built once and reused by later calls and by changeAdOn.
        if (myBoard == null) {
            myBoard = MyADBoard.getboard();
        }
        MyDeviceInfo2022.refreshBatteyInfo();
        // With no network the ad list is never read, and self ads are shown instead.
        if (!MyDeviceInfo2022.isNetOK) {
            ActivityHelper.setSelfAdMode(true);
            return;
        }
        MyInOut2022.tryToGetData();
    }

    /** Loads the current entry of the ad list; an entry no wrapper serves is passed over. */
    public static void process_resume() {
        // Drops a pending step, so that a direct call and a timed step cannot both load an entry.
        handler.removeCallbacks(rotate);
        // A missing or empty list switches to self ads. Nothing is scheduled, so the rotation
        // stays idle until this is called again.
        if (MG.globalAdData == null || MG.globalAdData.isEmpty()) {
            ActivityHelper.setSelfAdMode(true);
            return;
        }
        // A banner still loading from the last round is released, so only one pending banner
        // exists at a time.
        if (MG.bann_second != null) {
            MG.bann_second.release();
            MG.bann_second = null;
        }
        int size = MG.globalAdData.size();
        // Each entry is tried at most once per call. With size 3 and index 7, the tries are
        // entries 1, 2 and 0.
        for (int tried = 0; tried < size; tried++) {
            HashMap data = (HashMap) MG.globalAdData.get(MG.index_ad_type % size);
            MyAdObj adObj = MyAction2022.myAct_load(data);
            // No wrapper serves this entry, so the index moves past it for good.
            if (adObj == null) {
                MG.index_ad_type++;
                continue;
            }
            // An interstitial is shown at once. A banner waits as bann_second until setAdReceived
            // makes it the main banner.
            if (adObj.isInter) {
                MG.inter_mainly = adObj;
                adObj.showOnViewController();
            } else {
                MG.bann_second = adObj;
            }
            return;
        }
        // Every entry was passed over and no step is scheduled, so the rotation rests until the
        // next call.
        GameApplication.NSLog(" no ad to show ");
    }

    /** Puts an ad's view on the board. */
    public static void addToBoard(View view) {
        // Detached first, because a view that still has a parent cannot be added to another.
        GameHelper.releaseFromParent(view);
        if (myBoard != null) {
            myBoard.addView(view);
        }
    }

    public static void setBody(View view, MyAdObj adObj) {
        adObj.adBody = view;
        // Marks when this body was set, separately from receiveTime.
        adObj.loadtryTime = new Date();
    }

    /**
     * An ad arrived and is shown: one display is counted, it replaces the banner shown before,
     * the counts are reported, and the next entry follows after MG.INTERVAL_CLEAR_BAN seconds.
     */
    public static void setAdReceived(MyAdObj adObj) {
        adObj.receiveTime = new Date();
        adObj.displayTime = adObj.receiveTime;
        if (adObj.data != null) {
            // Displays are kept both as a count still to report and as a total.
            increment(adObj.data, AdManager.keyDisplayUnsent);
            increment(adObj.data, AdManager.keyDisplayTotal);
            // A success ends the entry's run of failures.
            adObj.data.put(AdManager.keyFailure, 0);
            adObj.data.put(AdManager.keyOnline, 1);
        }
        // count_break counts failures in a row across all entries. Any received ad starts it over.
        MG.count_break = 0;
        // Only the pending banner is promoted. An interstitial leaves bann_mainly as it is.
        if (adObj == MG.bann_second) {
            // The old banner is released unless it is the same object arriving again.
            if (MG.bann_mainly != null && MG.bann_mainly != adObj) {
                MG.bann_mainly.release();
            }
            MG.bann_mainly = adObj;
            MG.bann_second = null;
        }
        MyInOut2022.tryToGetOne();
        // Replaces any pending step, so the interval always runs from the latest display.
        handler.removeCallbacks(rotate);
        // The interval is in seconds and is computed in long. For example, 30 gives 30000 ms.
        handler.postDelayed(rotate, MG.INTERVAL_CLEAR_BAN * 1000L);
    }

    /**
     * An ad failed: its failure is counted, it is released and the next entry is tried, until
     * MG.NUM_FINISH_IF_FAIL failures in a row stop the rotation.
     */
    public static void setAdFailure(MyAdObj adObj) {
        if (adObj.data != null) {
            increment(adObj.data, AdManager.keyFailure);
        }
        // References are cleared so that a released object is never promoted or shown later.
        if (adObj == MG.bann_second) {
            MG.bann_second = null;
        }
        if (adObj == MG.inter_mainly) {
            MG.inter_mainly = null;
        }
        adObj.release();
        MG.count_break++;
        // Removed before either branch, so a stopped rotation keeps no step pending.
        handler.removeCallbacks(rotate);
        // With a limit of 5, the fifth failure in a row stops the rotation. count_break is not
        // reset here, so after a restart the next failure stops it again until an ad is received.
        if (MG.count_break >= MG.NUM_FINISH_IF_FAIL) {
            GameApplication.NSLog(" too many failures, rotation stops ");
            return;
        }
        // The next entry is tried at once, not after the display interval.
        handler.post(rotate);
    }

    /** Harmless settings for an ad's web view. */
    public static void doReady(WebView webView, String tag) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        GameApplication.NSLog(" ready: " + tag);
    }

    public static void releaseAdView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading is stopped and the view detached before destroy, so a destroyed view never stays
        // in a layout.
        webView.stopLoading();
        GameHelper.releaseFromParent(webView);
        webView.destroy();
    }

    /**
     * Adds the view at the bottom of the layout; 0 width or height keeps the view's own (its
     * layout's), or wraps the content when it has none.
     */
    public static void addViewToConstraintLayout(ConstraintLayout layout, View view, int left, int top,
            int right, int bottom, int width, int height) {
        if (view == null) {
            return;
        }
        // The view leaves any earlier parent before it is added here.
        GameHelper.releaseFromParent(view);
        ViewGroup.LayoutParams own = view.getLayoutParams();
        // A nonzero width or height wins. For example, width 0 with an own width of MATCH_PARENT
        // keeps MATCH_PARENT.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                width != 0 ? width : own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height != 0 ? height : own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Start and end constraints to the parent centre the view horizontally. It is anchored at
        // the bottom and has no top constraint.
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.setMargins(left, top, right, bottom);
        layout.addView(view, params);
    }

    /** Puts the ad board on the screen (on) or takes it off. Called by reflection. */
    public static void changeAdOn(AppCompatActivity activity, boolean on) {
        // Updated on every call, so it is the activity that last switched the board.
        rootActivity = activity;
        if (myBoard == null) {
            myBoard = MyADBoard.getboard();
        }
        if (on) {
            MyADBoard.showboard(activity);
        } else {
            // Off only detaches layout1. The board object stays for the next on.
            GameHelper.releaseFromParent(MyADBoard.layout1);
        }
    }

    /**
     * Every intent the app starts passes here. One that leaves for the shown ad after the user
     * touched it counts as a click; the intent always goes on (false).
     */
    public static boolean myAct_doWith(Intent intent) {
        // Only view intents can be ad clicks. Everything else passes through uncounted.
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }
        // Only the main banner is checked, so a click on an interstitial is not counted here.
        MyAdObj adObj = MG.bann_mainly;
        if (adObj != null && adObj.data != null && adObj.adBody instanceof TouchWebView
                && ((TouchWebView) adObj.adBody).touched) {
            increment(adObj.data, AdManager.keyPerformUnsent);
            increment(adObj.data, AdManager.keyPerformTotal);
            MyPerform2022.countPerform();
            GameApplication.NSLog(" click counted: " + adObj.adid);
        }
        // The intent is never consumed, even when a click was counted.
        return false;
    }

    private static void increment(Map data, String key) {
        // The count is read as an int, raised by one and stored back.
        data.put(key, MyApp2022.objToInt(data.get(key)) + 1);
    }
}
