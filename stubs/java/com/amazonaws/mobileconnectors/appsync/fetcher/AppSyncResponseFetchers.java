package com.amazonaws.mobileconnectors.appsync.fetcher;

/**
 * Stand-in for the AppSync client's fetch policies (the AppSync client is not served; see README,
 * "Stand-ins"). The in-memory service keeps no client cache, so every call reads the service.
 */
public enum AppSyncResponseFetchers {
    /**
     * Only NETWORK_FIRST is defined in this stub, while the AppSync SDK's enum also has
     * CACHE_ONLY, NETWORK_ONLY, CACHE_FIRST and CACHE_AND_NETWORK.
     */
    NETWORK_FIRST
}
