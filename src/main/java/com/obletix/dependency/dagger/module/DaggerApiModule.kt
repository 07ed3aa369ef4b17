/*
 * Turns the single ApiModule into thirteen separate bindings, one per feature API, so each
 * consumer asks only for the API it uses. The ApiModule comes from DaggerApiProviderModule, which
 * builds it over the authenticated HTTP client.
 */
package com.obletix.dependency.dagger.module

import com.obletix.api.feature.ActivityApi
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.CognitoApi
import com.obletix.api.feature.FeedApi
import com.obletix.api.feature.LegalApi
import com.obletix.api.feature.NotificationApi
import com.obletix.api.feature.PollApi
import com.obletix.api.feature.PostApi
import com.obletix.api.feature.ProductApi
import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.feature.SurveyApi
import com.obletix.api.feature.UserApi
import com.obletix.dependency.module.ApiModule
import dagger.Module
import dagger.Provides

/**
 * Hands out each feature API of the bound ApiModule.
 */
@Module
object DaggerApiModule {
    /**
     * None of these providers is scoped, so each injection reads the property again. Whether that
     * yields one shared object depends on the ApiModule.
     */
    @JvmStatic
    @Provides
    fun provideActivityApi(module: ApiModule): ActivityApi = module.activityApi

    /**
     * AuthApi also goes over the authenticated client, unlike AuthTokenService, whose AuthModule
     * uses the anonymous client.
     */
    @JvmStatic
    @Provides
    fun provideAuthApi(module: ApiModule): AuthApi = module.authApi

    @JvmStatic
    @Provides
    fun provideCognitoApi(module: ApiModule): CognitoApi = module.cognitoApi

    @JvmStatic
    @Provides
    fun provideFeedApi(module: ApiModule): FeedApi = module.feedApi

    @JvmStatic
    @Provides
    fun provideLegalApi(module: ApiModule): LegalApi = module.legalApi

    @JvmStatic
    @Provides
    fun provideNotificationApi(module: ApiModule): NotificationApi = module.notificationApi

    @JvmStatic
    @Provides
    fun providePollApi(module: ApiModule): PollApi = module.pollApi

    @JvmStatic
    @Provides
    fun providePostApi(module: ApiModule): PostApi = module.postApi

    @JvmStatic
    @Provides
    fun provideProductApi(module: ApiModule): ProductApi = module.productApi

    @JvmStatic
    @Provides
    fun provideStatsApi(module: ApiModule): StatsApi = module.statsApi

    /**
     * SubmissionApi, like the others, reaches its backend through whichever module
     * DelegateApiModule routes it to.
     */
    @JvmStatic
    @Provides
    fun provideSubmissionApi(module: ApiModule): SubmissionApi = module.submissionApi

    @JvmStatic
    @Provides
    fun provideSurveyApi(module: ApiModule): SurveyApi = module.surveyApi

    @JvmStatic
    @Provides
    fun provideUserApi(module: ApiModule): UserApi = module.userApi
}
