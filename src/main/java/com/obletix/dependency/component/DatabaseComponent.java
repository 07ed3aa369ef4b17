/*
 * Groups nine accessors, one for each local database type (feed, post, activity, submission,
 * survey, meta, product, answer, achievement), so code can reach storage through this one
 * interface.
 */
package com.obletix.dependency.component;

import com.obletix.database.AchievementDatabase;
import com.obletix.database.ActivityDatabase;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.FeedDatabase;
import com.obletix.database.MetaDatabase;
import com.obletix.database.PostDatabase;
import com.obletix.database.ProductDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.database.SurveyDatabase;

/**
 * Nothing here requires repeated calls to a getter to return the same database object; the
 * implementing class decides that.
 */
public interface DatabaseComponent {

    FeedDatabase getFeedDatabase();

    PostDatabase getPostDatabase();

    ActivityDatabase getActivityDatabase();

    SubmissionDatabase getSubmissionDatabase();

    SurveyDatabase getSurveyDatabase();

    MetaDatabase getMetaDatabase();

    ProductDatabase getProductDatabase();

    AnswerDatabase getAnswerDatabase();

    AchievementDatabase getAchievementDatabase();
}
