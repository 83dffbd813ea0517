package com.talrinia.tenchi2;

import java.io.File;

public final class Snapshot {
    private final String key;
    private final long sequenceNumber;
    private final File[] files;
    private final long[] lengths;
    private DiskLruCache cache;

    /**
     * Keeps the given arrays themselves, so later changes the caller makes to them show through
     * here.
     */
    private Snapshot(DiskLruCache diskLruCache, String str, long sequenceNumber, File[] files, long[] lengths) {
        this.cache = diskLruCache;
        this.key = str;
        this.sequenceNumber = sequenceNumber;
        this.files = files;
        this.lengths = lengths;
    }

    Snapshot(DiskLruCache diskLruCache, String str, long sequenceNumber, File[] files, long[] lengths, byte b) {
        this(diskLruCache, str, sequenceNumber, files, lengths);
    }

    public final File getFile(int i) {
        return this.files[0];
    }
}
