/*
 * Binds DatabaseModule to a Room-backed module built on the Application, anew on each request
 * because the provider has no scope.
 */
package com.obletix.dependency.dagger.module

import android.app.Application
import com.obletix.database.room.dependency.RoomDatabaseModule
import com.obletix.dependency.module.DatabaseModule
import dagger.Module
import dagger.Provides

@Module
object DaggerDatabaseProviderModule {
    @JvmStatic
    @Provides
    fun provideDatabaseModuleModule(application: Application): DatabaseModule = RoomDatabaseModule(application)
}
