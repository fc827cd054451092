package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the AWS Android SDK's KinesisRecorder (no registry serves the SDK here). Like the
 * real recorder it keeps saved records on disk, one file per stream under its directory; there is
 * no Kinesis service to reach here, so submitAllRecords sends nothing and keeps them.
 */
public class KinesisRecorder {
    private final File directory;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = directory;
    }

    public synchronized void saveRecord(String data, String streamName) {
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, streamName + ".records"), true)) {
            out.write((data + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void submitAllRecords() {
        // Nowhere to submit to: the records stay on disk.
    }
}
