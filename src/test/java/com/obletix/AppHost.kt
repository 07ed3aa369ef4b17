package com.obletix

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.provider.FirebaseInitProvider
import com.obletix.api.ApiTokenState
import com.obletix.api.SignedUpUser
import com.obletix.home.domain.data.HomeTab
import com.obletix.home.view.HomeTabView
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.lang.reflect.Modifier
import java.time.Duration

/**
 * Starts the app from MainActivity as Android would, doing the host's part Robolectric lacks: it starts
 * Firebase's provider and hands an optional link over as Play services hands a resolved dynamic link.
 */
class AppHost(link: String? = null, private val tick: Duration = Duration.ZERO) {
    val activity: MainActivity
    private val controller: ActivityController<MainActivity>
    private val router by lazy { Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, null) }

    init {
        val intent = Intent(Intent.ACTION_MAIN)
        link?.let {
            val data = DynamicLinkData(null, "http://localhost$it", 0, System.currentTimeMillis(), Bundle(), null)
            intent.putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", SafeParcelableSerializer.serializeToBytes(data))
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obletix.firebaseinitprovider")
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
    }

    /** The controller on top, once its view shows. */
    val top: Controller? get() = router.backstack.lastOrNull()?.controller?.takeIf { it.view?.isShown == true }

    /** Idles the main looper (its clock moving on by [tick] a round, as a device's would), pausing for the app's network threads, until [found] gives a value or [millis] pass. */
    fun <T : Any> await(millis: Long = 60_000, found: () -> T?): T? {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(tick)
            found()?.let { return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(100)
        }
    }

    fun settle(done: () -> Boolean): Boolean = await { true.takeIf { done() } } != null

    /** The view [id] if it shows. */
    fun <T : View> shown(id: Int): T? = activity.findViewById<T>(id)?.takeIf { it.isShown }

    /** Taps [id] once it shows and listens, then waits until [done]. */
    fun tap(id: Int, done: () -> Boolean): Boolean = await { shown<View>(id)?.takeIf { it.hasOnClickListeners() } }?.performClick() == true && settle(done)

    /** Taps [tab] on the home screen's navigation, again while the screen doesn't listen yet, until its pages follow. */
    fun tab(tab: HomeTab) = activity.findViewById<HomeTabView>(R.id.screen_home_navigation)!!.run {
        val pages = activity.findViewById<ViewPager>(R.id.screen_home_content)!!
        check(settle { pages.currentItem == getIndex(tab) || false.also { setCurrentItem(getIndex(tab)) } }) { "tab $tab" }
    }

    /** The views with [id] that show on screen now, in layout order. */
    fun shownViews(id: Int): List<View> {
        fun find(v: View): List<View> = (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList())
        return find(activity.window.decorView).filter { it.isShown }
    }

    /** The first view with [id] that shows on screen and meets [test], once there is one. */
    fun awaitShown(id: Int, test: (View) -> Boolean = { true }): View = await { shownViews(id).firstOrNull(test) }
        ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} shows")

    /** Hands [link] over to the running app as Play services does: a new intent to the activity. */
    fun open(link: String) {
        val data = DynamicLinkData(null, "http://localhost$link", 0, System.currentTimeMillis(), Bundle(), null)
        controller.newIntent(Intent(Intent.ACTION_VIEW).putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", SafeParcelableSerializer.serializeToBytes(data)))
    }

    /** The user leaves the app (the activity stops; the process goes to the background after its delay) and comes back to it. */
    fun leaveAndReturn() {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.restart().resume()
    }

    /**
     * A finger pulls [holder]'s list down from its top and lets go. The spinner's animation then runs to its end, where the
     * layout tells its listener: Robolectric draws no frames, so its end is run here as the device's frame would run it.
     */
    fun pull(holder: SwipeRefreshLayout) {
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, t: Long) = MotionEvent.obtain(start, start + t, action, holder.width / 2f, y, 0).also { holder.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40f, it * 16L) }
        touch(MotionEvent.ACTION_UP, 810f, 340)
        if (holder.isRefreshing) (SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(holder) as Animation.AnimationListener).onAnimationEnd(null)
    }

    companion object {
        /** A new user signed up through the app's API clients and kept as sign-up keeps it, with the device's part granted. */
        fun signIn(backend: Backend): SignedUpUser {
            val user = SignedUpUser(backend)
            user.api.legalApi.setUserConsentList(listOf(UserConsent(UserConsentCode.APP_USAGE, UserConsentStatus.AGREED))).blockingGet()
            val app = RuntimeEnvironment.getApplication() as MainApplication
            app.component.apiTokenPreferences.apply {
                apiToken = user.prefs.apiToken
                apiRefreshToken = user.prefs.apiRefreshToken
                apiTokenStatus = ApiTokenState.NORMAL_BEE
            }
            // The device's part: location and usage access granted, a GPS fix.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
            return user
        }

        /**
         * The host's part WorkManager needs to run the app's work in the test's process: Android names the app's process
         * after its package where the manifest names none (Robolectric leaves the name out, and WorkManager schedules work
         * only in the app's own process), and the device's network is validated (network constraints ask for that).
         */
        fun runBackgroundWork() {
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.processName = app.packageName
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        }

        /** Ends the app as its process would end: WorkManager's instance outlives a Robolectric test, and the app initializes it on start. */
        fun reset() {
            listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
            // So do Firebase's apps, firebase-iid's token store (held with the first app's context) and FileProvider's roots.
            FirebaseApp.clearInstancesForTest()
            forgetFileRoots()
            FirebaseInstanceId::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type.declaredFields.any { f -> f.type == SharedPreferences::class.java } }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }
}

/**
 * The stand-in backend on the app's port for one app test. Afterwards the app ends as its process would
 * ([AppHost.reset]), even when the test or the backend's start fails, so that the next test's app can start.
 */
class AppRule : TestRule {
    val backend = Backend()

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try {
            backend.start()
            base.evaluate()
        } catch (failure: Throwable) {
            // What the app logged as a warning or an error, for the failure's report.
            ShadowLog.getLogs().filter { it.type >= Log.WARN }.forEach { println("app log ${it.tag}: ${it.msg}${it.throwable?.let { t -> "\n" + t.stackTraceToString() } ?: ""}") }
            throw failure
        } finally {
            backend.stop()
            AppHost.reset()
        }
    }
}
