/*
 * Performs one blocking HTTP download into a file through the given OkHttp client. run calls
 * beforeDownload, sends a GET with getHeaders, reports the body length through onSizeReceived and
 * each written chunk through onProgressChanged, then calls afterDownload. Any IOException or
 * RuntimeException along the way, including one thrown by a hook, triggers cleanUp and is
 * rethrown.
 */
package com.sydato.rxdownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file download: GET the URL with the task's headers into the out file, reporting size and
 * progress. Subclasses hook in before and after the download, and cleanUp runs when it fails.
 */
public abstract class DownloadTask {
    private final String url;
    private final File outFile;

    protected DownloadTask(String url, File outFile) {
        this.url = url;
        this.outFile = outFile;
    }

    public String getUrl() {
        return url;
    }

    public File getOutFile() {
        return outFile;
    }

    public void beforeDownload() throws IOException {
    }

    public void afterDownload() throws IOException {
    }

    /**
     * Removes a partly written file.
     */
    public void cleanUp() {
        outFile.delete();
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public void onProgressChanged(long read, long contentLength, long duration) {
    }

    public void onSizeReceived(long bytes) {
    }

    /**
     * Runs the whole download on the calling thread; any failure cleans up and is rethrown.
     */
    void run(OkHttpClient client) throws IOException {
        try {
            beforeDownload();
            // Request.Builder.header replaces any earlier value of the same name rather than
            // adding a second one.
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            // Taken before the call, so the duration passed to onProgressChanged includes
            // connecting and waiting for the headers.
            long start = System.currentTimeMillis();
            try (Response response = client.newCall(request.build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status fails the download before the file is opened, so no file is
                // written for it here; cleanUp still runs in the catch below.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("Download failed with HTTP " + response.code() + ": " + url);
                }
                // OkHttp gives -1 when the length is unknown, and the hooks receive that value as
                // it is.
                long contentLength = body.contentLength();
                onSizeReceived(contentLength);
                // FileOutputStream truncates an existing file; both streams close before
                // afterDownload runs, so that hook sees the finished file.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(outFile)) {
                    byte[] buffer = new byte[64 * 1024];
                    long read = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        onProgressChanged(read, contentLength, System.currentTimeMillis() - start);
                    }
                }
            }
            afterDownload();
        } catch (IOException | RuntimeException e) {
            cleanUp();
            throw e;
        }
    }
}
