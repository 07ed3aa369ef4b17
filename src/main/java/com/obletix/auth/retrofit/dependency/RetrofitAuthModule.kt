/*
 * Builds the auth token service. A Retrofit client runs over the shared network client, uses Moshi
 * for JSON and the RxJava2 call adapter, and targets the configured API URL. Its ObletixAuthApi
 * proxy is wrapped in DelegateAuthTokenService along with an ApiResponseParser. The converter and
 * the error parser share the same Moshi instance.
 */
package com.obletix.auth.retrofit.dependency

import com.squareup.moshi.Moshi
import com.obletix.auth.AuthTokenService
import com.obletix.auth.retrofit.DelegateAuthTokenService
import com.obletix.auth.retrofit.error.ApiResponseParser
import com.obletix.auth.retrofit.obletix.ObletixAuthApi
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.AuthModule
import com.obletix.network.NetworkWrapper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitAuthModule(
    private val network: NetworkWrapper,
    private val config: ApiConfig
) : AuthModule {

    /**
     * Built once per module, while each call to getAuthTokenService builds a new Retrofit instance
     * and API proxy.
     */
    private val moshi = Moshi
        .Builder()
        .build()

    override fun getAuthTokenService(): AuthTokenService =  RxJava2CallAdapterFactory
        .create()
        .let { service ->
            MoshiConverterFactory
                .create(moshi)
                .let { moshiFactory ->
                    Retrofit
                        .Builder()
                        .client(network.client)
                        .addConverterFactory(moshiFactory)
                        .addCallAdapterFactory(service)
                        .baseUrl(config.apiUrl)
                        .build()
                        .create(ObletixAuthApi::class.java)
                }
        }.let { api ->
            DelegateAuthTokenService(
                api = api,
                parser = ApiResponseParser(
                    moshi = moshi,
                    error = "Error"
                )
            )
        }
}
