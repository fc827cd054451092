package com.amazonaws.regions;

/**
 * Stand-in for the AWS Android SDK's Regions (no registry serves the SDK here); only the region
 * the app names.
 */
public enum Regions {
    US_EAST_1("us-east-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
