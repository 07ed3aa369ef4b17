/*
 * Builds an ApiModule by choosing, for each feature, an implementation from one of three other
 * modules: apollo, labs or retrofit. Auth, feed, legal and user are wrapped in delegate classes,
 * which receive the apollo implementation first and the retrofit one second. Every other feature
 * is forwarded from a single module.
 */
package com.obletix.api.delegate.dependency

import com.obletix.api.delegate.feature.DelegateAuthApi
import com.obletix.api.delegate.feature.DelegateFeedApi
import com.obletix.api.delegate.feature.DelegateLegalApi
import com.obletix.api.delegate.feature.DelegateUserApi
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

class DelegateApiModule(
    private val apollo: ApiModule,
    private val labs: ApiModule,
    private val retrofit: ApiModule
) : ApiModule {

    /**
     * Activity, post and product come straight from apollo; cognito, notification, poll,
     * submission and survey come from retrofit.
     */
    override fun getActivityApi(): ActivityApi = apollo.activityApi
    /**
     * Each call constructs a new delegate around the two backing APIs, while the direct getters
     * only read the backing module.
     */
    override fun getAuthApi(): AuthApi = DelegateAuthApi(apollo.authApi, retrofit.authApi)
    override fun getCognitoApi(): CognitoApi = retrofit.cognitoApi
    override fun getFeedApi(): FeedApi = DelegateFeedApi(apollo.feedApi, retrofit.feedApi)
    override fun getLegalApi(): LegalApi = DelegateLegalApi(apollo.legalApi, retrofit.legalApi)
    override fun getNotificationApi(): NotificationApi = retrofit.notificationApi
    override fun getPollApi(): PollApi = retrofit.pollApi
    override fun getPostApi(): PostApi = apollo.postApi
    override fun getProductApi(): ProductApi = apollo.productApi
    /**
     * Stats is the only feature taken from the labs module.
     */
    override fun getStatsApi(): StatsApi = labs.statsApi
    override fun getSubmissionApi(): SubmissionApi = retrofit.submissionApi
    override fun getSurveyApi(): SurveyApi = retrofit.surveyApi
    override fun getUserApi(): UserApi = DelegateUserApi(apollo.userApi, retrofit.userApi)
}
