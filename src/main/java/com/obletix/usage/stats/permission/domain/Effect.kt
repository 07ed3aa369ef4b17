/*
 * Names four side effects that carry no data: load data, set consent, request permission and
 * deliver result.
 */
package com.obletix.usage.stats.permission.domain

sealed class Effect {
    object LoadData : Effect()
    object SetConsent : Effect()
    object RequestPermission : Effect()
    object DeliverResult : Effect()
}
