/*
 * Four media states; ordinals follow declaration order, NEW first, COMPLETED last.
 */
package com.obletix.media;

public enum MediaState {
    NEW,
    COMPRESSED,
    UPLOADED,
    COMPLETED
}
