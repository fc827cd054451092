package com.amazonaws.auth;

/**
 * Stand-in for the AWS Android SDK's AnonymousAWSCredentials (no registry serves the SDK here):
 * credentials that sign nothing.
 */
public class AnonymousAWSCredentials implements AWSCredentials {
    @Override
    public String getAWSAccessKeyId() {
        return null;
    }

    @Override
    public String getAWSSecretKey() {
        return null;
    }
}
