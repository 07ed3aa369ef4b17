/*
 * Resolves an action string to a RequiredAction by exact match on action.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.auth.RequiredAction

class RequiredActionConverter : Converter<String, RequiredAction> {
    override fun convert(value: String): RequiredAction {
        // Strings that match no constant fall back to NONE.
        return RequiredAction.values().firstOrNull { it.action == value } ?: RequiredAction.NONE
    }
}
