/* Stand-in for com.google.android.gms.plus.Plus (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.Collection;

public final class Plus {
    public static final class PlusOptions {
        final Collection<String> a = new ArrayList<>();

        PlusOptions(byte unused) {
        }
    }
}
