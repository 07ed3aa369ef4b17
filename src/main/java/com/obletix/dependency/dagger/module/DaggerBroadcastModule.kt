/*
 * Exposes the BroadcastPool of the BroadcastModule that DaggerBroadcastProviderModule builds from
 * the Application and the SmsReceiver.
 */
package com.obletix.dependency.dagger.module

import com.obletix.broadcast.BroadcastPool
import com.obletix.dependency.module.BroadcastModule
import dagger.Module
import dagger.Provides

@Module
object DaggerBroadcastModule {
    @JvmStatic
    @Provides
    fun provideBroadcastPool(module: BroadcastModule): BroadcastPool = module.broadcastPool
}
