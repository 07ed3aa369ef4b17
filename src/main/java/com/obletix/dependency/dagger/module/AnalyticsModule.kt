/*
 * Binds Analytics to a DelegateAnalytics that is built anew on each request. Its delegate list
 * holds Mixpanel first, then Facebook.
 */
package com.obletix.dependency.dagger.module

import com.obletix.analytics.Analytics
import com.obletix.analytics.delegate.DelegateAnalytics
import com.obletix.analytics.facebook.FacebookAnalytics
import com.obletix.analytics.mixpanel.MixpanelAnalytics
import dagger.Module
import dagger.Provides

@Module
object AnalyticsModule {
    /**
     * Every analytics call goes to Mixpanel and to Facebook.
     */
    @JvmStatic
    @Provides
    fun provideAnalytics(facebook: FacebookAnalytics, mixpanel: MixpanelAnalytics): Analytics =
        DelegateAnalytics(delegates = listOf(mixpanel, facebook))
}
