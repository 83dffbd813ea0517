package com.talrinia.tenchi2;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class Entry {
    final String key;
    final long[] lengths;
    boolean readable;
    long sequenceNumber;
    File[] cleanFiles;
    File[] dirtyFiles;
    Editor currentEditor;
    DiskLruCache cache;

    private Entry(DiskLruCache diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        this.lengths = new long[diskLruCache.valueCount];
        this.cleanFiles = new File[diskLruCache.valueCount];
        this.dirtyFiles = new File[diskLruCache.valueCount];
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        // Each value index i gets "<key>.i" and "<key>.i.tmp". For key "abc" and two values this
        // gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        for (int i = 0; i < diskLruCache.valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(diskLruCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(diskLruCache.directory, sb.toString());
            // Cuts back to "<key>." for the next index.
            sb.setLength(length);
        }
    }

    /**
     * The byte argument is unused.
     */
    Entry(DiskLruCache diskLruCache, String str, byte b) {
        this(diskLruCache, str);
    }

    /**
     * Always throws. The return type only lets callers write "throw invalidLengths(...)".
     */
    static IOException invalidLengths(String[] strings) throws IOException {
        StringBuilder message = new StringBuilder("unexpected journal line: ");
        String line = String.valueOf(Arrays.toString(strings));
        throw new IOException(line.length() != 0 ? message.append(line).toString() : new String("unexpected journal line: "));
    }

    static void setLengths(Entry entry, String[] strings) throws IOException {
        // The count must equal valueCount and every item must parse as a long, or the whole line
        // is rejected.
        if (strings.length != entry.cache.valueCount) {
            throw invalidLengths(strings);
        }
        try {
            for (int i = 0; i < strings.length; i++) {
                entry.lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw invalidLengths(strings);
        }
    }

    // The flag argument is ignored; the entry always becomes readable.
    static boolean markReadable(Entry entry, boolean readable) {
        entry.readable = true;
        return true;
    }

    /**
     * Puts a space before each length: {12, 340} gives " 12 340".
     */
    public final String lengthsToString() {
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            sb.append(' ').append(length);
        }
        return sb.toString();
    }
}
