/*
 * Runs the ad rotation on a Japanese, landscape 1280 x 720 setup against the local server. The
 * title's first foreground loads the ad-list page into MyInOut2022's WebView, and PageDriver
 * answers for it; MG's static fields then hold the parsed list and the banners in their two slots.
 * Display and click counts go back on a report URL loaded into the same WebView, which the tests
 * again load with PageDriver. Each test adds its ads to server.ads before the start, and online
 * first clears the rotation's static state.
 */
package extra2022.MyCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talrinia.tenchi2.ActivityHelper;
import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.ServerTest;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.MainActivity;
import com.talrinia.tenchi2.PageDriver;
import com.talrinia.tenchi2.TouchWebView;

import extra2022.MyAdm2022.MyAdm2022;
import extra2022.MyApp.MG;
import extra2022.MyNendWeb2022.MyNendWeb2022;
import extra2022.MyZucksWeb2022.MyZucksWeb2022;

import gameserver.GameServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The ad rotation (Japanese locale) with its data server; the self ad; web ad links and clicks. */
@Config(qualifiers = "ja-w1280dp-h720dp-land-mdpi")
public class AdRotationTest extends ServerTest {

    @Before
    public void online() {
        // Each Ad in server.ads is one record that the list page returns. MG and AdManager fields
        // are static, so without this the previous test's list and banners would carry over.
        server.ads.clear();
        MG.globalAdData = null;
        MG.index_ad_type = 0;
        MG.count_break = 0;
        MG.bann_mainly = null;
        MG.bann_second = null;
        AdManager.adLoaded = false;
        AdManager.bannerActive = false;
        extra2022.MyApp.MyApp2022.isThreading = false; // the rotation starts once a process
    }

    /**
     * The parsed list holds one map per ad, read with AdManager's key constants.
     */
    static Map data(int index) {
        return (Map) MG.globalAdData.get(index);
    }

    /** The title as the user starts it; the first foreground reads the ad list. */
    static MainActivity startAndReadTheList() throws Exception {
        MainActivity title = startTitle();
        assertTrue("the rotation is on in Japanese", AdManager.useMyCommon);
        // The 1.2 s idle lets the rotation load the list URL. The WebView loads nothing by itself,
        // so PageDriver fetches the page and hands its elements to the bridge.
        idle(1200);
        assertTrue(shadowOf(MyInOut2022.webView).getLastLoadedUrl().contains("getmydata_2022.php?app_id="));
        PageDriver.load(MyInOut2022.webView);
        idle(100);
        return title;
    }

