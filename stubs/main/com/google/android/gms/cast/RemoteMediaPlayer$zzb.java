/* Stand-in for com.google.android.gms.cast.RemoteMediaPlayer.zzb (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbaf;

abstract class RemoteMediaPlayer$zzb {
    zzbaf a;

    RemoteMediaPlayer$zzb(GoogleApiClient client) {
        this.a = new zzbg(this);
    }

    protected void a() {
    }

    protected void zza(Api$zzb client) {
    }

    void setResult(RemoteMediaPlayer$MediaChannelResult result) {
    }

    Result zzb(Status status) {
        return new RemoteMediaPlayer$zzc(status, null);
    }
}
