/*
 * Binds LogService to a DelegateLogService over the Timber, DataDog and Rollbar services, in that
 * order. The preferences and remote-storage provider modules both take this LogService.
 */
package com.obletix.dependency.dagger.module

import com.obletix.log.LogService
import com.obletix.log.datadog.DataDogLogService
import com.obletix.log.delegate.DelegateLogService
import com.obletix.log.rollbar.RollbarLogService
import com.obletix.log.timber.TimberLogService
import dagger.Module
import dagger.Provides

@Module
object LogModule {
    @JvmStatic
    @Provides
    fun provideLogService(
        datadog: DataDogLogService,
        rollbar: RollbarLogService,
        timber: TimberLogService
    ): LogService = DelegateLogService(
        delegates = listOf(timber, datadog, rollbar)
    )
}
