/*
 * Turns an SMS Retriever broadcast into an SmsResult: it checks the action and the status, pulls
 * the numeric code from the message text, and hands it to the delegate stamped with the current
 * time.
 */
package com.obletix.broadcast.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.obletix.telephony.SmsReceiver
import com.obletix.telephony.SmsResult
import org.threeten.bp.OffsetDateTime

class SmsReceiverBroadcastReceiver(private val delegate: SmsReceiver) : BroadcastReceiver() {

    // Captures the numeric code that follows the colon in a retrieved SMS
    private val regex = "<#>.+:\\s([0-9]+)".toRegex()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") {
            val status = intent.extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status
            val message = intent.extras?.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as? String
            // Status code 0 means success; any other status, or a missing or non-string message,
            // drops the broadcast without dispatching.
            if (status != null && status.statusCode == 0 && message != null) {
                regex.find(message)?.let { result ->
                    result.groups[1]?.let { group ->
                        delegate.dispatch(SmsResult(group.value, OffsetDateTime.now()))
                    }
                }
            }
        }
    }
}
