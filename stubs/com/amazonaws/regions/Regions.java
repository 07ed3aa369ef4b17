// Stands in for the AWS SDK's Regions: the one region the app names.
package com.amazonaws.regions;

public enum Regions {
    EU_WEST_1
}
