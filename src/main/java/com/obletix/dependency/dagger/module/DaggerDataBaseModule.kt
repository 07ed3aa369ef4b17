/*
 * Splits the bound DatabaseModule into eleven database bindings, so each consumer asks only for
 * its own database. The DatabaseModule comes from DaggerDatabaseProviderModule as a
 * RoomDatabaseModule built on the Application.
 */
package com.obletix.dependency.dagger.module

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
import com.obletix.dependency.module.DatabaseModule
import dagger.Module
import dagger.Provides

/**
 * Hands out each database of the bound DatabaseModule.
 */
@Module
object DaggerDataBaseModule {
    /**
     * No provider here is scoped, so each injection reads the module property again. Whether the
     * same object comes back depends on the DatabaseModule.
     */
    @JvmStatic
    @Provides
    fun provideDatabaseInstance(module: DatabaseModule): MetaDatabase = module.metaDatabase

    /**
     * Each provider takes the DatabaseModule as a parameter, so Dagger must resolve that first;
     * DaggerDatabaseProviderModule supplies it.
     */
    @JvmStatic
    @Provides
    fun provideAchievementDatabase(module: DatabaseModule): AchievementDatabase = module.achievementDatabase

    @JvmStatic
    @Provides
    fun provideActivityDatabase(module: DatabaseModule): ActivityDatabase = module.activityDatabase

    @JvmStatic
    @Provides
    fun provideAnswerDatabase(module: DatabaseModule): AnswerDatabase = module.answerDatabase

    @JvmStatic
    @Provides
    fun provideFeedDataBase(module: DatabaseModule): FeedDatabase = module.feedDatabase

    @JvmStatic
    @Provides
    fun providePollDataBase(module: DatabaseModule): PollDatabase = module.pollDatabase

    @JvmStatic
    @Provides
    fun providePostDataBase(module: DatabaseModule): PostDatabase = module.postDatabase

    @JvmStatic
    @Provides
    fun provideProductDatabase(module: DatabaseModule): ProductDatabase = module.productDatabase

    @JvmStatic
    @Provides
    fun provideSubmissionDataBase(module: DatabaseModule): SubmissionDatabase = module.submissionDatabase

    /**
     * SurveyDatabase and SurveyQuestionDatabase are separate bindings, and both are taken from the
     * same DatabaseModule.
     */
    @JvmStatic
    @Provides
    fun provideSurveyDataBase(module: DatabaseModule): SurveyDatabase = module.surveyDatabase

    @JvmStatic
    @Provides
    fun provideSurveyQuestionDatabase(module: DatabaseModule): SurveyQuestionDatabase = module.surveyQuestionDatabase
}
