/* Stand-in for com.google.android.gms.plus.internal.PlusCommonExtras (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
