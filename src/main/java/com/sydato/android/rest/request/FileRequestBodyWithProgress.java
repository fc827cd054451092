/*
 * Streams a file into an OkHttp request in 8 KB chunks and reports progress through UploadCallback
 * after each chunk is written. When the copy ends it calls onFinish; on an I/O failure it calls
 * onError and rethrows the exception.
 */
package com.sydato.android.rest.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports how much of the file has been written, in whole percent.
 */
public class FileRequestBodyWithProgress extends RequestBody {

    public interface UploadCallback {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private static final int BUFFER_SIZE = 8192;

    private final File file;
    private final String contentType;
    private final UploadCallback callback;

    public FileRequestBodyWithProgress(File file, String contentType, UploadCallback callback) {
        this.file = file;
        this.contentType = contentType;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long written = 0;
        int lastPercentage = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                // Because written is a long, 100 * written cannot overflow an int. A 20,000-byte
                // file reports 40, 81 and then 100. An empty file never enters the loop, so only
                // onFinish fires.
                int percentage = total == 0 ? 100 : (int) (100 * written / total);
                // Only changes are reported, so the many chunks of a large file do not repeat the
                // same percentage.
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    callback.onProgressUpdate(percentage);
                }
            }
        } catch (IOException e) {
            callback.onError();
            throw e;
        }
        callback.onFinish();
    }
}
