/* Stand-in for com.google.android.gms.cast.RemoteMediaPlayer (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

public class RemoteMediaPlayer {
    final Object a = new Object();
    final MediaChannel b = new MediaChannel();
    final RemoteMediaPlayer$zza c = new RemoteMediaPlayer$zza(this);
    private MediaStatus mediaStatus;

    /**
     * Always null in this stub. The real player returns the receiver's last status.
     */
    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    /** The index in the media status queue of the item with this id, or -1. */
    static int access$1000(RemoteMediaPlayer player, int itemId) {
        MediaStatus status = player.getMediaStatus();
        for (int i = 0; status != null && status.getQueueItem(i) != null; i++) {
            if (status.getQueueItem(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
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
