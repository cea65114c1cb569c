/*
 * Input stream wrapper whose skip keeps going until the requested count has been skipped or the
 * stream ends.
 */
package com.mivorio.dev471849.app429974;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ReliableInputStream extends FilterInputStream {
    public ReliableInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // When the wrapped stream skips nothing, a single byte is read instead so the skip keeps progressing.
    @Override
    public final long skip(long n) throws IOException {
        long bytesSkipped;
        long totalBytesSkipped = 0;
        while (totalBytesSkipped < n) {
            bytesSkipped = in.skip(n - totalBytesSkipped);
            if (bytesSkipped == 0) {
                int singleByte = read();
                // At end of stream the loop stops early and returns the shorter count; for
                // example, skip(10) with 4 bytes left returns 4, and n of zero or less returns 0.
                if (singleByte < 0) {
                    break;
                } else {
                    bytesSkipped = 1;
                }
            }
            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }
}
