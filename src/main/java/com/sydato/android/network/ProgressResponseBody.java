/*
 * Wraps an OkHttp response body so that every read from it reports the running byte count to a
 * listener. Type and length are passed straight through from the wrapped body. The source is
 * wrapped once and cached, so all reads go through the same counter. Each listener call gets the
 * total read so far, the body's content length and a flag that turns true once the source is
 * exhausted.
 */
package com.sydato.android.network;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    private final ResponseBody responseBody;
    private final com.sydato.android.network.ProgressResponseBody.ProgressListener progressListener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, com.sydato.android.network.ProgressResponseBody.ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Wraps only on the first call and reuses it after, so repeated source() calls keep one
        // counter instead of starting a new count.
        if (bufferedSource == null) {
            bufferedSource =  Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Called on every read, including the final one returning -1, which reports done
                // with the total unchanged.
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
