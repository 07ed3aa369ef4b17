package com.obletix

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.work.impl.WorkManagerImpl
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app from MainActivity as AppRun does (Firebase's provider, an optional link) and lets it settle. */
class AppHost(link: String? = null) {
    val activity: MainActivity
    private val router by lazy { Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, null) }

    init {
        val intent = Intent(Intent.ACTION_MAIN)
        link?.let {
            val data = DynamicLinkData(null, "http://localhost$it", 0, System.currentTimeMillis(), Bundle(), null)
            intent.putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", SafeParcelableSerializer.serializeToBytes(data))
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obletix.firebaseinitprovider")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The controller on top, once its view shows. */
    val top: Controller? get() = router.backstack.lastOrNull()?.controller?.takeIf { it.view?.isShown == true }

    /** Idles the main looper, pausing for the app's network threads, until [done] holds or 30 s pass. */
    fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    companion object {
        /** Forgets the WorkManager the app initialises at start, so that the next test's app can initialise its own. */
        fun reset() = WorkManagerImpl.setDelegate(null)
    }
}
