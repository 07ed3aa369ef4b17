package com.obletix.database.room

import androidx.room.RoomDatabase

import com.obletix.database.room.achievement.AchievementDataBinding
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
 * Room generates the concrete subclass of this abstract database and supplies an implementation
 * for each abstract binding below. Each binding gives access to one group of tables.
 */
abstract class DataBindings : RoomDatabase() {

    /**
     * Deletes every row in every table of this database but keeps the schema. Room's
     * clearAllTables blocks and throws if it is called on the main thread, so callers must run
     * this off the main thread.
     */
    fun clear() {
        clearAllTables()
    }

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
