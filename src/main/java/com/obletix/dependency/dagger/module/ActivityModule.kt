/*
 * Supplies the activity graph's inputs exactly as passed to the constructor and binds two
 * interfaces to their AndroidX classes. The module holds one activity, its scope and its state, so
 * it serves only the graph built for that activity.
 */
package com.obletix.dependency.dagger.module

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.obletix.ui.ActivityConfiguration
import com.obletix.ui.ActivityInstance
import com.obletix.ui.androidx.AndroidXActivityConfiguration
import com.obletix.ui.androidx.AndroidXActivityInstance
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Inputs of the activity graph: the activity, its coroutine scope and its saved state.
 */
@Module
class ActivityModule(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val state: Bundle
) {
    @Provides
    fun provideActivity(): Activity = activity

    /**
     * The Context here is the activity itself, not the Application that ApplicationModule provides
     * as Context.
     */
    @Provides
    fun provideContext(): Context = activity

    @Provides
    fun provideCoroutineScope(): CoroutineScope = scope

    @Provides
    fun provideState(): Bundle = state

    /**
     * Binds the interface to the injected AndroidX class, so callers depend only on
     * ActivityConfiguration.
     */
    @Provides
    fun provideActivityConfiguration(delegate: AndroidXActivityConfiguration): ActivityConfiguration = delegate

    @Provides
    fun provideActivityInstance(delegate: AndroidXActivityInstance): ActivityInstance = delegate
}
