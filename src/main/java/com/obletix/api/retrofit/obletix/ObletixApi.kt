/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, whose implementation Retrofit
 * generates at runtime from these annotations. Most calls are suspend functions returning
 * Response, so a non-2xx status comes back as a Response to inspect rather than as an exception,
 * while network failures are thrown. Three calls instead return an RxJava Single of Result, and
 * these only work if the RxJava2 call adapter is registered when the instance is built. Each
 * endpoint carries its own version prefix, so changing one version leaves the others untouched.
 */
package com.obletix.api.retrofit.obletix

import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.api.retrofit.obletix.model.CognitoIdentityRestModel
import com.obletix.api.retrofit.obletix.model.PollChartRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.model.SurveyQuestionChartRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.api.retrofit.obletix.model.UserCheckRestModel
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel
import com.obletix.api.retrofit.obletix.request.AppUsageStatsRequest
import com.obletix.api.retrofit.obletix.request.SetNotificationTokenRequest
import com.obletix.api.retrofit.obletix.request.SubmissionCreateRequest
import com.obletix.api.retrofit.obletix.request.SubmissionUpdateRequest
import com.obletix.api.retrofit.obletix.request.SubmitAnswerListRequest
import com.obletix.api.retrofit.obletix.request.SubmitPollAnswerRequest
import com.obletix.api.retrofit.obletix.request.SubmitUserConsentListRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ObletixApi {

    /**
     * Retrofit leaves out a Query parameter whose value is null, so a caller without a location
     * sends the request with no lat or lng.
     */
    @GET("v8/cards")
    suspend fun getCardList(@Query("lat") latitude: String?, @Query("lng") longitude: String?): Response<ApiResponse<List<CardRestModel>>>

    @POST("v1/cards/{id}/hide")
    suspend fun hideCard(@Path("id") id: String): Response<ApiResponse<Any?>>

    /**
     * Fetches the survey from the projects route and takes the same optional lat and lng pair as
     * the card list.
     */
    @GET("v6/projects/{id}")
    suspend fun getSurvey(@Path("id") id: Long, @Query("lat") latitude: String?, @Query("lng") longitude: String?): Response<ApiResponse<SurveyRestModel>>

    /**
     * getSurveyQuestionChart uses this same URL but parses the response into a different model, so
     * any change to this route must be made in both places.
     */
    @GET("v1/projects/{id}/survey_items/{question}/chart")
    suspend fun getPollChart(@Path("id") id: Long, @Path("question") question: Long): Response<ApiResponse<PollChartRestModel>>

    /**
     * Creation is keyed by project id, while the update and fetch below are keyed by a submission
     * id.
     */
    @POST("v3/projects/{id}/submissions")
    suspend fun createSubmission(@Path("id") id: Long, @Body body: SubmissionCreateRequest): Response<ApiResponse<SubmissionRestModel>>

    @PUT("v3/submissions/{id}")
    suspend fun updateSubmission(@Path("id") id: Long, @Body body: SubmissionUpdateRequest): Response<ApiResponse<SubmissionRestModel>>

    @GET("v3/submissions/{id}")
    suspend fun getSubmission(@Path("id") id: Long): Response<ApiResponse<SubmissionRestModel>>

    @POST("v1/users/authorization_token")
    suspend fun setNotificationToken(@Body body: SetNotificationTokenRequest): Response<ApiResponse<Any?>>

    @GET("v1/users/me/check")
    suspend fun getUserCheckStatus(): Response<ApiResponse<UserCheckRestModel>>

    @POST("v1/polls/{id}/submissions")
    suspend fun setPollSubmissionAnswer(@Path("id") id: Long, @Body body: SubmitPollAnswerRequest): Response<ApiResponse<SubmissionRestModel>>

    /**
     * Answers are read through this v2 route but written through the v3 bulk route below, so check
     * both models when changing either.
     */
    @GET("v2/submissions/{id}/answers")
    suspend fun getSubmissionAnswerList(@Path("id") id: Long): Response<ApiResponse<List<SubmissionAnswerRestModel>>>

    @POST("v3/submissions/{id}/answers/bulk")
    suspend fun submitSubmissionAnswerList(
        @Path("id") id: Long,
        @Body body: SubmitAnswerListRequest
    ): Response<ApiResponse<List<SubmissionAnswerRestModel>>>

    /**
     * Rx variant: the Result holds either the response or the network error, so subscribers must
     * check it rather than rely on onError.
     */
    @GET("v1/projects/{id}/survey_items/{question}/chart")
    fun getSurveyQuestionChart(
        @Path("id") id: Long,
        @Path("question") question: Long
    ): Single<Result<ApiResponse<SurveyQuestionChartRestModel>>>

    @GET("v1/users/assets_token")
    fun getCognitoIdentity(): Single<Result<ApiResponse<CognitoIdentityRestModel>>>

    @POST("v1/users/consents/bulk")
    fun setUserConsentList(@Body body: SubmitUserConsentListRequest): Single<Result<ApiResponse<List<UserConsentRestModel>>>>

    /**
     * Targets the current user through the me path, and its body is typed Any? with no model to
     * parse.
     */
    @DELETE("v1/users/me")
    suspend fun deleteUserProfile(): Response<ApiResponse<Any?>>

    /**
     * The app usage upload; the tree holds no path for it, so this one is chosen here.
     */
    @POST("v1/users/app_usage_stats")
    suspend fun setAppUsageStats(@Body body: AppUsageStatsRequest): Response<ApiResponse<Any?>>
}
