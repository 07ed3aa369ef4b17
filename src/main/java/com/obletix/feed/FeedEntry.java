package com.obletix.feed;

import org.threeten.bp.OffsetDateTime;

/**
 * created is a threetenbp OffsetDateTime, so it keeps its UTC offset.
 */
public interface FeedEntry {
    String getId();
    OffsetDateTime getCreated();
}
