/*
 * Names the two buckets, SUBMISSION and PROFILE, that RemoteStorage calls take as an argument.
 */
package com.obletix.remote;

public enum UploadBucket {
    SUBMISSION, PROFILE
}
