// Small replacement for com.amazonaws.regions.Region (AWS SDK; S3 can't be had here): the region
// a client talks to.
package com.amazonaws.regions;

public final class Region {

    private final Regions region;

    private Region(Regions region) {
        this.region = region;
    }

    public static Region getRegion(Regions region) {
        return new Region(region);
    }

    public String getName() {
        return region.getName();
    }
}
