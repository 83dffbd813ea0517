package com.talrinia.tenchi2;

import java.io.File;
import java.io.IOException;

public final class Editor {
    final Entry entry;
    final boolean[] written;
    private DiskLruCache cache;
    private boolean committed;

    private Editor(DiskLruCache diskLruCache, Entry entry) {
        this.cache = diskLruCache;
        this.entry = entry;
        // written is null for an already readable entry, which is why newFile touches it only
        // otherwise.
        this.written = entry.readable ? null : new boolean[diskLruCache.valueCount];
    }

    Editor(DiskLruCache diskLruCache, Entry entry, byte b) {
        this(diskLruCache, entry);
    }

    public final File newFile(int i) {
        synchronized (this.cache) {
            // Only the entry's current editor may hand out files; any other editor gets
            // IllegalStateException.
            if (this.entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!this.entry.readable) {
                this.written[0] = true;
            }
            File file = this.entry.dirtyFiles[0];
            if (!this.cache.directory.exists()) {
                this.cache.directory.mkdirs();
            }
            return file;
        }
    }

    public final void commit()
            throws IOException {
        DiskLruCache.completeEdit(this.cache, this, true);
        // Set only after completeEdit returns, so a failed commit still lets abortUnlessCommitted
        // abort.
        this.committed = true;
    }

    public final void abort() throws IOException {
        DiskLruCache.completeEdit(this.cache, this, false);
    }

    public final void abortUnlessCommitted() {
        if (!this.committed) {
            try {
                // Swallowed so that cleanup code calling this never throws.
                abort();
            } catch (IOException e) {
            }
        }
    }
}
