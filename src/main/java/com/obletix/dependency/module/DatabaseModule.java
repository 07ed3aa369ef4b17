/*
 * Declares eleven getters, one for each database type: activity, post, feed, meta, product,
 * achievement, survey, survey question, answer, poll and submission. Callers reach each store
 * through this single interface.
 */
package com.obletix.dependency.module;

import com.obletix.database.AchievementDatabase;
import com.obletix.database.ActivityDatabase;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.FeedDatabase;
import com.obletix.database.MetaDatabase;
import com.obletix.database.PollDatabase;
import com.obletix.database.PostDatabase;
import com.obletix.database.ProductDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.database.SurveyDatabase;
import com.obletix.database.SurveyQuestionDatabase;

public interface DatabaseModule {

    ActivityDatabase getActivityDatabase();

    PostDatabase getPostDatabase();

    FeedDatabase getFeedDatabase();

    MetaDatabase getMetaDatabase();

    ProductDatabase getProductDatabase();

    AchievementDatabase getAchievementDatabase();

    SurveyDatabase getSurveyDatabase();

    /**
     * Survey questions and answers have their own accessors, separate from SurveyDatabase, so each
     * comes from its own database object.
     */
    SurveyQuestionDatabase getSurveyQuestionDatabase();

    AnswerDatabase getAnswerDatabase();

    PollDatabase getPollDatabase();

    SubmissionDatabase getSubmissionDatabase();
}
