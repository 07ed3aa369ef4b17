// Stands in for the AWS SDK's CannedAccessControlList: the ACL the app sets, with its x-amz-acl value.
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    PublicRead("public-read");

    private final String header;

    CannedAccessControlList(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return header;
    }
}
