/* Stand-in for com.google.android.gms.common.util.zzu (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.util;

import java.util.Collection;

public final class zzu {
    /** The collection's elements as strings. */
    public static String[] zzc(Collection<?> items) {
        String[] out = new String[items == null ? 0 : items.size()];
        int i = 0;
        if (items != null) {
            for (Object item : items) {
                out[i++] = String.valueOf(item);
            }
        }
        return out;
    }
}
