/*
 * Loads a web ad page into a TouchWebView and reports the outcome to MyCommon2022 as received or
 * failed. initWithid_adid_isInter_data runs the base init, then builds the view with JavaScript
 * enabled and attaches the inner client. It registers the view through addToBoard and setBody, and
 * only then builds the page URL from adid and starts the load. The client decides success or
 * failure from page-finish, load-error and network state, supplies AdManager credentials to
 * basic-auth requests from the loaded page's host, and hands link navigation to
 * AdManager.handleUrlOverride. In the shown code, inter only selects log labels.
 */
package extra2022.MyNendWeb2022;

import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.TouchWebView;

import extra2022.MyApp.MyApp2022;
import extra2022.MyCommon.MyAdObj;
import extra2022.MyCommon.MyCommon2022;
import extra2022.MyCommon.MyDeviceInfo2022;

import java.util.HashMap;
import java.util.Locale;

import static com.talrinia.tenchi2.GameApplication.NSLog;

public class MyNendWeb2022 extends MyAdObj {
    private class MyNendWebClient extends WebViewClient {
        private MyNendWeb2022 nendWeb;
        // Set by a load error: the page-finished call that follows it is no received ad.
        private boolean failed;
        @Override
        public void onPageFinished(WebView view, String url) {
            if (failed) {
                return;
            }
            // The tag is read only so it can be printed in the received log line.
            int tag = MyApp2022.objToInt(view.getTag());
            // A page that finishes while the device reports no network is reported as a failure,
            // and setAdReceived is then skipped.
            if (!MyDeviceInfo2022.isNetOK) {
                NSLog("didFailoReceiveADof:Net Unavaible");
                MyCommon2022.setAdFailure(nendWeb);

                return;
            }
            NSLog((nendWeb.inter ? " AppbankWeb 2022 received : " : " Nend Web 2022 received : ") + tag);
            MyCommon2022.setAdReceived(nendWeb);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            NSLog(" :onReceivedError: "+description);
            MyApp2022.objToInt(view.getTag());
            failed = true;
            MyCommon2022.setAdFailure(nendWeb);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Credentials go only to the host parsed from this object's own URL, compared
            // case-insensitively. A null host, or any other host, falls back to the default
            // WebViewClient handling.
            if (host == null || !host.equalsIgnoreCase(nendWeb.authHost)) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            }
            handler.proceed(AdManager.appPassword, AdManager.appSecret);
            NSLog(" pass basic !! ");
        }

        /**
         * Both shouldOverrideUrlLoading overloads route here. The cast holds for the TouchWebView
         * that init attaches this client to.
         */
        public boolean shouldOverrideUrl(WebView view, String url) {
            return AdManager.handleUrlOverride((TouchWebView)view, url);
        }
        /**
         * This overload receives a WebResourceRequest on API 21 and later. The String overload
         * below covers the older callback form.
         */
        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            NSLog("  444444  ");
            return shouldOverrideUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            NSLog("  333333  ");
            return shouldOverrideUrl(view, url);
        }

        private MyNendWebClient(MyNendWeb2022 cc) {   nendWeb = cc;   }
    }

    boolean  inter;
    public TouchWebView adView_01;
    /**
     * Set in init before loadUrl, so auth requests raised during that load can match it. If the
     * formatted URL has no host, this is null and every auth request takes the default path.
     */
    private String authHost;

    /**
     * isVideo only ever sets inter to true, never back to false. The base init must run before
     * the view is built and registered with setBody.
     */
    public MyAdObj initWithid_adid_isInter_data(int id, String adid, Boolean isInter, HashMap hashMap,boolean isVideo){
        if(isVideo){inter=true;}
        super.initWithid_adid(id, adid, isInter, hashMap);
        adView_01 = new TouchWebView(MyApp2022.context);
        adView_01.getSettings().setJavaScriptEnabled(true);
        adView_01.setWebViewClient(new MyNendWebClient(this));
        MyCommon2022.addToBoard(adView_01);
        MyCommon2022.setBody(adView_01, this);

        // String.split drops trailing empty parts. "m1;s2" gives mediaId "m1", spotId "s2" and
        // spotSecret "". "m1;;" has length 1, so spotId and spotSecret are both "".
        String[] components = adid.split(";");
        String mediaId = components[0];
        String spotId = (components.length > 1) ? components[1] : "";
        String spotSecret = (components.length > 2) ? components[2] : "";
        // The fourth format argument is a random number from 0 to 7776.
        String urlString = String.format(Locale.JAPAN,AdManager.nendUrl , mediaId,spotId,spotSecret, MyApp2022.r.nextInt(7777));
        authHost = Uri.parse(urlString).getHost();
        adView_01.loadUrl(urlString);

        NSLog((inter ? " AppBankWeb 2022 try to load !!!" : " Nend Web 2022 try to load !!!") + adid);
        return this;
    }


    @Override
    public void release(){
        // The view is released before the base release runs.
        MyCommon2022.releaseAdView(adView_01);
        NSLog(inter ? " AppbankWeb 2022 released !! " : " NendWeb 2022 released !! ");
        super.release();
    }

    @Override
    public void stop(){
        // This halts a load in progress; the view stays registered until release.
        if(adView_01 != null){
            adView_01.stopLoading();
        }
    }

}
