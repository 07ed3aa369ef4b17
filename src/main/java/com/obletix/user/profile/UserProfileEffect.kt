/*
 * Turns each profile Effect into a Flow of Events, and the side effect runs only when that flow is
 * collected. The load and save effects call the user API, cache the returned profile in user
 * preferences on success, and emit one result Event; failures are reshaped into a ProfileError. An
 * avatar change compresses the picked image into a new local file and uploads it to the profile
 * bucket. The navigation and sharing effects run on the main dispatcher and emit nothing, and so
 * does analytics tracking.
 */
package com.obletix.user.profile

import arrow.core.Either
import com.obletix.arrow.onRight
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.UserApi
import com.obletix.architecture.FlowEffect
import com.obletix.compression.ImageCompressor
import com.obletix.database.MetaDatabase
import com.obletix.media.MediaQuality
import com.obletix.navigation.Destination
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.share.ShareHelper
import com.obletix.storage.MediaStorage
import com.obletix.translation.ReferralTranslations
import com.obletix.user.UserProfile
import com.obletix.user.profile.data.ProfileError
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserProfileEffect(
  private val analytics: Analytics,
  private val api: UserApi,
  private val database: MetaDatabase,
  private val image: ImageCompressor,
  private val navigator: Navigator,
  private val preferences: Preferences,
  private val remote: RemoteStorage,
  private val share: ShareHelper,
  private val storage: MediaStorage,
  private val translations: ReferralTranslations,
  private val user: UserPreferences
) : FlowEffect<Effect, Event> {
  /**
   * Every branch builds a cold flow, so nothing runs until the caller collects it; the load, save,
   * avatar and logout branches each emit exactly one Event.
   */
  override fun effect(effect: Effect): Flow<Event> = when(effect) {
    is Effect.LoadData -> flow {
      emit(onLoadData())
    }
    is Effect.Save -> flow {
      emit(onSave(effect.profile))
    }
    is Effect.SetAvatar -> flow {
      emit(onSetAvatar(effect.value))
    }
    Effect.Logout -> flow {
      emit(onLogout())
    }
    // The explicit Event type argument is needed because this flow never emits, which leaves
    // nothing to infer the type from.
    Effect.NavigateToSplash -> flow<Event> {
      navigator.set(listOf(Route(Destination.Splash())), TransitionAnimation.None)
    }.flowOn(Dispatchers.Main)
    Effect.GetCameraImage -> flow<Event> {
      navigator.getCameraImage(0L, MediaScreenConfig.EMPTY)
    }.flowOn(Dispatchers.Main)
    Effect.GetGalleryImage -> flow<Event> {
      navigator.getGalleryImage(0L)
    }.flowOn(Dispatchers.Main)
    is Effect.InviteReferralShare -> flow<Event> {
      share.text(translations.getReferralInviteMessage(effect.code))
    }.flowOn(Dispatchers.Main)
    is Effect.TrackEvent -> flow {
      analytics.track(effect.event)
    }
  }

  private suspend fun onLoadData(): Event {
    // onRight writes the fetched profile to user preferences only on success, before the result is
    // mapped to an Event; a Left leaves the cached profile unchanged.
    val result = api.get().onRight { user.profile = it }
    return when (result) {
      is Either.Right -> Event.DataLoaded(result.b)
      is Either.Left -> Event.Error(getError(result.a))
    }
  }

  private suspend fun onSave(profile: UserProfile): Event {
    val result = api.update(profile).onRight { user.profile = it }
    return when (result) {
      is Either.Right -> Event.SaveCompleted(result.b)
      is Either.Left -> Event.Error(getError(result.a))
    }
  }

  private suspend fun onSetAvatar(uri: String): Event {
    val file = storage.newImageFile()
    // The compressed copy is uploaded, not the original uri, and its local file name is also used
    // as the remote name.
    image.compress(uri, file.absolutePath, MediaQuality.HIGH)
    return when (val result = remote.upload(file, file.name, UploadBucket.PROFILE)) {
      is Either.Right -> Event.AvatarChanged(result.b)
      is Either.Left -> when(val error = result.a) {
        is RemoteError.Unknown -> Event.Error(ProfileError(error.error.message))
      }
    }
  }

  private fun onLogout(): Event {
    // Clears local data synchronously; moving to the splash screen is left to a separate
    // NavigateToSplash effect.
    database.clear()
    preferences.clear()
    return Event.LogoutComplete
  }

  /**
   * Network, authentication and parse errors put their message in base. Validation errors pick a
   * message for each field by its server key; for example, errors["avatarUrl"] fills avatar, and a
   * missing key leaves that field null.
   */
  private fun getError(error: ApiError): ProfileError = when (error) {
    is ApiError.NetworkError -> ProfileError(base = error.message)
    is ApiError.AuthenticationError -> ProfileError(base = error.message)
    is ApiError.ParseError -> ProfileError(base = error.message)
    is ApiError.ValidationError -> ProfileError(
      base      = error.errors["base"],
      firstName = error.errors["firstName"],
      lastName  = error.errors["lastName"],
      avatar    = error.errors["avatarUrl"],
      email     = error.errors["email"],
      paypal    = error.errors["paypalEmail"],
      gender = error.errors["gender"],
      birthday = error.errors["dateOfBirth"],
      referalCode = error.errors["referalCode"]
    )
  }
}
