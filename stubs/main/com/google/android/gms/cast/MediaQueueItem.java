/* Stand-in for com.google.android.gms.cast.MediaQueueItem (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import android.os.Parcelable;

public class MediaQueueItem {
    public static final Parcelable.Creator CREATOR = new zzaf();

    private final int itemId;

    public MediaQueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration,
            double preloadTime, long[] activeTrackIds, String customData) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
