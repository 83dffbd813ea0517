/* Stand-in for com.google.android.gms.cast.MediaInfo (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import android.os.Parcelable;

public class MediaInfo {
    public static final Parcelable.Creator CREATOR = new zzac();

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long duration,
            java.util.List tracks, TextTrackStyle style, String customData, java.util.List adBreaks, java.util.List adBreakClips) {
    }
}
