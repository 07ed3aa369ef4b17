/*
 * Declares the help feature's side effects; Init carries the requested support type.
 */
package com.obletix.feature.support.help.domain

import com.obletix.support.SupportType

sealed class Effect {

    data class Init(val type: SupportType) : Effect()
}
