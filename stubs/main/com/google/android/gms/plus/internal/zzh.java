/* Stand-in for com.google.android.gms.plus.internal.zzh (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;

public class zzh implements Api.zze {
    public zzh(Context context, Looper looper, zzq settings, zzn request,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
    }
}
