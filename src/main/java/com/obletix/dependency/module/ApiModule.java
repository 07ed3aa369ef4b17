/*
 * Declares thirteen no-argument getters, one for each feature API: legal, auth, activity, post,
 * notification, stats, feed, Cognito, user, submission, survey, poll and product. Code holding an
 * ApiModule can reach all of them through that one reference.
 */
package com.obletix.dependency.module;

import com.obletix.api.feature.ActivityApi;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.CognitoApi;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProductApi;
import com.obletix.api.feature.StatsApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.api.feature.SurveyApi;
import com.obletix.api.feature.UserApi;

/**
 * The interface does not say whether repeated calls return the same instance; that is up to each
 * implementation.
 */
public interface ApiModule {
    LegalApi getLegalApi();
    AuthApi getAuthApi();
    ActivityApi getActivityApi();
    PostApi getPostApi();
    NotificationApi getNotificationApi();
    StatsApi getStatsApi();
    FeedApi getFeedApi();

    CognitoApi getCognitoApi();

    UserApi getUserApi();

    SubmissionApi getSubmissionApi();

    SurveyApi getSurveyApi();

    PollApi getPollApi();

    ProductApi getProductApi();
}
