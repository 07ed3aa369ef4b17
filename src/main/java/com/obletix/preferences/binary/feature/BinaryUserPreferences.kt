/*
 * Stores the user profile as a string through a profile delegate and shares a relay with it. This
 * lets changes to the profile be observed through onProfileUpdate.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.jakewharton.rxrelay2.BehaviorRelay
import com.obletix.log.LogService
import com.obletix.preferences.binary.string
import com.obletix.preferences.binary.delegate.persistable.UserProfileDelegate
import com.obletix.preferences.feature.UserPreferences
import com.obletix.user.UserProfile
import io.reactivex.Observable

class BinaryUserPreferences(
    log: LogService,
    preferences: Preferences
) : UserPreferences {

    /**
     * The relay is given to the delegate as its listener. A BehaviorRelay replays its latest value
     * to each new subscriber.
     */
    private val onProfileUpdate = BehaviorRelay.create<UserProfile>()
    override var profile by UserProfileDelegate(
        delegate = preferences.string(key = "user_profile"),
        listener = onProfileUpdate,
        log = log,
        default = UserProfile(0L)
    )

    /**
     * Returned as an Observable, which hides accept from callers.
     */
    override fun onProfileUpdate(): Observable<UserProfile> = onProfileUpdate
}
