package com.obletix

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.bluelinelabs.conductor.Conductor
import androidx.work.impl.WorkManagerImpl
import com.bluelinelabs.conductor.Controller
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app from MainActivity as Android would, and runs its main looper while network calls finish on other threads. */
object TestApp {

    fun start(): MainActivity {
        // Android starts the manifest's providers before the app; Robolectric leaves this one out.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obletix.firebaseinitprovider")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Ends the app as its process would end: WorkManager's instance outlives a Robolectric test, and the app initializes it on start. */
    fun stop() = listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    /** The controller on top of the activity's router. */
    fun top(activity: Activity): Controller? =
        Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, null).backstack.lastOrNull()?.controller

    /** Idles the main looper until [found] gives a value, for at most [millis]. */
    fun <T : Any> await(millis: Long = 20_000, found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            if (System.currentTimeMillis() > deadline) return null
            Thread.sleep(100)
        }
    }
}
