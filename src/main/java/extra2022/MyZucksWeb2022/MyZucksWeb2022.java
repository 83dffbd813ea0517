/*
 * Loads a Zucks web ad page into a TouchWebView and reports the outcome to MyCommon2022 as
 * received or failed. initWithid_adid_isInter_data runs the base init, builds the view with
 * JavaScript enabled, attaches the inner client and registers the view through addToBoard and
 * setBody. It then formats the whole adid and a random number into AdManager.zucksUrl and loads
 * the result. The client treats a load error, or missing network at page finish, as failure. It
 * answers basic auth with AdManager credentials only for the host of the URL it loaded, and passes
 * link navigation to AdManager.handleUrlOverride.
 */
package extra2022.MyZucksWeb2022;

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

public class MyZucksWeb2022 extends MyAdObj {
    private class MyZucksWebClient extends WebViewClient {
        private MyZucksWeb2022 zucksWeb;
        // Set by a load error: the page-finished call that follows it is no received ad.
        private boolean failed;
        @Override
        public void onPageFinished(WebView view, String url) {
            // Once onReceivedError has reported a failure, the page-finish callback that can
            // follow must not also report a receive.
            if (failed) {
                return;
            }

            int tag = MyApp2022.objToInt(view.getTag());

            // Even a finished page is reported as a failure when MyDeviceInfo2022.isNetOK is
            // false.
            if (!MyDeviceInfo2022.isNetOK) {
                NSLog("didFailoReceiveADof:Net Unavaible");
                MyCommon2022.setAdFailure(zucksWeb);
                return;
            }
            NSLog(" Zucks Web 2022 received : " + tag);
            MyCommon2022.setAdReceived(zucksWeb);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            NSLog(" :onReceivedError: "+description);

            // The tag read has no effect on the result here.
            MyApp2022.objToInt(view.getTag());
            failed = true;
            MyCommon2022.setAdFailure(zucksWeb);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Credentials are sent only when the requesting host equals authHost, ignoring case. A
            // null host, or any other host, gets the default WebViewClient handling.
            if (host == null || !host.equalsIgnoreCase(zucksWeb.authHost)) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            }
            handler.proceed(AdManager.appPassword, AdManager.appSecret);
            NSLog(" pass basic !! ");
        }

        /**
         * Both shouldOverrideUrlLoading overloads route here. The cast relies on this client being
         * attached only to the TouchWebView created in init.
         */
        public boolean shouldOverrideUrl(WebView view, String url) {
            return AdManager.handleUrlOverride((TouchWebView)view, url);
        }
        /**
         * The API 21+ callback supplies a WebResourceRequest, whose URL is turned into a string
         * for the shared handler.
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

        private MyZucksWebClient(MyZucksWeb2022 cc) {   zucksWeb = cc;   }
    }

    public TouchWebView adView_01;
    /**
     * Assigned before loadUrl so that auth challenges raised by that load can be matched. If the
     * URL has no host, this is null and every challenge takes the default path.
     */
    private String authHost;

    public MyAdObj initWithid_adid_isInter_data(int id, String adid, Boolean isInter, HashMap hashMap){
        super.initWithid_adid(id, adid, isInter, hashMap);
        adView_01 = new TouchWebView(MyApp2022.context);
        adView_01.getSettings().setJavaScriptEnabled(true);
        adView_01.setWebViewClient(new MyZucksWebClient(this));
        MyCommon2022.addToBoard(adView_01);
        MyCommon2022.setBody(adView_01,this);
        // Unlike the Nend variant, adid is not split and goes in whole. It is followed by a random
        // number from 0 to 7776.
        String urlString = String.format(Locale.JAPAN,AdManager.zucksUrl ,adid,MyApp2022.r.nextInt(7777));
        authHost = Uri.parse(urlString).getHost();
        adView_01.loadUrl(urlString);
        NSLog(" zuckweb 2022 try to load !!!" +adid);
        return this;
    }

    @Override
     public void release(){
        // The view is released before the base release runs.
        MyCommon2022.releaseAdView(adView_01);
        NSLog(" Zucks web 2022 released !! ");
        super.release();
    }

    @Override
    public void stop(){
        // stop only halts a load in progress; the view is freed by release.
        if(adView_01 != null){
            adView_01.stopLoading();
        }
        NSLog(" zucks stop ");
    }
}
