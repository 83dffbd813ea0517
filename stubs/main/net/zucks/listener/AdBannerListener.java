/* Stand-in for the Zucks ad SDK (an ad service, not rebuilt): loads nothing from outside and reports each load to its listener. */
package net.zucks.listener;

import net.zucks.view.AdBanner;

public abstract class AdBannerListener {
    public void onReceiveAd(AdBanner banner) {
    }

    public void onTapAd(AdBanner banner) {
    }

    public void onBackApplication(AdBanner banner) {
    }

    public void onFailure(AdBanner banner, Exception exception) {
    }
}
