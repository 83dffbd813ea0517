/* Stand-in for com.google.android.gms.common.internal.zzq (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collection;

public interface zzq {
    Account zzrj();

    Collection<?> zzrm();
}
