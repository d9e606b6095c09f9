// Small replacement for com.amazonaws.regions.Regions (AWS SDK; S3 can't be had here): an AWS
// region named by its id, e.g. "ap-south-1".
package com.amazonaws.regions;

public final class Regions {

    private final String name;

    private Regions(String name) {
        this.name = name;
    }

    public static Regions fromName(String regionName) {
        return new Regions(regionName);
    }

    public String getName() {
        return name;
    }
}
