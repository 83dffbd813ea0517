package AdmobTEMP;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.talrinia.tenchi2.GameHelper;

/**
 * The app's AdMob wrapper: the default banner (used while the ad rotation is off) and the
 * interstitial shown when a screen asks for one.
 */
public class AdmobManager {
    /**
     * Set only by PublicInterface.init_inter, and null until then.
     */
    public static AdmobManager instance;
    /** AdMob's documented test banner unit, for builds that are not for release. */
    public static String[] testBannerUnits = {"ca-app-pub-3940256099942544/6300978111"};

    final InterstitialAd interstitial;

    AdmobManager(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(GameConfig.interstitialUnitIds[0]);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next interstitial after each close, so another one can be ready for
                // the next tryShowInterstitial.
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        // The first load; until it completes, isLoaded is false and tryShowInterstitial only logs.
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the interstitial if one has loaded. */
    public void tryShowInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            GameApplication.NSLog(" interstitial not loaded ");
        }
    }

    public static void initDefaultAds() {
        GameApplication.NSLog(" default ads on ");
    }

    /** Builds the default banner and hands it to GameHelper, which puts it in the freshframe view. */
    public static void requestBanner() {
        // With no activity to host the view, no banner is built and GameHelper is not called.
        if (GameHelper.activity == null) {
            return;
        }
        AdView adView = new AdView(GameHelper.activity);
        adView.setAdSize(AdSize.BANNER);
        // Release builds use the first configured banner unit; every other build uses the test
        // unit.
        adView.setAdUnitId(GameApplication.is_FOR_RELEASE() ? GameConfig.bannerUnitIds[0] : testBannerUnits[0]);
        adView.loadAd(new AdRequest.Builder().build());
        GameHelper.showBanner(adView);
    }

    public static void onBannerAttached() {
        GameApplication.NSLog(" banner attached ");
    }

    /** Drops the banner that found no frame to show in. */
    public static void releaseBanner() {
        // Only an AdView is destroyed; any other banner object is just dropped. The reference is
        // cleared either way.
        if (GameHelper.banner instanceof AdView) {
            ((AdView) GameHelper.banner).destroy();
        }
        GameHelper.banner = null;
    }
}
