package com.amazonaws.auth;

/**
 * Stand-in for the AWS Android SDK's AWSCredentialsProvider (no registry serves the SDK here).
 */
public interface AWSCredentialsProvider {
    AWSCredentials getCredentials();

    void refresh();
}
