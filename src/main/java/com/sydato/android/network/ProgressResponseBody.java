package com.sydato.android.network;

import J7.E_2;
import J7.x_2;

import X7.M_2;
import X7.c0_2;
import X7.e_2;
import X7.g;
import X7.o_2;

import java.io.IOException;

/**
 * Wraps a response body and reports the running total of bytes read to a listener on every read.
 */
public class ProgressResponseBody extends E_2 {

    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    private final E_2 responseBody;
    private final com.sydato.android.network.ProgressResponseBody.ProgressListener progressListener;
    private g bufferedSource;

    ProgressResponseBody(E_2 responseBody, com.sydato.android.network.ProgressResponseBody.ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public x_2 contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public g source() {
        // Built once and kept, so every caller reads through the same counting wrapper and the
        // total never restarts.
        if (bufferedSource == null) {
            bufferedSource =  M_2.d(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private c0_2 source(c0_2 source) {
        return new o_2(source) {
            long totalBytesRead = 0;

            @Override
            public long read(e_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Runs on every read. done is true only on the read that returns -1, and the total
                // is unchanged on that call.
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
