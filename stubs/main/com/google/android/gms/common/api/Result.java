/* Stand-in for com.google.android.gms.common.api.Result (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
