/*
 * Builds the client object for this API entry: zza turns the options into a zzn and wraps it, with
 * the context, looper, settings and callbacks, in a zzh, while getPriority reports 2.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;
import com.google.android.gms.common.util.zzu;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zzh;
import com.google.android.gms.plus.internal.zzn;

final class zzc extends Api.zza {
    @Override
    public final int getPriority() {
        return 2;
    }

    @Override
    public final Api.zze zza(Context context, Looper looper, zzq clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Plus.PlusOptions plusOptions = (Plus.PlusOptions) obj;
        // Null options are replaced by a new Plus.PlusOptions from the byte constructor, so the
        // zzn construction below always has an options object to read.
        if (plusOptions == null) {
            plusOptions = new Plus.PlusOptions((byte) 0);
        }
        // Both package-name arguments of the zzn take the calling context's package name.
        return new zzh(context, looper, clientSettings, new zzn(clientSettings.zzrj().name, zzu.zzc(clientSettings.zzrm()), (String[]) plusOptions.a.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), (String) null, new PlusCommonExtras()), connectionCallbacks, onConnectionFailedListener);
    }
}
