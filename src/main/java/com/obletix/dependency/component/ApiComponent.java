/*
 * Declares eleven accessors, one for each feature API type, so code holding an ApiComponent can
 * obtain an API client without knowing how it is built.
 */
package com.obletix.dependency.component;

import com.obletix.api.feature.ActivityApi;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProductApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.api.feature.SurveyApi;
import com.obletix.api.feature.UserApi;

/**
 * Every getter takes no arguments, so whatever each API needs must already be wired inside the
 * implementing class, which also decides whether repeated calls share one object.
 */
public interface ApiComponent {

    AuthApi getAuthApi();

    FeedApi getFeedApi();

    PostApi getPostApi();

    SubmissionApi getSubmissionApi();

    SurveyApi getSurveyApi();

    ProductApi getProductApi();

    UserApi getUserApi();

    PollApi getPollApi();

    ActivityApi getActivityApi();

    LegalApi getLegalApi();

    NotificationApi getNotificationApi();
}
