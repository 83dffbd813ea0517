/*
 * Shows one web ad in a TouchWebView. initWithid_adid_isInter_data builds the view and registers
 * it with MyCommon2022. It then fills AdManager.imobileUrl from the ';'-separated parts of the ad
 * id and loads the result. The inner client turns WebView callbacks into
 * MyCommon2022.setAdReceived or setAdFailure reports. It answers HTTP basic-auth only for the ad
 * URL's own host and sends every link to AdManager.handleUrlOverride. stop and release act on the
 * view built by the init call.
 */
package extra2022.MyiMobileWeb2022;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.TouchWebView;

import extra2022.MyApp.MyApp2022;
import extra2022.MyCommon.MyAdObj;
import extra2022.MyCommon.MyCommon2022;
import extra2022.MyCommon.MyDeviceInfo2022;

import java.util.HashMap;
import java.util.Locale;

public class MyIMobileWeb2022 extends MyAdObj {
    public MyIMobileWeb2022() {}
    public TouchWebView adView_01;
    /**
     * Host of the loaded ad URL, kept so that basic-auth credentials go only to that host; null
     * until the init call runs or when the URL has no host.
     */
    private String adHost;

    /**
     * Must run after the no-argument constructor, which leaves adView_01 null; stop does nothing
     * until this has run. Returns this so the call can be chained.
     */
    public MyAdObj initWithid_adid_isInter_data(int id, String ad_id, Boolean isInters, HashMap ad_info) {

        super.initWithid_adid(id, ad_id, isInters, ad_info);

        adView_01 = new TouchWebView(MyApp2022.context);
        adView_01.getSettings().setJavaScriptEnabled(true);
        adView_01.setWebViewClient(new MyIMobileWebClient());
        MyCommon2022.addToBoard(adView_01);
        MyCommon2022.setBody(adView_01, this);

        // the ad id carries up to four ';'-separated values for the URL template
        String[] wb_data = ad_id.split(";");
        // For "a;b" this gives zoneId a, medibaId b and empty publisherId and spotId; an id with
        // no ';' puts the whole id in zoneId.
        String zoneId = wb_data[0];
        String medibaId = wb_data.length>1 ? wb_data[1]:"";
        String publisherId = wb_data.length>2 ? wb_data[2]:"";
        String spotId = wb_data.length>3 ? wb_data[3]:"";

        // The fifth format argument is a random number from 0 to 7776, and Locale.JAPAN fixes how
        // the numbers are formatted.
        String adUrl = String.format(Locale.JAPAN,AdManager.imobileUrl,zoneId,medibaId,publisherId,spotId,MyApp2022.r.nextInt(7777));
        adHost = Uri.parse(adUrl).getHost();
        adView_01.loadUrl(adUrl);
        GameApplication.NSLog(" imobile Web 2022 try to load !!!" + ad_id);

        return this;
    }


    private class MyIMobileWebClient extends WebViewClient{
        // Set by a load error: the page-finished call that follows it is no received ad.
        private boolean failed;
        /**
         * The tag is read only for the log line. A finished page counts as a received ad only
         * while the device reports a network; otherwise it is reported as a failure.
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            // failed is only ever set to true, so after one error every later finished page on
            // this client is ignored as well.
            if (failed) {
                return;
            }
            int id = MyApp2022.objToInt(webView.getTag());
            if(!MyDeviceInfo2022.isNetOK){
                GameApplication.NSLog("didFailoReceiveADof:Net Unavaible");
                MyCommon2022.setAdFailure(MyIMobileWeb2022.this);
                return;
            }
            GameApplication.NSLog(" imobile Web 2022 received : " + id);
            MyCommon2022.setAdReceived(MyIMobileWeb2022.this);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            GameApplication.NSLog(" :onReceivedError: " + description);
            MyApp2022.objToInt(view.getTag());
            failed = true;
            MyCommon2022.setAdFailure(MyIMobileWeb2022.this);
        }
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Credentials are given only when host equals adHost, ignoring case; any other or null
            // host falls back to the default WebViewClient handling, which cancels the request.
            if (host == null || adHost == null || !host.equalsIgnoreCase(adHost)) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            }
            handler.proceed(AdManager.appPassword, AdManager.appSecret);
            GameApplication.NSLog(" pass basic !! ");
        }
        /**
         * Both URL overrides below end here, so link handling lives in one place; a true result
         * keeps the WebView from loading the URL itself. The cast holds because this client is
         * only set on adView_01.
         */
        public boolean shouldOverrideUrl(WebView view, String url) { return AdManager.handleUrlOverride((TouchWebView) view,url);}
        /**
         * Newer WebViews call this request form and older ones the String form below; both give
         * the same answer for the same URL.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            GameApplication.NSLog("  444444  ");
            return shouldOverrideUrl(view,request.getUrl().toString()); }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GameApplication.NSLog("  333333  ");
            return shouldOverrideUrl(view,url); }
    }


    /**
     * The view is handed to MyCommon2022 before the superclass release runs.
     */
    @Override public void release() {
        MyCommon2022.releaseAdView(adView_01);
        GameApplication.NSLog(" imobileWeb 2022 released !! ");
        super.release();
    }
    @Override public void stop() {

        if(adView_01 != null){ adView_01.stopLoading(); }
    }
}
