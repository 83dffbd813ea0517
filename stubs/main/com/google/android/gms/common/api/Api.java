/* Stand-in for com.google.android.gms.common.api.Api (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzq;

public final class Api {
    public interface zze extends Api$zzb {
    }

    public abstract static class zza {
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        public abstract zze zza(Context context, Looper looper, zzq settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener);
    }
}
