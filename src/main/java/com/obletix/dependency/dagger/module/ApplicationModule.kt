package com.obletix.dependency.dagger.module

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides

/**
 * The one outside input of the application graph: the Application and what it hands out.
 */
@Module
class ApplicationModule(private val application: Application) {
    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideResources(): Resources = application.resources

    @Provides
    fun provideContentResolver(): ContentResolver = application.contentResolver
}
