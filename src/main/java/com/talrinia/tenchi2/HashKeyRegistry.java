/*
 * Wraps a HashMap and reports key presence through hasKey, which delegates to containsKey, so a
 * null key is also accepted.
 */
package com.talrinia.tenchi2;

import android.support.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class HashKeyRegistry extends AbstractKeyMap {
    private HashMap<Object, Object> map = new HashMap<>();

    public final boolean hasKey(Object obj) {
        return map.containsKey(obj);
    }
}
