package com.obletix.preferences.feature

import com.obletix.user.UserProfile
import io.reactivex.Observable

interface UserPreferences {

    var profile: UserProfile

    /**
     * Observable of profile values, separate from the one-shot getProfile read.
     */
    fun onProfileUpdate(): Observable<UserProfile>
}
