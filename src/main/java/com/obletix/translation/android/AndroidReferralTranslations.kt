/*
 * Builds the referral invite text from an Android string resource, passing the code as its format
 * argument.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.ReferralTranslations

class AndroidReferralTranslations(private val resources: Resources) : ReferralTranslations {
  override fun getReferralInviteMessage(code: String): String {
    return resources.getString(R.string.referral_invite_message, code)
  }
}
