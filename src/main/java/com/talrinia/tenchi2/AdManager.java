/*
 * Holds the game's shared ad and ranking settings as mutable statics, and decides how banners are
 * shown and where tapped ad links open. Every request URL template is built once, when the class
 * loads, from serverHost, so changing the tenchi2.server property later has no effect on them.
 * setupActivity wires an activity's content view to the tap counter and other helpers. showBanner
 * then chooses between the web-view trigger, a module reached by reflection, or a cached or newly
 * requested banner. handleUrlOverride and isServerHost both compare against the same serverHost.
 */
package com.talrinia.tenchi2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdManager {
  public static String keyPerformTotal = "key_perform_total";
  public static String keyDisplayUnsent = "key_display_unsent";
  public static String keyPerformUnsent = "key_perform_unsent";
  public static String keyDisplayReceive = "key_display_receive";
  public static String keyPerformReceive = "key_perform_receive";

  public static String defaultScoreHigh = "10000";
  public static String defaultScoreLow = "9999";

  public static String broadEnd = "broad_end";

  public static boolean adLoaded;
  /**
   * urlTrigger and bannerActive together pick the first branch of showBanner; urlTrigger is also
   * the view placed into the layout there.
   */
  public static TouchWebView urlTrigger;
  public static boolean bannerActive;
  public static boolean pendingShow;
  public static boolean useMyCommon;

  // The game server; the system property tenchi2.server (host[:port]) points it elsewhere.
  private static String serverHost = System.getProperty("tenchi2.server", "203.0.113.10");

  // Taps on the content view; every eighth one shows the device id.
  static int clickCount;

  /**
   * Each template is filled by String.format, so arguments must match the %s and %d slots in order
   * and type or formatting throws; nothing here URL-encodes the %s values.
   */
  public static String rankingUrl = "http://" + serverHost + "/php/client/tv/202105/getranking.php?app_id=%s&country_nm=%s&diff_time_min=%d&character_cd=%s&user_id=%s&istop=%d&rand=%d";
  public static String rankingMachineUrl = "http://" + serverHost + "/php/client/tv/2023/getrankingmachine.php?app_id=%s&country_nm=%s&diff_time_min=%d&character_cd=%s&user_id=%s&istop=%d&rand=%d";
  public static String getVideoUrl = "http://" + serverHost +"/php/client/tv/202105/getvideo.php?app_id=%s&score_id=%s&user_id=%s&user_pass=%s&rand=%d";
  public static String setVideoUrl = "http://" + serverHost +"/php/client/tv/202105/setvideo.php?app_id=%s&score_id=%s&user_id=%s&score=%s&video_no=%d&mode=%d&url=%s&rand=%d";
  public static String setRankingUrl = "http://" + serverHost +"/php/client/tv/202105/setranking.php?app_id=%s&user_id=%s&user_pass=%s&flg_reg=%d&score=%d&character_cd=%d&country_nm_en=%s&country_nm_ja=%s&country_nm_cn=%s&device=%s&rand=%d";
  public static String setRankingMachineUrl = "http://" + serverHost +"/php/client/tv/2023/setrankingmachine.php?app_id=%s&user_id=%s&user_pass=%s&flg_reg=%d&score=%d&character_cd=%d&country_nm_en=%s&country_nm_ja=%s&country_nm_cn=%s&device=%s&rand=%d";

  public static String userPassword = "YOUR_USER_PASSWORD";
  public static String userSecret = "YOUR_USER_SECRET";
  public static String myDataUrl =  "http://" + serverHost +"/php/client/tv/2022/getmydata_2022.php?app_id=%s&platform=%s&pass=%s&left=%d&stat=%d&rand=%d&idfa=%s";

  /**
   * The trailing %s follows the end value directly, so any extra text must start with "&": end 1
   * and "&x=2" give "&end=1&x=2".
   */
  public static String dataOneUrl = "http://" + serverHost +"/php/client/tv/2022/getdataone_2022.php?app_id=%s&media_id=%d&advert_id=%s&platform=%s&rand=%d&end=%d%s";
  public static String andUrl = "http://" + serverHost +"/php/client/tv/2022/getand_2022.php?date=885522";
  public static String debugAdUrl="http://" + serverHost+"/selfad/and_debug/ad1_tmp.html";
  public static String imobileUrl = "http://" + serverHost +"/php/client/tv/2022/imobile2022/imobile2022and.php?date=885522&pid=%s&mid=%s&asid=%s&elementid=%s&rand=%d";
  public static String zucksUrl = "http://" + serverHost + "/php/client/tv/2022/zucks2022/zucks2022and.php?date=885522&htmltag=%s&rand=%d";
  public static String nendUrl = "http://" + serverHost +  "/php/client/tv/2022/nend2022/nend2022and.php?date=885522&media=%s&site=%s&spot=%s&rand=%d";

  public static String taskRegisterUrl = "http://" + serverHost + "/php/client/tv/2023/settaskmachine.php?app_id=%s&user_id=%s&device=%s&rand=%d";
  public static String taskResetUrl = "http://" + serverHost + "/php/client/tv/2023/resettaskmachine.php?app_id=%s&user_id=%s&device=%s&rand=%d";

  public static String keyId = "key_id";
  public static String keyAdId = "key_adid";
  public static String keyInter = "key_inter";
  public static String keyTarget = "key_target";
  public static String keyDisplay = "key_display";
  public static String keyPerform = "key_perform";
  public static String keyOnline = "key_online";

  public static String keyFailure = "key_failure";
  public static String keyTryPerf = "key_tryperf";

  public static int    defaultLimit = 10;
  public static String keyDisplayTotal = "key_display_total";
  /**
   * Copies whatever userPassword holds at class initialisation; reassigning userPassword later
   * leaves this value unchanged. It works only because userPassword is declared above it, since
   * static fields initialise in declaration order.
   */
  public static String appPassword = userPassword;

  public static String appSecret = userSecret;

  public static int modeOne = 1;
  public static int modeTwo = 2;
  public static int modeFour = 4;
  public static int modeFive = 5;
  public static String timerPackage = "com.pegasasu.supertimer";

  public static String interstitialClass = "AdfurikunIntersAd";

  public static String freshFrameName =  "freshframe";

  public static String wakelockTag = "common:wakelock";
  public static String myCommonClass = "extra2022.MyCommon.MyCommon2022";

  /**
   * Stores the context as the root before the other helpers run. The last step finds GameMenu by
   * name through reflection, so renaming that class or method fails only at runtime.
   */
  public static void setupActivity(AppCompatActivity activity, Context context) {
    GameApplication.context_root_activity = context;
    ActivityHelper.showSelfAd(activity);
    final FrameLayout fl = (FrameLayout) activity.findViewById(android.R.id.content);
    fl.setOnClickListener(new ClickCounterListener());
    GameApplication.getInfoDisplayRaw(activity);
    ReflectUtil.invokeStatic("com.talrinia.common.GameMenu", "tryMenuPosAdjustWatch", new Class[]{AppCompatActivity.class}, new Object[]{activity});
  }

  /**
   * The trigger branch adds urlTrigger at 320 by 50 to the content frame's first child. In the
   * other branch, the show flag is passed on only to the reflective call.
   */
  public static void showBanner(AppCompatActivity activity, boolean show) {
    if(bannerActive && urlTrigger!=null){
      FrameLayout fl = (FrameLayout) activity.findViewById(android.R.id.content);
      ViewGroup parent = (ViewGroup)fl.getChildAt(0);

      GameHelper.addViewToLayout(urlTrigger, parent, 320, 50);

      GameApplication.NSLog(" 11111 "+parent);

    } else {
      GameApplication.NSLog(" 22222 ");
      if(useMyCommon) ReflectUtil.invokeStatic("extra2022.MyCommon.MyCommon2022","changeAdOn",new Class[]{AppCompatActivity.class, boolean.class}, new Object[]{activity, show});
      else {
        // Set first so the helper already holds the current activity when it shows or requests the
        // banner.
        GameHelper.activity=activity;
        if (GameHelper.banner!=null)  {
          GameHelper.showBanner(GameHelper.banner);
        }
        else AdmobTEMP.AdmobManager.requestBanner();
      }

    }
  }

  // Opens a touched ad link in an external app unless it points at the own server.
  public static boolean handleUrlOverride(TouchWebView uw, String url) {
    // Becomes true only when the URL is handed to an external app. Navigation without a preceding
    // touch always returns false.
    boolean disableWebView = false;

    if (uw.touched) {

      // A plain substring test: any URL whose text contains the server host anywhere, including
      // its query, stays in the view.
      if (url.contains(serverHost)) {
        GameApplication.NSLog(" not open as contain host ");
      } else {
        disableWebView = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent is started from the application context rather than an activity, and Android
        // requires a new task in that case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameApplication.context.startActivity(intent);
        GameApplication.NSLog(" triger fired !!! ");
      }
      // Cleared after each touched URL, so one tap opens at most one link and later redirects fall
      // through.
      uw.touched = false;

    }
    GameApplication.NSLog("shouldOverrideUrl:" + url);

    return disableWebView;
  }

  // The stored credentials answer an auth challenge from the game server's own host only.
  public static boolean isServerHost(String host) {
    // Parsing strips any port, so "host:8080" compares as "host". The match ignores case, and a
    // null host gives false.
    return host != null && host.equalsIgnoreCase(Uri.parse("http://" + serverHost).getHost());
  }


}
