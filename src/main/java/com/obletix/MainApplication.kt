/*
 * Builds the dependency component once at startup and starts app-wide services from it in a fixed
 * order. onNewComponent stores the component, starts analytics and records an open event. It then
 * initialises logging, broadcasts, notifications, config and sync, with notifications and config
 * reporting their state to analytics. The class also supplies CameraX's configuration.
 */
package com.obletix

import android.app.Application
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import com.obletix.analytics.Analytics
import com.obletix.broadcast.BroadcastPool
import com.obletix.config.ApplicationConfig
import com.obletix.data.ApplicationAnalyticsEvent
import com.obletix.data.PushNotificationAnalyticsEvent
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.dependency.getApplicationComponent
import com.obletix.log.LogService
import com.obletix.log.Logger
import com.obletix.notification.NotificationConfig
import com.obletix.sync.SyncService
import io.reactivex.plugins.RxJavaPlugins

class MainApplication : Application(), ApplicationComponentHolder, CameraXConfig.Provider {
    override lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        // Runs before the component is created so time-zone data is loaded before any service from
        // it exists.
        AndroidThreeTen.init(this)

        // A component already supplied through onNewComponent is kept rather than rebuilt.
        if (!::component.isInitialized) {
            onNewComponent(getApplicationComponent(this))
        }
    }

    /**
     * CameraX requests its config from the application through CameraXConfig.Provider, which
     * selects the Camera2 backend.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun onNewComponent(component: ApplicationComponent) {
        this.component = component

        // Analytics starts first so the events tracked by later steps reach an initialised
        // tracker.
        val analytics = component.analytics
        analytics.init()
        analytics.track(ApplicationAnalyticsEvent.Opened)

        initLogService(component.logService)
        initBroadcasts(component.broadcastPool)
        initNotificationService(component.notificationConfig, analytics)
        initConfig(component.applicationConfig, analytics)
        initSync(component.syncService)
    }

    private fun initLogService(service: LogService) {
        service.init()
        Logger.init(service)

        // Sends RxJava errors that no subscriber handled to the log service instead of RxJava's
        // default route to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler { throwable ->
            service.error(throwable)
        }
    }

    private fun initBroadcasts(pool: BroadcastPool) = pool.init()

    private fun initNotificationService(service: NotificationConfig, analytics: Analytics) {
        service.init()

        // Exactly one of Enabled or Disabled is tracked on each start, read after init.
        if (service.isEnabled) {
            analytics.track(PushNotificationAnalyticsEvent.Enabled)
        } else {
            analytics.track(PushNotificationAnalyticsEvent.Disabled)
        }
    }

    private fun initConfig(config: ApplicationConfig, analytics: Analytics) {
        config.init()

        // Installed is tracked in addition to Opened, only when the config reports a first launch.
        if (config.isFirstLaunch) analytics.track(ApplicationAnalyticsEvent.Installed)
    }

    private fun initSync(service: SyncService) = service.init()

}
