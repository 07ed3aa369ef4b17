/*
 * Wraps another token manager and holds back an authenticated token until the app usage checks
 * pass. Tokens that fail those checks become a required action. A failed consent lookup becomes an
 * error. The consent list is fetched from the legal API only after both permission checks have
 * passed.
 */
package com.obletix.token.labs

import com.obletix.api.ApiTokenState
import com.obletix.api.feature.LegalApi
import com.obletix.auth.RequiredAction
import com.obletix.error.ErrorResult
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.token.ApiTokenManager
import com.obletix.token.ApiTokenResult

class LabsApiTokenManager(
  private val delegate: ApiTokenManager,
  private val api: LegalApi,
  private val permission: AppUsageStatsPermission
) : ApiTokenManager {
  override suspend fun getApiToken(): ApiTokenResult {
    val tokenResult = delegate.getApiToken()
    return when {
      // Failures, and success results whose state is neither NORMAL_BEE nor SUPER_BEE, are
      // returned unchanged, skipping every check.
      tokenResult !is ApiTokenResult.Success || !isAuthenticated(tokenResult.token) -> tokenResult
      // If the permission is not available here, the token is returned without asking for consent.
      !permission.isAvailable() -> tokenResult
      !permission.isGranted() -> ApiTokenResult.Action(RequiredAction.APP_USAGE_PERMISSION)
      else -> api.getUserConsentList().fold(
        { error -> ApiTokenResult.Error(ErrorResult.Unknown(error.message)) },
        { consents -> checkAppUsagePermission(tokenResult, consents) }
      )
    }
  }
  private fun checkAppUsagePermission(tokenResult: ApiTokenResult, consents: List<UserConsent>): ApiTokenResult {
    return when {
      // The list must hold an APP_USAGE entry with status AGREED. Entries with any other status
      // still count as missing consent.
      !consents.contains(UserConsent(UserConsentCode.APP_USAGE, UserConsentStatus.AGREED)) -> ApiTokenResult.Action(RequiredAction.APP_USAGE_PERMISSION)
      else -> tokenResult
    }
  }
  private fun isAuthenticated(state: ApiTokenState): Boolean {
    return listOf(ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE).contains(state)
  }
}