    @Test
    public void theRotationShowsReportsAndAppliesTheCounts() throws Exception {
        server.ads.add(new GameServerStandIn.Ad(16, "admob-unit-1", 100));
        server.ads.add(new GameServerStandIn.Ad(24, "zucks-frame-2", 100));
        MainActivity title = startAndReadTheList();
        assertEquals(2, MG.globalAdData.size());
        assertEquals("the data server gets the password", AdManager.userPassword + ":" + AdManager.userSecret,
                authAnswer(MyInOut2022.webView, "127.0.0.1"));
        assertEquals("another host does not", "cancel", authAnswer(MyInOut2022.webView, "ads.example"));
        // The board's layout sits two levels below the title's content view.
        assertEquals("the board is on the title", title.findViewById(android.R.id.content),
                ((ViewGroup) MyADBoard.layout1.getParent()).getParent());
        assertTrue(MG.bann_mainly instanceof MyAdm2022);
        View banner = ((MyAdm2022) MG.bann_mainly).adView_01;
        assertTrue(((ViewGroup) MyCommon2022.myBoard).indexOfChild(banner) >= 0);
        writeScreen(title, "ad-board.png");
        // getGlobalVisibleRect gives the part actually on screen. At mdpi 1 dp is 1 px, so the
        // whole banner measures 320x50.
        Rect seen = new Rect();
        assertTrue(banner.getGlobalVisibleRect(seen));
        assertEquals("seen whole: 320x50 dp at mdpi", "320x50", seen.width() + "x" + seen.height());
        assertFalse("the self ad is off", AdManager.bannerActive);

        String report = shadowOf(MyInOut2022.webView).getLastLoadedUrl();
        // After a display, the report URL carries a log entry for the shown ad id. Loading it
        // raises the server's display count to 1; the entry then takes that count as received and
        // resets its unsent count to 0.
        assertTrue(report, report.contains("getdataone_2022.php") && report.contains("&log[]=admob-unit-1|1|0"));
        PageDriver.load(MyInOut2022.webView);
        idle(100);
        assertEquals(1, server.ads.get(0).displays);
        assertEquals("the server's count is applied", 1, GameApplication.objToInt(data(0).get(AdManager.keyDisplayReceive)));
        assertEquals("the sent count is cleared", 0, GameApplication.objToInt(data(0).get(AdManager.keyDisplayUnsent)));

        // After INTERVAL_CLEAR_BAN seconds the next entry is prepared in the second slot. It moves
        // to the main slot only after its page has loaded.
        idle(MG.INTERVAL_CLEAR_BAN * 1000L);
        assertTrue("the next entry", MG.bann_second instanceof MyZucksWeb2022);
        WebView web = ((MyZucksWeb2022) MG.bann_second).adView_01;
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("zucks2022and.php?date=885522&htmltag=zucks-frame-2"));
        PageDriver.load(web);
        idle(100);
        assertTrue(MG.bann_mainly instanceof MyZucksWeb2022);
        // Robolectric's WebView takes no frame (its provider is a proxy); the width laid out is the measured one
        assertEquals("the web ad is as wide as the board", 320, web.getMeasuredWidth());
    }

    @Test
    public void failuresMoveOnAndAnEmptyListShowsTheSelfAd() throws Exception {
        // Pages of ads marked broken fail to load, so PageDriver.load returns null after reporting
        // the error and the finish. The failure count is then 1, not 2, because the finish after
        // the error counts as no received ad.
        GameServerStandIn.Ad broken = new GameServerStandIn.Ad(24, "zucks-broken", 100);
        broken.broken = true;
        server.ads.add(broken);
        GameServerStandIn.Ad brokenNend = new GameServerStandIn.Ad(42, "nend-broken", 100);
        brokenNend.broken = true;
        server.ads.add(brokenNend);
        server.ads.add(new GameServerStandIn.Ad(99, "unknown-media", 100));
        server.ads.add(new GameServerStandIn.Ad(16, "admob-unit-3", 100));
        startAndReadTheList();
        assertNull("a page that fails shows nothing", PageDriver.load(((MyZucksWeb2022) MG.bann_second).adView_01));
        idle(100);
        assertNull(PageDriver.load(((MyNendWeb2022) MG.bann_second).adView_01));
        idle(100);
        assertEquals("the finish after the error is no received ad", 1, GameApplication.objToInt(data(0).get(AdManager.keyFailure)));
        assertEquals(1, GameApplication.objToInt(data(1).get(AdManager.keyFailure)));
        assertEquals("media 99 is passed over; the last is shown", "admob-unit-3", MG.bann_mainly.adid);
        PageDriver.load(MyInOut2022.webView);
        idle(100);

        // With the server's list and the parsed list both cleared, the next fetch gets no ads, and
        // the self ad turns on.
        server.ads.clear();
        MG.globalAdData = null;
        MyInOut2022.tryToGetData();
        PageDriver.load(MyInOut2022.webView);
        idle(100);
        assertTrue("9999: the self ad", AdManager.bannerActive);
    }

    @Test
    public void theEndOfABroadcastReloadsTheSelfAd() throws Exception {
        // With this ad's last argument at 1, the report load after its first display turns on the
        // self ad, loaded from the local server's debug path.
        server.ads.add(new GameServerStandIn.Ad(16, "admob-unit-1", 1));
        startAndReadTheList();
        PageDriver.load(MyInOut2022.webView);
        idle(100);
        assertTrue(AdManager.bannerActive);
        assertTrue(shadowOf(AdManager.urlTrigger).getLastLoadedUrl().endsWith("/selfad/and_debug/ad1_tmp.html"));
        assertEquals("cancel", authAnswer(AdManager.urlTrigger, "ads.example"));
        assertEquals(AdManager.appPassword + ":" + AdManager.appSecret, authAnswer(AdManager.urlTrigger, "127.0.0.1"));
    }

    @Test
    public void aRecordCutShortIsPassedOver() throws Exception {
        // the page's records are split at "||": this one gives "16|cut-short", then a whole record
        server.ads.add(new GameServerStandIn.Ad(16, "cut-short||16|admob-unit-1", 100));
        startAndReadTheList();
        // Only the whole record after the cut one is parsed, so the list has one entry, and it is
        // the one shown.
        assertEquals(1, MG.globalAdData.size());
        assertEquals("admob-unit-1", MG.bann_mainly.adid);
    }

    @Test
    public void aTouchedWebAdOpensItsLinkAndCountsOneClick() throws Exception {
        server.ads.add(new GameServerStandIn.Ad(24, "zucks-frame-2", 100));
        startAndReadTheList();
        TouchWebView web = ((MyZucksWeb2022) MG.bann_second).adView_01;
        PageDriver.load(web);
        idle(100);
        MyAdObj shown = MG.bann_mainly;
        assertEquals("zucks-frame-2", shown.adid);
        String link = "http://ads.example/Zucks/zucks-frame-2";

        // The client returns true only for a touched view and a link away from the game server. It
        // then starts an activity with the link and counts one click, both as unsent and in this
        // hour's count.
        assertFalse("an untouched view opens nothing", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        String server = AdManager.debugAdUrl;
        web.touched = true;
        assertFalse("the game server's own link stays", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server));
        web.touched = true;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(link, opened.getDataString());
        assertEquals(1, GameApplication.objToInt(shown.data.get(AdManager.keyPerformUnsent)));
        assertEquals(1, MyPerform2022.performsThisHour());

        // A view intent that the app itself sends to the timer package is started, but the hourly
        // click count stays at 1.
        Intent timer = new Intent(Intent.ACTION_VIEW, Uri.parse("http://x")).setPackage(AdManager.timerPackage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(timer);
        assertEquals(timer, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("a timer intent is no click", 1, MyPerform2022.performsThisHour());
    }

    @Test
    public void mediaIdsChooseTheirWrapper() {
        // Each media id here yields a wrapper object; the ids 2, 40 and 77 yield null.
        for (int known : new int[]{10, 16, 24, 41, 42, 43, 19, 31, 35}) {
            HashMap data = new HashMap();
            data.put(AdManager.keyId, known);
            data.put(AdManager.keyAdId, "a;b;c;d");
            assertNotNull("media " + known, MyAction2022.myAct_load(data));
        }
        for (int unknown : new int[]{2, 40, 77}) {
            HashMap data = new HashMap();
            data.put(AdManager.keyId, unknown);
            data.put(AdManager.keyAdId, "x");
            assertNull("media " + unknown, MyAction2022.myAct_load(data));
        }
    }

    @Test
    public void theSelfAdShowsAnAssetPage() {
        // In self-ad mode the self-ad WebView sits in the content's first child, and its page is
        // loaded with loadDataWithBaseURL from the asset folder ad1, ad2 or ad3.
        ActivityHelper.setSelfAdMode(true);
        MainActivity title = startTitle();
        TouchWebView selfAd = AdManager.urlTrigger;
        assertEquals(((ViewGroup) title.findViewById(android.R.id.content)).getChildAt(0), selfAd.getParent());
        assertTrue(shadowOf(selfAd).getLastLoadDataWithBaseURL().data.contains("Tenchi 2"));
        assertTrue(shadowOf(selfAd).getLastLoadDataWithBaseURL().baseUrl.matches("file:///android_asset/ad[123]/"));
    }
}
