package com.obletix.api.retrofit.obletix

import com.obletix.config.ApiConfig
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RetrofitObletixApiBuilder(
    private val client: OkHttpClient,
    private val config: ApiConfig,
    private val converter: Converter.Factory
) {
    fun build(): ObletixApi {
        val retrofit = Retrofit.Builder().apply {
            client(client)
            addConverterFactory(converter)
            // Needed only for the Single-returning methods; suspend methods work without this
            // adapter.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Relative paths in ObletixApi resolve against this URL, so it must end with "/" or
            // Retrofit throws.
            baseUrl(config.apiUrl)
        }.build()
        return retrofit.create(ObletixApi::class.java)
    }
}
