/*
 * Builds one shared binary preferences store and hands out feature-specific preference wrappers
 * over it. The store is set up once in init: it migrates entries from the platform
 * SharedPreferences file named "preferences", registers the Cognito identity persistable type and
 * enables inter-process support. Every getter then wraps that same store in a new object, so the
 * wrappers share data through the store and not through each other.
 */
package com.obletix.preferences.binary.dependency

import android.content.Context
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import com.obletix.dependency.module.PreferencesModule
import com.obletix.log.LogService
import com.obletix.preferences.binary.BinaryPreferences
import com.obletix.preferences.binary.delegate.persistable.CognitoIdentityPersistable
import com.obletix.preferences.binary.feature.BinaryActivityPreferences
import com.obletix.preferences.binary.feature.BinaryApiTokenPreferences
import com.obletix.preferences.binary.feature.BinaryApplicationPreferences
import com.obletix.preferences.binary.feature.BinaryCognitoPreferences
import com.obletix.preferences.binary.feature.BinaryFeedbackPreferences
import com.obletix.preferences.binary.feature.BinaryHomePreferences
import com.obletix.preferences.binary.feature.BinaryLabsPreferences
import com.obletix.preferences.binary.feature.BinaryPhonePreferences
import com.obletix.preferences.binary.feature.BinaryRegistrationPreferences
import com.obletix.preferences.binary.feature.BinarySplashPreferences
import com.obletix.preferences.binary.feature.BinaryUserPreferences
import com.obletix.preferences.feature.ActivityPreferences
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.ApplicationPreferences
import com.obletix.preferences.feature.CognitoPreferences
import com.obletix.preferences.feature.FeedbackPreferences
import com.obletix.preferences.feature.HomePreferences
import com.obletix.preferences.feature.LabsPreferences
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.preferences.feature.UserPreferences

class BinaryPreferencesModule(
    context: Context,
    private val log: LogService
) : PreferencesModule {

    /**
     * Set once in init and passed to every wrapper.
     */
    private val preferences: Preferences

    init {
        val builder = BinaryPreferencesBuilder(context)
            .migrateFrom(context.getSharedPreferences("preferences", 0))
            .registerPersistable("cognito_identity", CognitoIdentityPersistable::class.java)
            .supportInterProcess(true)
        preferences = builder.build()
    }

    /**
     * Fully qualified because the imported Preferences name refers to the binary library's store
     * type, not the app's own interface.
     */
    override fun getPreferences(): com.obletix.preferences.Preferences = BinaryPreferences(preferences)

    override fun getActivityPreferences(): ActivityPreferences = BinaryActivityPreferences(preferences)
    override fun getApiTokenPreferences(): ApiTokenPreferences = BinaryApiTokenPreferences(preferences)
    override fun getApplicationPreferences(): ApplicationPreferences = BinaryApplicationPreferences(preferences)
    override fun getCognitoPreferences(): CognitoPreferences = BinaryCognitoPreferences(preferences)
    override fun getFeedbackPreferences(): FeedbackPreferences = BinaryFeedbackPreferences(preferences)
    override fun getHomePreferences(): HomePreferences = BinaryHomePreferences(preferences)
    override fun getLabsPreferences(): LabsPreferences = BinaryLabsPreferences(preferences)
    override fun getPhonePreferences(): PhonePreferences = BinaryPhonePreferences(preferences)
    override fun getRegistrationPreferences(): RegistrationPreferences = BinaryRegistrationPreferences(preferences)
    override fun getSplashPreferences(): SplashPreferences = BinarySplashPreferences(preferences)
    /**
     * The only wrapper that also receives the log service.
     */
    override fun getUserPreferences(): UserPreferences = BinaryUserPreferences(log, preferences)

}
