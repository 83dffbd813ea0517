package com.talrinia.tenchi2;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

//解析注册情报用的WebView
final class ReportWebClient extends WebViewClient
{
  /**
   * Once loaded, the page's first result0 element's innerHTML is passed to
   * window.runjs.getDataMode. The expression goes in unquoted, so the page evaluates it.
   */
  @Override
  public final void onPageFinished( WebView view, String url )
  {
    GameApplication.NSLog( " reg load finish! " );
    String js = String.format( "window.runjs.getDataMode(%s)" ,
                               "document.getElementsByTagName('result0')[0].innerHTML" );
    view.loadUrl( "javascript:" + js );
  }

  /**
   * Load errors only log and show a long retry-later toast. Nothing is retried here.
   */
  @Override
  public final void onReceivedError( WebView view , int errorCode , String description , String failingUrl )
  {
    GameApplication.NSLog( "onReceivedError:" + description );
    String s = "通信できませんでした！後でもう一度試してください！";
    Toast.makeText( GameApplication.context , s , Toast.LENGTH_LONG ).show();
  }

  /**
   * A basic-auth challenge from the game server gets the same fixed pair, whatever the realm;
   * any other host gets the default handling.
   */
  @Override
  public final void onReceivedHttpAuthRequest( final WebView view , final HttpAuthHandler handler ,
                                               final String host , final String realm )
  {
    if ( !AdManager.isServerHost( host ) )
    {
      super.onReceivedHttpAuthRequest( view , handler , host , realm );
      return;
    }
    final String user = "YOUR_AUTH_USER";
    final String password = "YOUR_AUTH_PASSWORD";
    handler.proceed( user , password );
  }
}
