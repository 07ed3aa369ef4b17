/*
 * Glide cache key that feeds only the path's bytes to the digest. As a data class, it compares by
 * path, so equal paths share one cached entry.
 */
package com.obletix.submission.view.helper

import com.bumptech.glide.load.Key
import java.security.MessageDigest

data class VideoThumbnail(val path: String) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((path).toByteArray(Key.CHARSET))
    }
}
