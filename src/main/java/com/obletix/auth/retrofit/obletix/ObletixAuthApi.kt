/*
 * Retrofit suspend endpoints; both overloads of getApiToken return an ApiResponse-wrapped
 * AuthTokenRestModel and differ only in how the token is requested.
 */
package com.obletix.auth.retrofit.obletix

import com.obletix.auth.retrofit.obletix.model.AuthTokenRestModel
import com.obletix.auth.retrofit.obletix.request.GetAuthTokenRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ObletixAuthApi {
    /**
     * Exchanges a refresh token, sent as the request body, for a token.
     */
    @POST("v1/users/refresh")
    suspend fun getApiToken(@Body request: GetAuthTokenRequest): Response<ApiResponse<AuthTokenRestModel>>

    /**
     * Requests a token using only an application key.
     */
    @GET("v1/api/token")
    suspend fun getApiToken(@Query("application_key") applicationKey: String): Response<ApiResponse<AuthTokenRestModel>>
}
