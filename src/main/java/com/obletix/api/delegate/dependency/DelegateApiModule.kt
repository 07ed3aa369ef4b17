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

/**
 * Picks a backend for each API: apollo, labs or retrofit. APIs split across apollo and retrofit
 * get a Delegate wrapper over both.
 */
class DelegateApiModule(
    private val apollo: ApiModule,
    private val labs: ApiModule,
    private val retrofit: ApiModule
) : ApiModule {

    /**
     * Plain forwarding; the backend module's property is read again on every access.
     */
    override val activityApi: ActivityApi
        get() = apollo.activityApi
    /**
     * A new DelegateAuthApi is built on every read of this property, so callers do not get a
     * shared instance.
     */
    override val authApi: AuthApi
        get() = DelegateAuthApi(apollo.authApi, retrofit.authApi)
    override val cognitoApi: CognitoApi
        get() = retrofit.cognitoApi
    override val feedApi: FeedApi
        get() = DelegateFeedApi(apollo.feedApi, retrofit.feedApi)
    override val legalApi: LegalApi
        get() = DelegateLegalApi(apollo.legalApi, retrofit.legalApi)
    override val notificationApi: NotificationApi
        get() = retrofit.notificationApi
    override val pollApi: PollApi
        get() = retrofit.pollApi
    override val postApi: PostApi
        get() = apollo.postApi
    override val productApi: ProductApi
        get() = apollo.productApi
    /**
     * Stats is the only API served by labs.
     */
    override val statsApi: StatsApi
        get() = labs.statsApi
    override val submissionApi: SubmissionApi
        get() = retrofit.submissionApi
    override val surveyApi: SurveyApi
        get() = retrofit.surveyApi
    override val userApi: UserApi
        get() = DelegateUserApi(apollo.userApi, retrofit.userApi)
}
