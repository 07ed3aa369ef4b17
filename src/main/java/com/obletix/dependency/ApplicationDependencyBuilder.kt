/*
 * Builds the Dagger graph: one application-wide component made from the Application, and
 * per-activity components that depend on it. getActivityComponent first looks up a parent
 * component. It reuses the one the Application holds when the Application implements
 * ApplicationComponentHolder with a non-null component; otherwise it builds a new one. It then
 * requires the parent to be a LabsApplicationComponent and the activity to be a CoroutineScope.
 * Only then does it hand the activity, that scope and the saved state to ActivityModule.
 */
package com.obletix.dependency

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obletix.dependency.dagger.DaggerLabsActivityComponent
import com.obletix.dependency.dagger.DaggerLabsApplicationComponent
import com.obletix.dependency.dagger.LabsActivityComponent
import com.obletix.dependency.dagger.LabsApplicationComponent
import com.obletix.dependency.dagger.module.ActivityModule
import com.obletix.dependency.dagger.module.ApplicationModule
import kotlinx.coroutines.CoroutineScope

fun getApplicationComponent(application: Application): ApplicationComponent {
    return DaggerLabsApplicationComponent.builder()
        .applicationModule(ApplicationModule(application))
        .build()
}

fun getActivityComponent(
    activity: Activity,
    state: Bundle
): ActivityComponent {
    val parentComponent = getParentComponent(activity)
    // The check both rejects other component types with IllegalArgumentException and smart-casts
    // parentComponent so the builder's labsApplicationComponent call accepts it.
    require(parentComponent is LabsApplicationComponent) { "Wrong parent component type" }
    val scope = activity as? CoroutineScope
        ?: throw IllegalArgumentException("Activity does not implement coroutine scope")
    return DaggerLabsActivityComponent.builder()
        .labsApplicationComponent(parentComponent)
        .activityModule(ActivityModule(activity, scope, state))
        .build()
}

private fun getParentComponent(activity: Activity): ApplicationComponent {
    val component = activity.application
        .let { it as? ApplicationComponentHolder }
        ?.component

    return if (component == null) {
        // A component built here is not stored back on the Application, so every call that reaches
        // this branch gets a separate new instance.
        getApplicationComponent(activity.application)
    } else {
        component
    }
}
