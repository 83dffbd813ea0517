/* Stand-in for com.google.android.gms.cast.RemoteMediaPlayer.MediaChannelResult (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Result;

import org.json.JSONObject;

public interface RemoteMediaPlayer$MediaChannelResult extends Result {
    JSONObject getCustomData();
}
