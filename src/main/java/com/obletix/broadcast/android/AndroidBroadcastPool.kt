/*
 * Hooks SMS code retrieval into the app: init registers a receiver that passes extracted codes to
 * the shared SmsReceiver, and each call registers a fresh receiver.
 */
package com.obletix.broadcast.android

import android.content.Context
import android.content.IntentFilter
import com.obletix.broadcast.BroadcastPool
import com.obletix.broadcast.android.receivers.SmsReceiverBroadcastReceiver
import com.obletix.telephony.SmsReceiver

class AndroidBroadcastPool(private val context: Context, private val sms: SmsReceiver) : BroadcastPool {

    override fun init() {
        // Only senders holding the Play services SEND permission can deliver this broadcast, and a
        // null scheduler runs onReceive on the main thread.
        context.registerReceiver(
                SmsReceiverBroadcastReceiver(sms),
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null
        )
    }
}
