/*
 * Supplies the generic network error text from Android resources, reading it again on every
 * property access.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.GenericTranslations

class AndroidGenericTranslations(private val resources: Resources) : GenericTranslations {
  override val generalNetworkError: String get() {
    return resources.getString(R.string.generic_error_network)
  }
}
