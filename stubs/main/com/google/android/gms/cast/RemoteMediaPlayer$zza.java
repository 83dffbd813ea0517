/* Stand-in for com.google.android.gms.cast.RemoteMediaPlayer.zza (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

class RemoteMediaPlayer$zza {
    final RemoteMediaPlayer a;

    RemoteMediaPlayer$zza(RemoteMediaPlayer player) {
        this.a = player;
    }

    void zzb(GoogleApiClient client) {
    }
}
