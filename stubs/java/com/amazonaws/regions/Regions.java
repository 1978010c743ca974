package com.amazonaws.regions;

/**
 * Stand-in for the AWS SDK's region list (the AWS SDK is not served; see README, "Stand-ins"):
 * the region the app's AppSync client names.
 */
public enum Regions {
    /**
     * Only EU_WEST_1 is defined in this stub, while the AWS SDK's enum lists every region.
     */
    EU_WEST_1
}
