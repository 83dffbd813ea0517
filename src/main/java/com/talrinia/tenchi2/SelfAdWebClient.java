package com.talrinia.tenchi2;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//selfAd 广告用的WebView
final class SelfAdWebClient extends WebViewClient
{
  /**
   * All ad links go to AdManager. The cast means this client only works on a TouchWebView.
   */
  private static boolean handleUrl( WebView view , String url )
  {
    return AdManager.handleUrlOverride( ( TouchWebView ) view , url );
  }

  /**
   * Both overloads share handleUrl, so links are handled the same whichever one the system calls.
   */
  @Override
  @SuppressWarnings("deprecation")
  public final boolean shouldOverrideUrlLoading( WebView view , String url )
  {
    return handleUrl( view , url );
  }

  @Override
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  public final boolean shouldOverrideUrlLoading( WebView view , WebResourceRequest request )
  {
    GameApplication.NSLog( "  444444  " );
    return handleUrl( view , request.getUrl().toString() );
  }

  @Override
  public final void onPageFinished( WebView view , String url )
  {
    GameApplication.NSLog( " self ad load finish  " );
  }

  @Override
  public final void onReceivedError( WebView view , int errorCode , String description , String failingUrl )
  {
    // Errors are only logged; the view is neither hidden nor reloaded.
    GameApplication.NSLog( " :onReceivedError: " + description );

    GameApplication.objToInt( view.getTag() );
  }

  @Override
  public final void onReceivedHttpAuthRequest( final WebView view , final HttpAuthHandler handler ,
                                               final String host , final String realm )
  {
    // Ad pages from the game server are answered with AdManager's app credentials; any other host
    // gets the default handling.
    if ( !AdManager.isServerHost( host ) )
    {
      super.onReceivedHttpAuthRequest( view , handler , host , realm );
      return;
    }
    handler.proceed( AdManager.appPassword , AdManager.appSecret );
    GameApplication.NSLog( " pass basic !! " );
  }
}
