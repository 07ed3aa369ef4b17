/*
 * Binds the StorageModule contract to Android, building each MediaStorage from the Context given
 * at construction.
 */
package com.obletix.storage.android.dependency

import android.content.Context
import com.obletix.dependency.module.StorageModule
import com.obletix.storage.MediaStorage
import com.obletix.storage.android.AndroidMediaStorage

class AndroidStorageModule(private val context: Context): StorageModule {
    /**
     * A new AndroidMediaStorage is created on every call, and all of them share the one stored
     * context.
     */
    override fun getMediaStorage(): MediaStorage = AndroidMediaStorage(context)
}
