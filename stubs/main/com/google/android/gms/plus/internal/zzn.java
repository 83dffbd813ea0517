/* Stand-in for com.google.android.gms.plus.internal.zzn (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.plus.internal;

public class zzn {
    public zzn(String accountName, String[] scopes, String[] actions, String[] features, String packageName,
            String callingPackage, String applicationName, PlusCommonExtras extras) {
    }
}
