package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK's access key pair (the AWS SDK is not served; see README, "Stand-ins").
 * Holds the keys the app was configured with; the in-memory AppSync service checks no signature.
 */
public class BasicAWSCredentials {
    /**
     * Unlike the SDK class, this stub has no getters for these keys.
     */
    private final String accessKey;
    private final String secretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        if (accessKey == null || secretKey == null) {
            throw new IllegalArgumentException("Access key and secret key cannot be null.");
        }
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }
}
