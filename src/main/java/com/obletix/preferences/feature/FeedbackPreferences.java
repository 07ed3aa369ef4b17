package com.obletix.preferences.feature;

import org.threeten.bp.OffsetDateTime;

public interface FeedbackPreferences {

    /**
     * isGiven has no setter here; only the trigger state is writable.
     */
    boolean isGiven();

    void setTriggered(boolean triggered);

    boolean isTriggered();

    void setTriggeredAt(OffsetDateTime triggeredAt);

    OffsetDateTime getTriggeredAt();
}
