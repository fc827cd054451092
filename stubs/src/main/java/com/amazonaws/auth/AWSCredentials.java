package com.amazonaws.auth;

/**
 * Stand-in for the AWS Android SDK's AWSCredentials (no registry serves the SDK here).
 */
public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
