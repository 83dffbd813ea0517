package com.talrinia.tenchi2;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Gathers a line that runs past LineReader's buffer. The text drops a trailing carriage return and
 * is decoded with the reader's charset.
 */
final class LineBuffer extends ByteArrayOutputStream {
    private final LineReader reader;

    LineBuffer(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public String toString() {
        // Drops one trailing '\r', so a "\r\n" ending cut before the '\n' decodes cleanly. For
        // example, 5 bytes ending in '\r' decode as 4.
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from a Charset object the runtime already has, so this decode is not
            // expected to fail.
            throw new AssertionError(e);
        }
    }
}
