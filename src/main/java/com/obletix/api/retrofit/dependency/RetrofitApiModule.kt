/*
 * Wires up the Retrofit-backed feature APIs. At construction it builds one Moshi instance, a Moshi
 * converter factory and an ApiResponseParser, then the shared ObletixApi from the network client
 * and config. The getters wrap that api and parser in a feature-specific Retrofit class. Each call
 * creates a fresh wrapper, so a caller that needs a single instance must keep the one it got.
 */
package com.obletix.api.retrofit.dependency

import com.squareup.moshi.Moshi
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
import com.obletix.api.retrofit.error.ApiResponseParser
import com.obletix.api.retrofit.feature.RetrofitAuthApi
import com.obletix.api.retrofit.feature.RetrofitCognitoApi
import com.obletix.api.retrofit.feature.RetrofitFeedApi
import com.obletix.api.retrofit.feature.RetrofitLegalApi
import com.obletix.api.retrofit.feature.RetrofitNotificationApi
import com.obletix.api.retrofit.feature.RetrofitPollApi
import com.obletix.api.retrofit.feature.RetrofitSubmissionApi
import com.obletix.api.retrofit.feature.RetrofitStatsApi
import com.obletix.api.retrofit.feature.RetrofitSurveyApi
import com.obletix.api.retrofit.feature.RetrofitUserApi
import com.obletix.api.retrofit.obletix.RetrofitObletixApiBuilder
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Only log is kept as a property, because getFeedApi needs it later. Network and config are read
 * once while api is built and are not retained.
 */
internal class RetrofitApiModule(
    private val log: LogService,
    network: NetworkWrapper,
    config: ApiConfig
) : ApiModule {

    /**
     * The same Moshi instance backs both the Retrofit converter factory and the error parser, so
     * success and error bodies decode with one configuration. It is built with no custom adapters
     * added.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    private val converter: Converter.Factory = MoshiConverterFactory.create(moshi)
    private val parser: ApiResponseParser = ApiResponseParser(log, moshi)
    /**
     * One ObletixApi is shared by every feature wrapper and uses the client held by the given
     * NetworkWrapper.
     */
    private val api: ObletixApi = RetrofitObletixApiBuilder(
        client = network.client,
        config = config,
        converter = converter
    ).build()

    /**
     * Returns a new RetrofitAuthApi on each call. It shares the single api and parser with the
     * other wrappers, so no per-wrapper HTTP setup happens.
     */
    override fun getAuthApi(): AuthApi = RetrofitAuthApi(
            api = api,
            parser = parser
        )

    override fun getActivityApi(): ActivityApi = TODO("Not implemented in Retrofit API")

    override fun getCognitoApi(): CognitoApi = RetrofitCognitoApi(
            api = api,
            parser = parser
        )

    /**
     * Besides api and parser, the feed wrapper is the one wrapper here that also receives the
     * LogService.
     */
    override fun getFeedApi(): FeedApi = RetrofitFeedApi(
            api = api,
            log = log,
            parser = parser
        )

    override fun getLegalApi(): LegalApi = RetrofitLegalApi(
            api = api,
            parser = parser
        )

    override fun getNotificationApi(): NotificationApi = RetrofitNotificationApi(
            api = api,
            parser = parser
        )

    override fun getPollApi(): PollApi = RetrofitPollApi(
            api = api,
            parser = parser
        )

    override fun getPostApi(): PostApi = TODO("Not implemented in Retrofit API")

    override fun getProductApi(): ProductApi = TODO("Not implemented in Retrofit API")

    override fun getStatsApi(): StatsApi = RetrofitStatsApi(
            api = api,
            parser = parser
        )

    override fun getSubmissionApi(): SubmissionApi = RetrofitSubmissionApi(
            api = api,
            parser = parser
        )

    override fun getSurveyApi(): SurveyApi = RetrofitSurveyApi(
            api = api,
            parser = parser
        )

    override fun getUserApi(): UserApi = RetrofitUserApi(
            api = api,
            parser = parser
        )
}
