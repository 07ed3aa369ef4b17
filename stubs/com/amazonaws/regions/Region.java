// Stands in for the AWS SDK's Region: Region.getRegion(Regions).
package com.amazonaws.regions;

public final class Region {
    private Region() {
    }

    public static Region getRegion(Regions regions) {
        return new Region();
    }
}
