/*
 * Drives the two-step fetch through one static WebView. tryToGetData loads the summary URL with
 * JsToJava bound as runjs, and tryToGetOne loads the per-ad URL with JsToJavaOne. adLoaded works
 * as a busy flag: it is set before each load and cleared by the callbacks on the main thread, so a
 * call made while a request is pending returns at once. MyUrlOne also reports unsent counters and
 * snapshots the list that getDataOne reconciles against.
 */
package extra2022.MyCommon;

import android.webkit.WebView;

import com.talrinia.tenchi2.ActivityHelper;
import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;

import extra2022.MyApp.MG;
import extra2022.MyApp.MyApp2022;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class MyInOut2022 {
    public static final int TAG_WEBVIEW_SUMMARY = 20017;
    public static final int TAG_WEBVIEW_ONLYONE = 20018;
    static WebView webView = new WebView(MyApp2022.context);
    private static MyInOut2022$MyWebviewClient webViewClient = new MyInOut2022$MyWebviewClient();

    static {
        try {
            // A zero value counts as unset and is replaced by AdManager.defaultLimit. getDataMode
            // may overwrite it later.
            if( MG.frequncy_changetype==0 )  MG.frequncy_changetype = AdManager.defaultLimit;
        } catch (Exception e) {
            GameApplication.NSLog("error327:"+e.getMessage());
        }
        GameApplication.NSLog( " MyInOut2022 初期化！！！" );
    }

    public static String MyUrl() {
        String uid = MyDeviceInfo2022.getUID();
        // The argument order must match the placeholders in AdManager.myDataUrl.
        String str = String.format(Locale.JAPAN, AdManager.myDataUrl, GameConfig.baseUrl, uid, "230514", MyDeviceInfo2022.batLeft, MyDeviceInfo2022.batStatus, MyApp2022.r.nextInt(7777) , MyDeviceInfo2022.getIDFA() );
        GameApplication.NSLog("url total:"+str);
        return str;
    }

    public static String MyUrlOne() {
        Map dic;
        // The entry is picked by index modulo size. For example, index 5 with 3 entries picks
        // entry 2. An empty list makes the modulo throw ArithmeticException.
        dic = (Map) MG.globalAdData.get( MG.index_ad_type % MG.globalAdData.size() );
        int id = MyApp2022.objToInt( dic.get( AdManager.keyId ) );
        String campaignId = MyApp2022.objToStr( dic.get( AdManager.keyAdId ) );
        String uid = MyDeviceInfo2022.getUID();
        String data_log = "";
        for(int i=0;i<MG.globalAdData.size();i++){
            dic = (Map) MG.globalAdData.get(i);
            int display = MyApp2022.objToInt( dic.get( AdManager.keyDisplayUnsent ) );
            int perform = MyApp2022.objToInt( dic.get( AdManager.keyPerformUnsent ) );
            String campaignIdTmp = MyApp2022.objToStr( dic.get( AdManager.keyAdId ) );
            // Only entries with nonzero unsent counts are reported, as "&log[]=A1|3|1".
            if( display!=0 || perform !=0 ){
                String log = String.format(Locale.JAPAN,"&log[]=%s|%d|%d",campaignIdTmp,display,perform);
                data_log+=log;
            }
        }
        // A snapshot is taken only when something was logged. Otherwise any earlier snapshot stays
        // as it is.
        if( data_log.length()>0 ){
            try{
                if( MG.globalAdDataTmp!=null && (MG.globalAdDataTmp.size()>0) ){
                    MG.globalAdDataTmp.clear();
                    MG.globalAdDataTmp = null;
                }
            }catch (Exception e){
                GameApplication.NSLog("Erroee:"+e.getLocalizedMessage() );
            }finally {
                // Because of the finally, the snapshot is reassigned even if clearing the old one
                // throws. ArrayList.clone copies references only, so the snapshot holds the same
                // map objects as MG.globalAdData.
                MG.globalAdDataTmp = (ArrayList<Map>) MG.globalAdData.clone();
            }
        }
        String url_one = String.format(Locale.JAPAN, AdManager.dataOneUrl,GameConfig.baseUrl,id,campaignId,uid,MyApp2022.r.nextInt(7777),MG.endflg,data_log);
        GameApplication.NSLog( "url_one:"+url_one );
        return url_one;
    }

    public static void tryToGetData() {
        GameApplication.NSLog( " try to get data 2222 !! " );
        // Returns while a request is pending. The callbacks reset the flag.
        if( AdManager.adLoaded )  return;
        AdManager.adLoaded = true;
        MyDeviceInfo2022.refreshBatteyInfo();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MyInOut2022$JsToJava(), "runjs");
        webView.setWebViewClient(new MyInOut2022$MyWebviewClient());
        webView.setTag(TAG_WEBVIEW_SUMMARY);
        webView.loadUrl(MyInOut2022.MyUrl());
    }

    public static void tryToGetOne() {
        // Without network it switches to self-ad mode and leaves adLoaded untouched.
        if (!MyDeviceInfo2022.isNetOK) {
            ActivityHelper.setSelfAdMode(true);
            return;
        }
        if( AdManager.adLoaded )  return;
        AdManager.adLoaded = true;
        // A fresh WebView is created only if the static one has been nulled.
        if( webView==null )  webView = new WebView( MyApp2022.context );
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MyInOut2022$JsToJavaOne(), "runjs");
        webView.setWebViewClient(webViewClient);
        webView.setTag(TAG_WEBVIEW_ONLYONE);
        webView.loadUrl(MyUrlOne());
    }
}
