/*
 * Declares the app's Room database: the annotation lists the entity class behind each table, and
 * the abstract properties are the data-access bindings that Room generates code for. There is one
 * binding per area, such as feeds, surveys, submissions and products. Callers obtain an instance
 * through Room's builder and reach the tables only through these bindings, while clear wipes all
 * rows at once.
 */
package com.obletix.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.obletix.database.room.achievement.AchievementDataBinding
import com.obletix.database.room.achievement.entity.AchievementRoomEntry
import com.obletix.database.room.activity.entity.ActivityRoomEntry
import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.database.room.converter.OffsetDateTimeConverter
import com.obletix.database.room.feed.entry.FeedChartCardRoomEntry
import com.obletix.database.room.feed.entry.FeedPollCardRoomEntry
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry
import com.obletix.database.room.feed.entry.FeedSurveyCardRoomEntry
import com.obletix.database.room.poll.entry.PollRoomEntry
import com.obletix.database.room.post.entry.PostRoomEntry
import com.obletix.database.room.product.ProductImageRoomEntry
import com.obletix.database.room.product.ProductRoomEntry
import com.obletix.database.room.submission.entry.SubmissionChartRoomEntry
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.database.room.submission.entry.SubmissionRoomEntry
import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry
import com.obletix.database.room.survey.entity.SurveyRoomEntry
import com.obletix.database.room.activity.ActivityDataBinding
import com.obletix.database.room.answer.AnswerDataBinding
import com.obletix.database.room.feed.FeedChartDataBinding
import com.obletix.database.room.feed.FeedPollDataBinding
import com.obletix.database.room.feed.FeedPostDataBinding
import com.obletix.database.room.feed.FeedSurveyDataBinding
import com.obletix.database.room.poll.PollDataBinding
import com.obletix.database.room.post.PostDataBinding
import com.obletix.database.room.product.ProductDataBinding
import com.obletix.database.room.product.ProductImageDataBinding
import com.obletix.database.room.submission.SubmissionDataBinding
import com.obletix.database.room.survey.SurveyDataBinding
import com.obletix.database.room.survey.SurveyQuestionDataBinding

/**
 * Sixteen entity classes map to sixteen tables. Room compares a hash of this schema with the one
 * stored on the device. Changing any entity or this list without raising version, and without a
 * matching migration, makes opening the database fail. Because exportSchema is false, no schema
 * JSON is written to check migrations against.
 */
@Database(
    entities = [
        AchievementRoomEntry::class, ActivityRoomEntry::class, AnswerRoomEntry::class,
        FeedChartCardRoomEntry::class, FeedPollCardRoomEntry::class, FeedPostCardRoomEntry::class,
        FeedSurveyCardRoomEntry::class, PollRoomEntry::class, PostRoomEntry::class,
        ProductRoomEntry::class, ProductImageRoomEntry::class, SubmissionRoomEntry::class,
        SubmissionMediaRoomEntry::class, SubmissionChartRoomEntry::class, SurveyRoomEntry::class,
        SurveyQuestionRoomEntry::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * The converter is registered at database level, so it applies to every entity and binding here
 * and lets OffsetDateTime fields be stored in columns of a type SQLite supports.
 */
@TypeConverters(OffsetDateTimeConverter::class)
abstract class DataBindings : RoomDatabase() {

    /**
     * Deletes every row from all the tables above in one transaction but keeps the schema. Room
     * rejects this call on the main thread, so it must run on a background thread.
     */
    fun clear() {
        clearAllTables()
    }

    /**
     * Room's generated subclass implements each abstract property, and its getter returns a
     * binding whose queries run against this database instance.
     */
    abstract val feedChartDataBinding: FeedChartDataBinding

    abstract val feedPostDataBinding: FeedPostDataBinding

    abstract val feedSurveyDataBinding: FeedSurveyDataBinding

    abstract val feedPollDataBinding: FeedPollDataBinding

    abstract val achievementDataBinding: AchievementDataBinding

    abstract val surveyDataBinding: SurveyDataBinding

    abstract val surveyQuestionDataBinding: SurveyQuestionDataBinding

    abstract val answerDataBinding: AnswerDataBinding

    abstract val submissionDataBinding: SubmissionDataBinding

    abstract val activityDataBinding: ActivityDataBinding

    abstract val productDataBinding: ProductDataBinding

    abstract val productImageDataBinding: ProductImageDataBinding

    abstract val pollDataBinding: PollDataBinding

    abstract val postDataBinding: PostDataBinding

}
