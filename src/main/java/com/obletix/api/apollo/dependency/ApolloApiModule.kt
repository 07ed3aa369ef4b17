/*
 * Builds a single ApolloClient and a single ApolloApiResultParser when the module is created, then
 * hands both to the Apollo-backed feature APIs. The client reuses the OkHttp client from
 * NetworkWrapper, so any interceptors or timeouts set there also apply to GraphQL calls. It
 * targets ApiConfig.graphUrl. Each Apollo-backed getter builds a new feature object on every call,
 * but all of them share the same client and parser, so there is no per-feature connection setup.
 */
package com.obletix.api.apollo.dependency

import com.apollographql.apollo.ApolloClient
import com.obletix.api.apollo.adapter.OffsetDateTimeAdapter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.data.ApolloApiResultParser
import com.obletix.api.apollo.feature.ApolloActivityApi
import com.obletix.api.apollo.feature.ApolloAuthApi
import com.obletix.api.apollo.feature.ApolloFeedApi
import com.obletix.api.apollo.feature.ApolloLegalApi
import com.obletix.api.apollo.feature.ApolloPostApi
import com.obletix.api.apollo.feature.ApolloProductApi
import com.obletix.api.apollo.feature.ApolloUserApi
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
import com.obletix.api.type.CustomType
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper

class ApolloApiModule(
    config: ApiConfig,
    log: LogService,
    network: NetworkWrapper
) : ApiModule {

    /**
     * The ISO8601DATETIME adapter lets generated query classes read and write those scalars as
     * OffsetDateTime values.
     */
    private val client: ApolloClient = ApolloClient.builder().apply {
        this.okHttpClient(network.client)
        this.serverUrl(config.graphUrl)
        this.addCustomTypeAdapter(CustomType.ISO8601DATETIME, OffsetDateTimeAdapter())
    }.build()

    /**
     * The parser is created once with the injected LogService, so every feature API logs data-less
     * responses through the same logger.
     */
    private val parser: ApiResultParser = ApolloApiResultParser(log)

    /**
     * Calling this twice returns two separate ApolloActivityApi instances backed by the same
     * client.
     */
    override fun getActivityApi(): ActivityApi = ApolloActivityApi(client, parser)

    override fun getAuthApi(): AuthApi = ApolloAuthApi(client, parser)

    override fun getCognitoApi(): CognitoApi {
        TODO()
    }

    override fun getFeedApi(): FeedApi = ApolloFeedApi(client, parser)

    override fun getLegalApi(): LegalApi = ApolloLegalApi(client, parser)

    override fun getNotificationApi(): NotificationApi {
        TODO()
    }

    override fun getPollApi(): PollApi {
        TODO()
    }

    override fun getPostApi(): PostApi = ApolloPostApi(client, parser)

    override fun getProductApi(): ProductApi = ApolloProductApi(client, parser)

    override fun getStatsApi(): StatsApi {
        TODO()
    }

    override fun getSubmissionApi(): SubmissionApi {
        TODO()
    }

    override fun getSurveyApi(): SurveyApi {
        TODO()
    }

    override fun getUserApi(): UserApi = ApolloUserApi(client, parser)
}
