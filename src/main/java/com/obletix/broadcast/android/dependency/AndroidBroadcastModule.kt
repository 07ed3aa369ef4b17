/*
 * Supplies the broadcast pool for dependency wiring; each getBroadcastPool call builds a new
 * AndroidBroadcastPool over the same context and SmsReceiver.
 */
package com.obletix.broadcast.android.dependency

import android.content.Context
import com.obletix.broadcast.BroadcastPool
import com.obletix.broadcast.android.AndroidBroadcastPool
import com.obletix.dependency.module.BroadcastModule
import com.obletix.telephony.SmsReceiver

class AndroidBroadcastModule(private val context: Context, private val sms: SmsReceiver) : BroadcastModule {

    override fun getBroadcastPool(): BroadcastPool = AndroidBroadcastPool(context, sms)
}
