/* Stand-in for the cast media control channel (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import com.google.android.gms.internal.zzbaf;

import java.io.IOException;

import org.json.JSONObject;

/** The media control channel: nothing is sent anywhere. */
class MediaChannel {
    /**
     * None of these methods ever calls the zzbaf callback, so a request made through them never
     * completes with a result, whereas in the Cast SDK the callback receives the receiver's reply.
     */
    void zza(zzbaf callback) throws IOException {
    }

    void zza(zzbaf callback, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, long[] trackIds) throws IOException {
    }

    void zza(zzbaf callback, TextTrackStyle style) throws IOException {
    }

    void zza(zzbaf callback, int[] itemIds, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, int[] itemIds, int insertBefore, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, long position, int seekMode, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, double volume, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, boolean muted, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, MediaInfo media, boolean autoplay, long position, long[] trackIds, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, MediaQueueItem[] items, int startIndex, int repeatMode, long position, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, MediaQueueItem[] items, int insertBefore, int repeatMode, int startIndex, long position, JSONObject customData) throws IOException {
    }

    void zza(zzbaf callback, int queueType, long position, Object items, int repeatMode, Integer jump, JSONObject customData) throws IOException {
    }

    void zzb(zzbaf callback, JSONObject customData) throws IOException {
    }

    void zzc(zzbaf callback, JSONObject customData) throws IOException {
    }

    void zzc(long requestId, int statusCode) {
    }
}
