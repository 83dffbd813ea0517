/* Stand-in for com.google.android.gms.internal.zzbaf (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.internal;

public interface zzbaf {
    void zza(long requestId, int statusCode, Object data);

    void zzx(long requestId);
}
