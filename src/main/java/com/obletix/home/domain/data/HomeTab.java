package com.obletix.home.domain.data;

/**
 * Representation of a home tab
 */
public enum HomeTab {
    /**
     * Constant order fixes ordinal(); reordering changes any ordinal-based use.
     */
    ACHIEVEMENTS,
    ACTIVITY,
    FEED,
    PROFILE,
    SETTINGS
}
