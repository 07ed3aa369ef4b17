/*
 * Builds a single Room database lazily and wraps its DAO bindings in per-domain stores, which it
 * returns through the DatabaseModule getters. Every store is a lazy property, so nothing is built
 * at construction. The Room builder runs on the first getter call that needs the database. Stores
 * that depend on other stores get them through the same lazy fields: feed uses poll, post, survey
 * and submission, and survey uses surveyQuestion. As a result, each getter returns one shared
 * instance for the life of this module.
 */
package com.obletix.database.room.dependency

import android.content.Context
import androidx.room.Room
import com.obletix.database.AchievementDatabase
import com.obletix.database.ActivityDatabase
import com.obletix.database.AnswerDatabase
import com.obletix.database.FeedDatabase
import com.obletix.database.MetaDatabase
import com.obletix.database.PollDatabase
import com.obletix.database.PostDatabase
import com.obletix.database.ProductDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.database.SurveyQuestionDatabase
import com.obletix.database.room.DataBindings
import com.obletix.database.room.achievement.RoomAchievementDatabase
import com.obletix.database.room.activity.RoomActivityDatabase
import com.obletix.database.room.answer.RoomAnswerDatabase
import com.obletix.database.room.feed.RoomFeedDatabase
import com.obletix.database.room.feed.delegate.ChartFeedCardDelegate
import com.obletix.database.room.feed.delegate.PollFeedCardDelegate
import com.obletix.database.room.feed.delegate.PostFeedCardDelegate
import com.obletix.database.room.feed.delegate.SurveyFeedCardDelegate
import com.obletix.database.room.meta.RoomMetaDatabase
import com.obletix.database.room.poll.RoomPollDataBase
import com.obletix.database.room.post.RoomPostDataBase
import com.obletix.database.room.product.RoomProductDatabase
import com.obletix.database.room.submission.RoomSubmissionDatabase
import com.obletix.database.room.survey.RoomSurveyDatabase
import com.obletix.database.room.survey.RoomSurveyQuestionDatabase
import com.obletix.dependency.module.DatabaseModule

class RoomDatabaseModule(
    private val context: Context
) : DatabaseModule {

    /**
     * The default lazy mode is synchronized, so concurrent first accesses from several threads
     * still build only one database.
     */
    private val room by lazy {
        Room
            .databaseBuilder(context, DataBindings::class.java, "database-obletix")
            .run {
                // When the stored schema version has no migration path, Room drops and recreates
                // every table, which loses the cached rows. Without this call, opening would throw
                // instead.
                this.fallbackToDestructiveMigration()
                build()
            }
    }

    private val achievement by lazy { RoomAchievementDatabase(room.achievementDataBinding) }
    private val activity by lazy { RoomActivityDatabase(room.activityDataBinding) }
    /**
     * Each card delegate gets its own feed binding plus the stores it reads. Reading poll, post,
     * survey and submission here initialises those lazies first, so their declaration further down
     * does not matter.
     */
    private val feed by lazy {
        RoomFeedDatabase(
            ChartFeedCardDelegate(room.feedChartDataBinding),
            PollFeedCardDelegate(room.feedPollDataBinding, poll),
            PostFeedCardDelegate(room.feedPostDataBinding, post),
            SurveyFeedCardDelegate(room.feedSurveyDataBinding, survey, submission)
        )
    }
    /**
     * This store receives the whole database rather than a single binding.
     */
    private val meta by lazy { RoomMetaDatabase(room) }
    private val answer by lazy { RoomAnswerDatabase(room.answerDataBinding) }
    private val poll by lazy { RoomPollDataBase(room.pollDataBinding) }
    private val post by lazy { RoomPostDataBase(room.postDataBinding) }
    private val product by lazy { RoomProductDatabase(room.productDataBinding, room.productImageDataBinding) }
    /**
     * Resolving survey forces surveyQuestion to initialise, so both share the instance returned by
     * getSurveyQuestionDatabase.
     */
    private val survey by lazy { RoomSurveyDatabase(room.surveyDataBinding, surveyQuestion) }
    private val surveyQuestion by lazy { RoomSurveyQuestionDatabase(room.surveyQuestionDataBinding) }
    private val submission by lazy { RoomSubmissionDatabase(room.submissionDataBinding) }


    /**
     * These getters only return the lazy fields. The first call to any of them triggers that
     * store's construction and, through it, the Room build.
     */
    override fun getAchievementDatabase(): AchievementDatabase = achievement
    override fun getActivityDatabase(): ActivityDatabase = activity
    override fun getAnswerDatabase(): AnswerDatabase = answer
    override fun getFeedDatabase(): FeedDatabase = feed
    override fun getMetaDatabase(): MetaDatabase = meta
    override fun getPollDatabase(): PollDatabase = poll
    override fun getPostDatabase(): PostDatabase = post
    override fun getProductDatabase(): ProductDatabase = product
    override fun getSurveyDatabase(): SurveyDatabase = survey
    override fun getSurveyQuestionDatabase(): SurveyQuestionDatabase = surveyQuestion
    override fun getSubmissionDatabase(): SubmissionDatabase = submission
}
