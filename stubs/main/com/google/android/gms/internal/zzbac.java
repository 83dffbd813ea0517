/* Stand-in for com.google.android.gms.internal.zzbac (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.internal;

public interface zzbac {
    void onAdBreakStatusUpdated();

    void onMetadataUpdated();

    void onPreloadStatusUpdated();

    void onQueueStatusUpdated();

    void onStatusUpdated();
}
