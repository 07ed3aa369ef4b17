package com.obletix.preferences.feature;

import com.obletix.user.UserProfile;

import io.reactivex.Observable;

public interface UserPreferences {

    void setProfile(UserProfile profile);

    UserProfile getProfile();

    /**
     * Observable of profile values, separate from the one-shot getProfile read.
     */
    Observable<UserProfile> onProfileUpdate();
}
