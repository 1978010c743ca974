package com.amazonaws.internal;

import com.amazonaws.auth.BasicAWSCredentials;

/**
 * Stand-in for the AWS SDK's provider of fixed credentials (the AWS SDK is not served; see README,
 * "Stand-ins"): hands the AppSync client the credentials it was built with.
 */
public class StaticCredentialsProvider {
    private final BasicAWSCredentials credentials;

    /**
     * Takes only BasicAWSCredentials, whereas the SDK class takes any AWSCredentials.
     */
    public StaticCredentialsProvider(BasicAWSCredentials credentials) {
        this.credentials = credentials;
    }

    public BasicAWSCredentials getCredentials() {
        return credentials;
    }
}
