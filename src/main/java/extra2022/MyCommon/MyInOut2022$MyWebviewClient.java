/*
 * Links page loads to the JavaScript callbacks. When a page finishes, the tag set on the WebView
 * picks getDataMode or getDataOne, and the first datainfo element's innerHTML is passed in. Load
 * errors are only logged. HTTP auth requests from server hosts get the stored credentials, and
 * other hosts get WebViewClient's default handling.
 */
package extra2022.MyCommon;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;

import extra2022.MyApp.MyApp2022;

public class MyInOut2022$MyWebviewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String url) {

        // The tag is the Integer that tryToGetData or tryToGetOne stored. A page with any other
        // tag triggers no callback.
        int tagInt = MyApp2022.objToInt(webView.getTag());
        if (tagInt == MyInOut2022.TAG_WEBVIEW_SUMMARY) {//Summary
            GameApplication.NSLog(" summary data load finish ");
            // The argument is evaluated inside the page, so the page must contain a datainfo
            // element.
            webView.loadUrl("javascript:" + String.format("window.runjs.getDataMode(%s)", "document.getElementsByTagName('datainfo')[0].innerHTML"));
        } else if (tagInt == MyInOut2022.TAG_WEBVIEW_ONLYONE) {//one
            GameApplication.NSLog(" onlyone data load finish ");
            webView.loadUrl("javascript:" + String.format("window.runjs.getDataOne(%s)", "document.getElementsByTagName('datainfo')[0].innerHTML"));
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        GameApplication.NSLog("onReceivedError:" + description);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // AdManager.isServerHost decides whether credentials are supplied.
        if (!AdManager.isServerHost(host)) {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            return;
        }
        httpAuthHandler.proceed(AdManager.userPassword, AdManager.userSecret);
    }
}
