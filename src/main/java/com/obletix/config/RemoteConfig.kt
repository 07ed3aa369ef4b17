package com.obletix.config

/**
 * Remote storage buckets for uploaded files.
 */
interface RemoteConfig {
    val submissionBucket: String
    val profileBucket: String
}
