package com.obletix.support.zendesk

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obletix.R
import com.obletix.config.ApplicationConfig
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.support.SupportHub

/**
 * Support without the Zendesk SDK: the help centre is the support site, a new request is an email
 * to support that names the user, their phone and the app and system versions.
 */
class ZendeskSupportHub(
    private val application: ApplicationConfig,
    private val context: Context,
    private val registration: RegistrationPreferences,
    private val user: UserPreferences
) : SupportHub {

    override fun newRequest() {
        val profile = user.profile
        val body = context.getString(
            R.string.support_request_body,
            profile.id.toString(),
            registration.phone,
            application.applicationVersionName,
            application.systemVersionName
        )
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_request_subject))
            .putExtra(Intent.EXTRA_TEXT, body)
        start(intent)
    }

    override fun showHelpCenter() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.support_help_center_url))))
    }

    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
