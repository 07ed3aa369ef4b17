package com.obletix.preferences.feature;

import org.threeten.bp.OffsetDateTime;

public interface LabsPreferences {

    /**
     * Last sync time keeps its offset, as an OffsetDateTime.
     */
    void setLastSync(OffsetDateTime dateTime);

    OffsetDateTime getLastSync();
}
