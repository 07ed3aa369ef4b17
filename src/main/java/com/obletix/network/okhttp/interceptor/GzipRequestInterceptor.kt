package com.obletix.network.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses request bodies with gzip and marks them with Content-Encoding. Requests without a
 * body, or already encoded, pass unchanged.
 */
class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }
        val gzipped = request.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(request.method, body.gzip())
            .build()
        return chain.proceed(gzipped)
    }

    // The length is unknown until written, so the body goes out chunked.
    private fun RequestBody.gzip(): RequestBody = object : RequestBody() {
        override fun contentType(): MediaType? = this@gzip.contentType()

        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            GzipSink(sink).buffer().use { this@gzip.writeTo(it) }
        }
    }
}
