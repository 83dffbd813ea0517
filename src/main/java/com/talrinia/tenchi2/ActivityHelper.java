package com.talrinia.tenchi2;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")//selfAD广告的代码
public final class ActivityHelper
{
  /**
   * While pendingShow is set, this only marks the banner active and skips the reload. pendingShow
   * stays as it is.
   */
  public static void reloadSelfAd()
  {
    if ( AdManager.pendingShow )
    {
      AdManager.bannerActive = true;
      return;
    }
    setSelfAdMode( true );
    // Without a network the view is made visible but nothing is loaded.
    if ( DeviceHelper.isNetOK )
      AdManager.urlTrigger.loadUrl( AdManager.debugAdUrl );
  }

  /**
   * Runs once, on first use of this class. It creates the shared ad view if absent, enables
   * JavaScript and turns off caching so every load refetches.
   */
  static
  {
    if ( AdManager.urlTrigger == null )
      AdManager.urlTrigger = new TouchWebView( GameApplication.context );
    AdManager.urlTrigger.getSettings().setJavaScriptEnabled( true );
    // This setter exists only from API 16.
    if ( android.os.Build.VERSION.SDK_INT >= 16 )
    {
      AdManager.urlTrigger.getSettings().setAllowUniversalAccessFromFileURLs( false );
    }

    AdManager.urlTrigger.clearCache( true );
    AdManager.urlTrigger.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
    AdManager.urlTrigger.setWebViewClient( new SelfAdWebClient() );


    // Mixed content mode exists only from API 21.
    if ( android.os.Build.VERSION.SDK_INT >= 21 )
    {
      WebSettings webSettings = AdManager.urlTrigger.getSettings();
      webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
    }
  }

  public static void showSelfAd( AppCompatActivity activity )
  {
    // pick one of the bundled ad folders ad1..ad3
    int id = GameApplication.r.nextInt( 3 ) + 1;
    String baseFolder = String.format( Locale.JAPAN , "ad%d" , id );
    // For example, id 2 gives ad2/ad2.html with folder ad2/ as the base, so relative links resolve
    // inside that folder.
    String selfAdHtml = String.format( Locale.JAPAN , "%s/%s.html" , baseFolder , baseFolder );
    try
    {
      String baseURL = "file:///android_asset/" + baseFolder + "/";
      String html = GameApplication.getAssetsToString( selfAdHtml );
      AdManager.urlTrigger.loadDataWithBaseURL( baseURL , html , "text/html" , "UTF8" , null );
      selfAdHtml = "file:///android_asset/" + selfAdHtml;

      GameApplication.NSLog( "selfAD Path:" + selfAdHtml );
    }
    catch ( Exception ee )
    {
      GameApplication.NSLog( "errirHTML:" + ee.getLocalizedMessage() );
    }

    // Expects the content frame to have at least one child; the 320x50 ad view goes into it.
    FrameLayout bframe = (FrameLayout) activity.findViewById( android.R.id.content );
    ViewGroup parent = ( ViewGroup ) bframe.getChildAt( 0 );

    GameHelper.addViewToLayout( AdManager.urlTrigger , parent , 320 , 50 );

    // Visibility follows bannerActive as set by setSelfAdMode or reloadSelfAd.
    if ( AdManager.bannerActive )
    {
      GameApplication.NSLog( " set selfAd visib " );
      AdManager.urlTrigger.setVisibility( View.VISIBLE );
    }
    else
    {
      GameApplication.NSLog( " set selfAd unvisib " );
      AdManager.urlTrigger.setVisibility( View.INVISIBLE );
    }
  }

  /**
   * bannerActive is updated even when the view does not exist yet.
   */
  public static void setSelfAdMode( boolean urlMode )
  {
    AdManager.bannerActive = urlMode;
    int show;
    if ( AdManager.urlTrigger != null )
    {
      GameApplication.NSLog( " set selfAd mode:" + urlMode );
      if ( urlMode )
      {
        show = View.VISIBLE;
      }
      else
      {
        show = View.INVISIBLE;
      }
      AdManager.urlTrigger.setVisibility( show );
    }
  }

}
