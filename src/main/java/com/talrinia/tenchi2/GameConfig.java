package com.talrinia.tenchi2;

/**
 * Fields are mostly non-final, so any class can change them at runtime.
 */
public final class GameConfig
{
  public static String adVersion = "18";
  /**
   * Takes GameUtils.pckname's value when this class initialises; later changes there are not seen.
   */
  public static final String packageName = GameUtils.pckname;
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

}
