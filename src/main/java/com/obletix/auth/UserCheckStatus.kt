/*
 * Pairs a RequiredAction with an ApiTokenState in one immutable value.
 */
package com.obletix.auth

import com.obletix.api.ApiTokenState

data class UserCheckStatus(val action: RequiredAction, val token: ApiTokenState)
