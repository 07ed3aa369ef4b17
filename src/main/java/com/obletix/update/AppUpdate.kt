package com.obletix.update

interface AppUpdate {
    suspend fun getUpdateSource(): AppUpdateSource

    /**
     * True when an update was started or queued.
     */
    suspend fun startUpdate(): Boolean
}
