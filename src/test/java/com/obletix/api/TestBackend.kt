package com.obletix.api

import com.obletix.config.ApiConfig
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer

/** What the app's API modules are built from, pointed at a MockWebServer. */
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
    val network = NetworkWrapper(OkHttpClient())
}
