/* Stand-in for com.google.android.gms.cast.RemoteMediaPlayer.zzc (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

class RemoteMediaPlayer$zzc implements RemoteMediaPlayer$MediaChannelResult {
    private final Status status;
    private final JSONObject customData;

    RemoteMediaPlayer$zzc(Status status, JSONObject customData) {
        this.status = status;
        this.customData = customData;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public JSONObject getCustomData() {
        return customData;
    }
}
