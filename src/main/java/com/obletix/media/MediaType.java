/*
 * Distinguishes the two media kinds handled here: images and videos.
 */
package com.obletix.media;

public enum MediaType {
        IMAGE,
        VIDEO
}
