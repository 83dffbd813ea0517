/*
 * Reads US-ASCII lines from a stream through an 8192-byte buffer. readLine scans the bytes between
 * pos and end for a newline. If none is there, it copies them into a LineBuffer and refills until
 * a newline arrives. readLine and close both lock on the wrapped stream, and close nulls the
 * buffer, which readLine checks.
 */
package com.talrinia.tenchi2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class LineReader implements Closeable {
    final Charset charset;
    private final InputStream inputStream;
    private byte[] buf;
    private int pos;
    private int end;

    /**
     * Only US-ASCII is accepted, so each byte is one character and a newline can be found by
     * comparing single bytes.
     */
    private LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw new NullPointerException();
        } else {
            if (!charset.equals(StandardCharsets.US_ASCII)) {
                throw new IllegalArgumentException("Unsupported encoding");
            }
        }
        this.inputStream = inputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    private void fillBuffer() throws IOException {
        int read = this.inputStream.read(this.buf, 0, this.buf.length);
        // Only a -1 result throws; pos and end are left as they were in that case.
        if (read == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = read;
    }

    public final String readLine() throws IOException {
        synchronized (this.inputStream) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                fillBuffer();
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == '\n') {
                    // Drops a carriage return right before the newline. For example, bytes
                    // 'a','b','\r','\n' from pos 0 give i 3, lineEnd 2 and the line "ab".
                    int lineEnd = (i == this.pos || this.buf[i - 1] != '\r') ? i : i - 1;
                    String str = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
            }
            ByteArrayOutputStream lineBuffer = new LineBuffer(this, (this.end - this.pos) + 80);
            refill:
            while (true) {
                lineBuffer.write(this.buf, this.pos, this.end - this.pos);
                // end becomes -1 before refilling so that, if the stream ends here, isEndOfStream
                // reports true; the exception then propagates and the bytes gathered so far are
                // not returned.
                this.end = -1;
                fillBuffer();
                for (int index = this.pos; index != this.end; index++) {
                    if (this.buf[index] == '\n') {
                        if (index != this.pos) {
                            lineBuffer.write(this.buf, this.pos, index - this.pos);
                        }
                        index++;
                        this.pos = index;
                        break refill;
                    }
                }
            }
            return lineBuffer.toString();
        }
    }

    /**
     * True only after a refill inside the multi-buffer path hit the end of the stream; running out
     * at the first fillBuffer call leaves end unchanged.
     */
    public final boolean isEndOfStream() {
        return this.end == -1;
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.inputStream) {
            // Nulling the buffer makes a second close do nothing and makes later readLine calls
            // throw.
            if (this.buf != null) {
                this.buf = null;
                this.inputStream.close();
            }
        }
    }
}
