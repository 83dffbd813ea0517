/* Stand-in for the AdMob SDK (an ad service, not rebuilt): loads nothing from outside and reports each load to its listener. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
