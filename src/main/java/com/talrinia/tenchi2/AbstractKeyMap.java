package com.talrinia.tenchi2;

import java.util.Collections;
import java.util.Iterator;

/**
 * Base of HashKeyRegistry: the observer entries that android.arch.lifecycle.f walks. It holds none.
 */
public class AbstractKeyMap {
    public Iterator entryIterator() {
        // Always empty, so a walk over it visits no observer.
        return Collections.emptyIterator();
    }
}
