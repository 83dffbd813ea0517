/* Stand-in for com.google.android.gms.cast.RemoteMediaPlayer (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

public class RemoteMediaPlayer {
    final Object a = new Object();
    final MediaChannel b = new MediaChannel();
    final RemoteMediaPlayer$zza c = new RemoteMediaPlayer$zza(this);
    private MediaStatus mediaStatus;

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    static int access$1000(RemoteMediaPlayer player, int itemId) {
        return itemId;
    }

    static void access$1300(RemoteMediaPlayer player) {
    }

    static void access$1700(RemoteMediaPlayer player) {
    }

    static void access$1800(RemoteMediaPlayer player) {
    }

    static void access$1900(RemoteMediaPlayer player) {
    }
}
