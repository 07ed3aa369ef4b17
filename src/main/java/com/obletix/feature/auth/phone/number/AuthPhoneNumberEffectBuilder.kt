/*
 * Handles the effects of the phone-number auth screen, turning each into an Event or a side
 * effect. build() registers one handler per effect subtype, and the navigation and country-picker
 * consumers run on the UI scheduler. The verification-code request runs a suspend API call inside
 * rxSingle and maps each possible response to an Event. On success it saves the country, phone,
 * step, timestamp and flags to registration preferences and starts the SMS receiver before
 * reporting completion.
 */
package com.obletix.feature.auth.phone.number

import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumberManager
import com.obletix.telephony.SmsReceiver
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.OffsetDateTime

class AuthPhoneNumberEffectBuilder(
  private val api: AuthApi,
  private val navigator: Navigator,
  private val manager: PhoneNumberManager,
  private val preferences: RegistrationPreferences,
  private val receiver: SmsReceiver,
  private val schedulers: SchedulerPool
) {

  fun build(): ObservableTransformer<Effect, Event> {
    val builder = RxMobius.subtypeEffectHandler<Effect, Event>()
    builder.addConsumer(Effect.GetCountry::class.java, { navigator.getPhoneCountry(-1L) }, schedulers.ui)
    // flatMapSingle lets several requests run at once, so results are emitted as each finishes and
    // not necessarily in request order.
    builder.addTransformer(Effect.GetVerificationCode::class.java, { effects -> effects.flatMapSingle { rxSingle { onGetVerificationCode(it.country, it.phone) } } })
    builder.addTransformer(Effect.LoadData::class.java, { it.map { onLoadData() } })
    builder.addTransformer(Effect.ValidatePhoneNumber::class.java, { effects -> effects.map { onValidatePhoneNumber(it.country, it.phone) } })
    builder.addConsumer(Effect.NavigateToContactSupport::class.java, {
      navigator.push(Route(Destination.Support.Help, TransitionAnimation.Dialog, TransitionAnimation.Dialog))
    }, schedulers.ui)
    builder.addConsumer(Effect.NavigateToNextStep::class.java, { onNavigateToNextStep() }, schedulers.ui)
    return builder.build()
  }

  /**
   * A Left (API failure) becomes AuthError.Api, and each non-success Right variant maps to its own
   * AuthError.
   */
  private suspend fun onGetVerificationCode(country: PhoneCountry, phone: String): Event = api.getVerificationCode(country, phone).fold(
    ifLeft = { Event.Error(AuthError.Api(it)) },
    ifRight = { id ->
      when (id) {
        GetVerificationCodeResponse.Blocked -> Event.Error(AuthError.BlockedUser)
        // The generic Error response is reported as a network error with a null argument rather
        // than its own AuthError.
        GetVerificationCodeResponse.Error -> Event.Error(AuthError.Api(ApiError.NetworkError(null)))
        GetVerificationCodeResponse.InvalidNumber -> Event.Error(AuthError.InvalidNumber)
        GetVerificationCodeResponse.RetryCooldown -> Event.Error(AuthError.RetryCooldown)
        GetVerificationCodeResponse.RetryLimitReached -> Event.Error(AuthError.RetryLimitReached)
        is GetVerificationCodeResponse.Success -> {
          // The step is set to VERIFICATION_CODE and stamped with the current time; isNewUser is
          // both stored and passed on in the event.
          preferences.country = country
          preferences.phone = phone
          preferences.step = AuthStep.VERIFICATION_CODE
          preferences.timestamp = OffsetDateTime.now()
          preferences.isRetryAvailable = id.isRetryAvailable
          preferences.isNewUser = id.isNewUser
          receiver.init()
          Event.CompletedGetVerificationCode(id.isNewUser)
        }
      }
    }
  )

  private fun onLoadData(): Event {
    val stored = preferences.country
    // Fall back to the SIM card's country when nothing has been stored yet
    val country: PhoneCountry
    // EMPTY marks a country that has never been saved; for example, before any successful request
    // the SIM country is used.
    if (stored != PhoneCountry.EMPTY) {
      country = stored
    } else {
      country = manager.getSimCardPhoneCountry
    }
    return Event.CompletedLoadData(country, preferences.phone)
  }

  private fun onValidatePhoneNumber(country: PhoneCountry, phone: String): Event {
    val result = manager.isValid(country, phone)
    // Both the entered pair and the manager's returned pair are sent, so the update can compare
    // what was typed with what validation produced.
    return Event.CompletedValidatePhoneNumber(country to phone, result.country to result.number, result.isValid)
  }

  private fun onNavigateToNextStep() {
    navigator.push(Route(Destination.Auth.VerificationCode, TransitionAnimation.Slide(), TransitionAnimation.Slide()))
  }

}
