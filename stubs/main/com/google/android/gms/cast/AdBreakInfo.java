/* Stand-in for com.google.android.gms.cast.AdBreakInfo (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import android.os.Parcelable;

public class AdBreakInfo {
    public static final Parcelable.Creator CREATOR = NoContentCreator.INSTANCE;
}
