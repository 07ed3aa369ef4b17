/*
 * Holds profile-editing state, keeping the loaded original beside the edited copy and deriving
 * flags for unsaved changes and gender locking.
 */
package com.obletix.user.profile.domain

import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import com.obletix.user.profile.data.ProfileError
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = true,
    val original: UserProfile = UserProfile(0),
    val profile: UserProfile = UserProfile(0),
    val error: ProfileError? = null
) {
    /**
     * Set once at construction, so each copy() recomputes it.
     */
    val isModified: Boolean = (original != profile)
    /**
     * Reads original, not profile, so an unsaved gender choice does not lock it.
     */
    val isGenderLocked: Boolean = (original.gender != UserGender.Unknown)
}
