/*
 * Hosts the app's navigation. It builds or accepts a dependency component, injects itself, and
 * starts the navigator from the launch intent's link, falling back to the feed. It then pushes
 * routes for later intents and refreshes navigation when the process returns from the background.
 * It also forwards device orientation to the configuration and hands download-complete broadcasts
 * to a receiver, undoing all of this in onDestroy.
 */
package com.obletix

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.core.download.FileDownloadReceiver
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.dagger.MainActivityInjector
import com.obletix.dependency.getActivityComponent
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.ui.ActivityConfiguration
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Coroutines launched here run on Dispatchers.Default unless a dispatcher is given, and cancel()
 * in onDestroy stops them all.
 */
class MainActivity : AppCompatActivity(), ActivityComponentHolder, LifecycleObserver, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    @Inject
    lateinit var analytics: Analytics

    override lateinit var component: ActivityComponent

    @Inject
    lateinit var configuration: ActivityConfiguration

    /**
     * Set by the process ON_STOP callback and read on ON_START to decide whether navigation is
     * refreshed.
     */
    private var isInBackground: Boolean = false

    // Takes the completed downloads with this activity as its context, which it needs to ask for the install permission.
    private val downloads = FileDownloadReceiver()

    @Inject
    lateinit var links: DynamicLinkParser

    @Inject
    lateinit var log: LogService

    @Inject
    lateinit var navigator: Navigator

    /**
     * Lazy, so the listener is built on first use in onCreate, after injection has set
     * configuration; it forwards raw sensor values (degrees, or
     * OrientationEventListener.ORIENTATION_UNKNOWN).
     */
    private val orientation: OrientationListener by lazy {
        OrientationListener(this) {
            configuration.onOrientationChanged(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A component already supplied through onNewComponent is kept; otherwise one is derived
        // from saved state, using an empty bundle on a fresh launch.
        if (!::component.isInitialized) {
            onNewComponent(getActivityComponent(this, savedInstanceState ?: Bundle.EMPTY))
        }

        // Must follow injection, since navigator is a lateinit field filled by inject.
        navigator.init()
        // Exported so the system DownloadManager's broadcast can reach this receiver.
        ContextCompat.registerReceiver(this, downloads, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)

        val lifecycle = ProcessLifecycleOwner.get()
        // Observes the process lifecycle rather than the activity's, so start and stop fire when
        // the whole app enters or leaves the foreground.
        lifecycle.lifecycle.addObserver(this)

        with(orientation) {
            if (canDetectOrientation()) enable()
        }

        // Switches to the main dispatcher instead of the scope's Default one. A failed parse
        // starts Splash(Feed); a parsed destination d starts Splash(d).
        launch(Dispatchers.Main) {
            when(val destination = links.getDestination(intent)) {
                is Either.Left -> {
                    log.debug("Error while getting destination ${destination.a}")

                    navigator.start(Destination.Splash(Destination.Feed))
                }

                is Either.Right -> navigator.start(Destination.Splash(destination.b))
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent is ignored. Unlike onCreate, a failed parse only logs and keeps the
        // current screen, while a parsed destination is pushed as a new Splash route on top.
        intent?.let { _intent ->
            launch(Dispatchers.Main) {
                when(val destination = links.getDestination(_intent)) {
                    is Either.Left -> {
                        log.debug("Error while getting destination ${destination.a}")
                    }

                    is Either.Right -> navigator.push(Route(Destination.Splash(destination.b)))
                }
            }
        }
    }

    override fun onDestroy() {
        // Teardown undoes onCreate's registrations and flushes analytics before the activity goes
        // away.
        unregisterReceiver(downloads)
        analytics.flush()
        orientation.disable()
        // Cancels the delegated scope so pending link handling does not run after destruction.
        cancel()

        val lifecycle = ProcessLifecycleOwner.get()
        lifecycle.lifecycle.removeObserver(this)

        super.onDestroy()
    }

    override fun onNewComponent(component: ActivityComponent) {
        this.component = component

        (component as? MainActivityInjector)?.inject(this)

        // Back pops the navigator's stack; when pop reports nothing was popped, the activity
        // finishes.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(!navigator.pop())
                    finish()
            }
        })
    }

    // Refreshes navigation when the process returns from the background
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        // ON_START also fires on first launch, while the flag is still false, so only a return
        // after a process stop triggers a refresh.
        if (isInBackground) {
            navigator.refresh()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        isInBackground = true
    }

    /**
     * Adapts OrientationEventListener to a lambda so the activity can supply the callback.
     */
    private class OrientationListener(context: Context, private val onChange: (Int) -> Unit): OrientationEventListener(context) {

        override fun onOrientationChanged(orientation: Int) = onChange(orientation)

    }
}
