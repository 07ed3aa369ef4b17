/*
 * Checks the Play Store for an update and runs an immediate in-app update when one is available.
 * Otherwise it hands off to another AppUpdate. Both methods ask the AppUpdateManager for fresh
 * update info on every call. Any thrown error is logged before the call falls back.
 */
package com.obletix.update.google.play

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.obletix.log.LogService
import com.obletix.update.AppUpdate
import com.obletix.update.AppUpdateSource

class GooglePlayAppUpdate(
    private val activity : Activity,
    private val log : LogService,
    private val fallback : AppUpdate
) : AppUpdate {

    /**
     * Created on first use, so the Activity is only used to build the manager once an update
     * method actually runs.
     */
    private val manager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    override suspend fun getUpdateSource() : AppUpdateSource
    {
        return try
        {
            val updateInfo = manager.requestAppUpdateInfo()
            // Only UPDATE_AVAILABLE yields a Play source; no update, an update already in
            // progress, or any other state defers to the fallback's source.
            if (updateInfo.updateAvailability() == UPDATE_AVAILABLE)
            {
                // A version code of 10203, for example, becomes GooglePlay("1.2.3", 10203).
                AppUpdateSource.GooglePlay(getVersionName(updateInfo.availableVersionCode()), updateInfo.availableVersionCode())
            } else
            {
                fallback.getUpdateSource()
            }
        }
        catch (e : Throwable)
        {
            log.error(e)
            fallback.getUpdateSource()
        }
    }

    override suspend fun startUpdate() : Boolean
    {
        return try
        {
            val appUpdateInfo = manager.requestAppUpdateInfo()
            when (appUpdateInfo.updateAvailability())
            {
                UPDATE_AVAILABLE ->
                {
                    // Requests an immediate update flow on the activity, and the returned Boolean,
                    // telling whether the flow started, becomes this method's result.
                    manager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        0
                    )
                }
                DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                {
                    // An update flow that is already running counts as success, without starting
                    // another one.
                    true
                }
                else ->
                {
                    fallback.startUpdate()
                }
            }
        }
        catch( e : Throwable)
        {
            log.error(e)
            fallback.startUpdate()
        }
    }

    // Version code encodes major * 10000 + minor * 100 + patch
    private fun getVersionName(versionCode : Int) = "${versionCode/10000}.${(versionCode%10000)/100}.${versionCode%100}"
}
