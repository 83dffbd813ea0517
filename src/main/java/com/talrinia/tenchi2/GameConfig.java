package com.talrinia.tenchi2;

/**
 * Fields are mostly non-final, so any class can change them at runtime.
 */
public final class GameConfig
{
  public static String adVersion = "18";
  /**
   * Takes GameApplication.pckname's value when this class initialises; later changes there are not seen.
   */
  public static final String packageName = GameApplication.pckname;
  public static boolean adsEnabled = true;
  public static boolean forceTestAds = false;

  private static String BannerUnitId1 = "YOUR_BANNER_AD_UNIT_ID_1";
  private static String BannerUnitId2 = "YOUR_BANNER_AD_UNIT_ID_2";
  private static String BannerUnitId3 = "YOUR_BANNER_AD_UNIT_ID_3";
  private static String BannerUnitId4 = "YOUR_BANNER_AD_UNIT_ID_4";
  private static String BannerUnitId5 = "YOUR_BANNER_AD_UNIT_ID_5";
  /**
   * The array copies the ids at class init. Reassigning a BannerUnitId field later leaves the
   * array unchanged.
   */
  public static String[] bannerUnitIds = { BannerUnitId1, BannerUnitId2, BannerUnitId3, BannerUnitId4, BannerUnitId5 };

  public static String[] interstitialUnitIds = {
    "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
    "YOUR_INTERSTITIAL_AD_UNIT_ID_2"};

  private static String RewardUnitId1 = "YOUR_REWARD_AD_UNIT_ID_1";
  private static String RewardUnitId2 = "YOUR_REWARD_AD_UNIT_ID_2";

  private static String mNativeUnitId1 = "YOUR_NATIVE_AD_UNIT_ID_1";
  private static String mNativeUnitId2 = "YOUR_NATIVE_AD_UNIT_ID_2";

  /**
   * Same for reward and native ids: the arrays keep their init values.
   */
  public static String[] rewardUnitIds = { RewardUnitId1 , RewardUnitId2 };

  public static String[] nativeUnitIds = { mNativeUnitId1 , mNativeUnitId2 };

  /**
   * Only banners start enabled; interstitial and reward start off.
   */
  public static boolean bannerEnabled = true;
  public static boolean interstitialEnabled = false;
  public static boolean rewardEnabled = false;

  public static int adLoadCount = 0;
  public static String adKeyword = "wofj";

  public static int adMaxSize = 100000;
  public static int adRetryLimit = 9;
  public static boolean preloadEnabled = true;
  public static boolean verboseLogging = false;
  public static boolean autoReload = false;

  public static boolean soundEnabled = false;
  public static boolean vibrateEnabled = false;
  public static boolean landscapeMode = true;

  public static int adMaxFailures = 4;

  /** The game's ROM set: the ROM file, its hiscore file and its name in the engine. */
  public static String romName = adKeyword;
  public static String hiFileName = adKeyword;
  public static String gameName = adKeyword;
  /** The game's id on the server (app_id in every request). */
  public static String appId = adVersion;
  public static String gameId = adVersion;
  public static String baseUrl = adVersion;
  public static String marketId = packageName;
  /** Outside Japan the ad rotation stays off. */
  public static boolean limitedMode = true;
  /** The game screen starts the loader by itself. */
  public static boolean directStart = true;
  public static boolean isLoading = false;
  public static boolean stopLoading = false;
  /** Load-state mode loads the saved state (slot 1) before play. */
  public static boolean loadHiscore = true;
  /** How RankingSave reads the score: SCOREMODE_COMBATRIBES is CustomScore's, counted from the moves and buttons in ranked play. */
  public static int gameType = com.talrinia.common.GameApp.SCOREMODE_COMBATRIBES;
  /** A score at or below this is too low to save. */
  public static int minScore = 100000;
  public static int level = 0;
  public static boolean altButtonMode = false;
  public static boolean debugMode = false;
  public static int gameLevel = 0;
  public static boolean scoreFlag = false;
  public static int screenWidth = 0;
  public static int layoutSize = 0;
  public static int marginOffset = 0;

}
