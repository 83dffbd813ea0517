/* Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
