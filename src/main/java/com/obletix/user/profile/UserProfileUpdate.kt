/*
 * Turns each profile screen event into a new model and a set of effects, and performs no work
 * itself. Loading and saving both write the received profile into original and profile, and field
 * edits change only profile. Most handlers ignore events until isDataLoaded is true, and field
 * setters also ignore a value equal to the current one. Loading, saving, avatar upload and logout
 * are requested as effects, and their results come back as DataLoaded, SaveCompleted,
 * AvatarChanged, Error or LogoutComplete events.
 */
package com.obletix.user.profile

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.analytics.UserProfileAnalyticsEvents

class UserProfileUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * The when has no else branch, so the compiler requires it to cover every Event; adding an
     * Event type fails to compile until a branch is added here.
     */
    override fun update(model: Model, event: Event) = when (event) {
        is Event.DataLoaded -> onDataLoaded(model, event)
        is Event.SaveCompleted -> onSaveCompleted(model, event)
        Event.Reset -> onReset(model)
        Event.Save -> onSave(model)
        is Event.Error -> onError(model, event)
        is Event.FirstNameChanged -> onFirstNameChanged(model, event)
        is Event.LastNameChanged -> onLastNameChanged(model, event)
        is Event.PaypalChanged -> onPaypalChanged(model, event)
        is Event.EmailChanged -> onEmailChanged(model, event)
        is Event.ReferralChanged -> onReferralChanged(model, event)
        is Event.GenderSelected -> onGenderSelected(model, event)
        Event.GetCameraImage -> onGetCameraImage(model)
        Event.GetGalleryImage -> onGetGalleryImage(model)
        is Event.NewImage -> onNewImage(model, event)
        is Event.AvatarChanged -> onAvatarChanged(model, event)
        Event.Logout -> onLogout(model)
        Event.LogoutComplete -> onLogoutComplete(model)
        Event.InviteReferralShare -> onInviteReferralShare(model)
    }

    /**
     * Clears the isInProgress and error set by init, Reset or Save, and overwrites profile with
     * the loaded one, which is how Reset discards unsaved edits.
     */
    private fun onDataLoaded(model: Model, loaded: Event.DataLoaded): Result<Model, Effect> =
        model.copy(
            isDataLoaded = true,
            isInProgress = false,
            original = loaded.profile,
            profile = loaded.profile,
            error = null
        ).next()

    /**
     * One tracking effect per field that differs between the original profile and the saved one;
     * first and last name share one event.
     */
    private fun onSaveCompleted(model: Model, completed: Event.SaveCompleted): Result<Model, Effect> {
        // A set, so each tracking effect appears at most once. If nothing tracked differs, the set
        // is empty and the model still updates. Example: if only paypal differs, there is one
        // PaypalChanged effect. Changes to gender or referrer add no effect.
        val effects = mutableSetOf<Effect>()
        if (model.original.avatar != completed.profile.avatar) {
            effects.add(Effect.TrackEvent(UserProfileAnalyticsEvents.AvatarChanged))
        }

        if (model.original.firstName != completed.profile.firstName ||
            model.original.lastName != completed.profile.lastName
        ) {
            effects.add(Effect.TrackEvent(UserProfileAnalyticsEvents.NameChanged))
        }

        if (model.original.paypal != completed.profile.paypal) {
            effects.add(Effect.TrackEvent(UserProfileAnalyticsEvents.PaypalChanged))
        }

        if (model.original.email != completed.profile.email) {
            effects.add(Effect.TrackEvent(UserProfileAnalyticsEvents.EmailChanged))
        }

        // The saved profile becomes both original and profile.
        return Result.Update(
            model.copy(
                isDataLoaded = true,
                isInProgress = false,
                original = completed.profile,
                profile = completed.profile,
                error = null
            ),
            effects
        )
    }

    /**
     * Reset reloads from the source rather than copying original back; it is ignored before
     * loading or when nothing changed.
     */
    private fun onReset(model: Model): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        !model.isModified -> empty()
        else -> model.copy(isInProgress = true).next(Effect.LoadData)
    }

    /**
     * Sends profile as it is at this moment. Edits made while the save runs are overwritten when
     * SaveCompleted replaces profile with the saved one.
     */
    private fun onSave(model: Model): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        !model.isModified -> empty()
        else -> model.copy(isInProgress = true, error = null).next(Effect.Save(model.profile))
    }

    /**
     * This and the field handlers below share two guards: nothing is edited before loading, and a
     * value equal to the current one is ignored, so repeated identical events change nothing.
     */
    private fun onFirstNameChanged(model: Model, changed: Event.FirstNameChanged): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        model.profile.firstName == changed.value -> empty()
        else ->
            model.copy(profile = model.profile.copy(firstName = changed.value)).next()
    }

    private fun onLastNameChanged(model: Model, changed: Event.LastNameChanged): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        model.profile.lastName == changed.value -> empty()
        else ->
            model.copy(profile = model.profile.copy(lastName = changed.value)).next()
    }

    private fun onPaypalChanged(model: Model, changed: Event.PaypalChanged): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        model.profile.paypal == changed.value -> empty()
        else ->
            model.copy(profile = model.profile.copy(paypal = changed.value)).next()
    }

    private fun onEmailChanged(model: Model, changed: Event.EmailChanged): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        model.profile.email == changed.value -> empty()
        else ->
            model.copy(profile = model.profile.copy(email = changed.value)).next()
    }

    private fun onReferralChanged(model: Model, changed: Event.ReferralChanged): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        model.profile.referrer == changed.value -> empty()
        else ->
            model.copy(profile = model.profile.copy(referrer = changed.value)).next()
    }

    private fun onGenderSelected(model: Model, selected: Event.GenderSelected): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        selected.value == model.profile.gender -> empty()
        else ->
            model.copy(profile = model.profile.copy(gender = selected.value)).next()
    }

    /**
     * Unlike NewImage, this does not set isInProgress.
     */
    private fun onGetCameraImage(model: Model): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        else -> dispatch(Effect.GetCameraImage)
    }

    private fun onGetGalleryImage(model: Model): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        else -> dispatch(Effect.GetGalleryImage)
    }

    /**
     * Sets isInProgress until AvatarChanged arrives.
     */
    private fun onNewImage(model: Model, image: Event.NewImage): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        else -> model.copy(isInProgress = true).next(Effect.SetAvatar(image.uri))
    }

    /**
     * Every branch after loading clears isInProgress, so an empty or repeated avatar still ends the
     * load started by NewImage.
     */
    private fun onAvatarChanged(model: Model, changed: Event.AvatarChanged): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        // Example: with avatar x, a value y is stored. An empty value or x leaves x in place, but
        // the else branch still clears isInProgress.
        changed.value.isNotEmpty() && changed.value != model.profile.avatar ->
            model.copy(
                isInProgress = false,
                profile = model.profile.copy(avatar = changed.value)
            ).next()
        else -> model.copy(isInProgress = false).next()
    }

    /**
     * Keeps profile and isDataLoaded as they are. An error during Save therefore leaves the edits
     * in place for another Save. An error before the first DataLoaded leaves isDataLoaded false,
     * so edit events stay ignored.
     */
    private fun onError(model: Model, e: Event.Error): Result<Model, Effect> =
        model.copy(
            isInProgress = false,
            error = e.error
        ).next()


    /**
     * Not gated on isDataLoaded; isInProgress stays true through LogoutComplete and nothing here
     * clears it.
     */
    private fun onLogout(model: Model): Result<Model, Effect> =
        model.copy(isInProgress = true).next(Effect.Logout)

    /**
     * Sets isInProgress again, so it is true at navigation even if an Error event cleared it after
     * Logout.
     */
    private fun onLogoutComplete(model: Model): Result<Model, Effect> =
        model.copy(isInProgress = true).next(Effect.NavigateToSplash)

    /**
     * Shares referral.code from the loaded profile, not the referrer field that ReferralChanged
     * edits.
     */
    private fun onInviteReferralShare(model: Model): Result<Model, Effect> = when {
        !model.isDataLoaded -> empty()
        else -> dispatch(Effect.InviteReferralShare(model.profile.referral.code))
    }

    /**
     * Lets handlers write model.copy(...).next(effect); it passes the receiver and the spread
     * effects to the two-argument next.
     */
    private fun Model.next(vararg effects: Effect): Result<Model, Effect> = next(this, *effects)
}
