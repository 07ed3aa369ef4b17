package com.obletix.api

import com.apollographql.apollo.ApolloClient
import com.obletix.api.apollo.adapter.OffsetDateTimeAdapter
import com.obletix.api.apollo.data.ApolloApiResultParser
import com.obletix.api.retrofit.error.ApiResponseParser
import com.obletix.api.retrofit.obletix.RetrofitObletixApiBuilder
import com.obletix.api.type.CustomType
import com.obletix.config.ApiConfig
import com.obletix.log.LogService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's REST and GraphQL clients, wired as RetrofitApiModule and ApolloApiModule do, pointed at a MockWebServer. */
class TestBackend(server: MockWebServer) {
    val config = object : ApiConfig {
        override val apiUrl = server.url("/").toString()
        override val graphUrl = server.url("/graphql").toString()
        override val apiSecretKey = "test-key"
    }
    val log = object : LogService {
        override fun init() = Unit
        override fun identify(id: String) = Unit
        override fun debug(message: String, throwable: Throwable?) = Unit
        override fun error(throwable: Throwable) = Unit
        override fun log(message: String) = Unit
    }
    private val client = OkHttpClient()
    private val moshi = Moshi.Builder().build()

    val rest = RetrofitObletixApiBuilder(client, config, MoshiConverterFactory.create(moshi)).build()
    val restParser = ApiResponseParser(log, moshi)

    val graph: ApolloClient = ApolloClient.builder()
        .okHttpClient(client)
        .serverUrl(config.graphUrl)
        .addCustomTypeAdapter(CustomType.ISO8601DATETIME, OffsetDateTimeAdapter())
        .build()
    val graphParser = ApolloApiResultParser(log)
}
