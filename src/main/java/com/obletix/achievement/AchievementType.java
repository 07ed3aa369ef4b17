package com.obletix.achievement;

/**
 * Each constant wraps a lowercase snake_case string, and getType returns it unchanged.
 */
public enum AchievementType {
    FirstStory("first_story"),
    StoryApproved1("story_approved1"),
    StoryApproved2("story_approved2"),
    StoryApproved3("story_approved3"),

    /**
     * Unknown is the only constant with no string of its own.
     */
    Unknown("");

    // ---------------------------------------------------------
// Properties
// ---------------------------------------------------------
    private final String type;

    // ---------------------------------------------------------
// Constructor
// ---------------------------------------------------------
    AchievementType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
