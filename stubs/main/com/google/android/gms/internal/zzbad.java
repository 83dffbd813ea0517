/* Stand-in for com.google.android.gms.internal.zzbad (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.internal;

public class zzbad extends IllegalStateException {
    public zzbad(String message) {
        super(message);
    }
}
