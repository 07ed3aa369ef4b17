/*
 * Builds an AndroidBroadcastModule from the Application and the SmsReceiver each time a
 * BroadcastModule is requested, since the provider has no scope.
 */
package com.obletix.dependency.dagger.module

import android.app.Application
import com.obletix.broadcast.android.dependency.AndroidBroadcastModule
import com.obletix.dependency.module.BroadcastModule
import com.obletix.telephony.SmsReceiver
import dagger.Module
import dagger.Provides

@Module
object DaggerBroadcastProviderModule {
    @JvmStatic
    @Provides
    fun provideBroadcastModule(application: Application, sms: SmsReceiver): BroadcastModule =
        AndroidBroadcastModule(application, sms)
}
