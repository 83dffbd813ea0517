/* Stand-in for com.google.android.gms.cast.MediaStatus (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import android.os.Parcelable;

public class MediaStatus {
    public static final Parcelable.Creator CREATOR = new zzag();

    private final java.util.List queueItems;

    public MediaStatus(MediaInfo media, long sessionId, int playerState, double rate, int idleReason, int repeatMode,
            long position, long supportedCommands, double volume, boolean muted, long[] activeTrackIds, int currentItemId,
            int loadingItemId, String customData, int preloadedItemId, java.util.List queueItems, boolean playingAd,
            AdBreakStatus adBreakStatus, VideoInfo videoInfo) {
        this.queueItems = queueItems;
    }

    /** The queue item at this index, or null. */
    public MediaQueueItem getQueueItem(int index) {
        return queueItems != null && index >= 0 && index < queueItems.size() ? (MediaQueueItem) queueItems.get(index) : null;
    }
}
