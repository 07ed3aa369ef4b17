/*
 * Declares every object the application graph hands out: the getters here plus those of the ten
 * component interfaces it extends. ActivityComponent extends it, so anything an activity graph
 * offers includes all of these. The shown Dagger modules fill many of them, for example the
 * configs through DaggerConfigModule.
 */
package com.obletix.dependency;

import android.content.ContentResolver;

import com.obletix.analytics.Analytics;
import com.obletix.auth.AuthTokenService;
import com.obletix.broadcast.BroadcastPool;
import com.obletix.config.ApiConfig;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.CameraConfig;
import com.obletix.data.DataProvider;
import com.obletix.dependency.component.ApiComponent;
import com.obletix.dependency.component.CompressionComponent;
import com.obletix.dependency.component.ConfigComponent;
import com.obletix.dependency.component.DatabaseComponent;
import com.obletix.dependency.component.NotificationComponent;
import com.obletix.dependency.component.StorageComponent;
import com.obletix.dependency.component.SurveyComponent;
import com.obletix.dependency.component.SyncComponent;
import com.obletix.dependency.component.TranslationComponent;
import com.obletix.dependency.component.UrlComponent;
import com.obletix.legal.LicenseDetails;
import com.obletix.log.LogService;
import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ActivityPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.UserPreferences;
import com.obletix.remote.RemoteStorage;
import com.obletix.rxjava.SchedulerPool;
import com.obletix.telephony.PhoneNumberManager;
import com.obletix.telephony.SmsReceiver;

/**
 * Application-wide graph: everything that lives as long as the process.
 */
public interface ApplicationComponent extends ApiComponent, CompressionComponent, ConfigComponent,
        DatabaseComponent, NotificationComponent, StorageComponent, SurveyComponent, SyncComponent,
        TranslationComponent, UrlComponent {
    /**
     * Supplies the backend addresses and key. The API and auth modules are built from it in
     * DaggerApiProviderModule and DaggerAuthProviderModule. LabsApiConfig is one implementation
     * and reads them from string resources.
     */
    ApiConfig getApiConfig();
    /**
     * Feeds the Headers interceptor of both HTTP clients in DaggerNetworkModule.
     */
    ApplicationConfig getApplicationConfig();
    CameraConfig getCameraConfig();
    Analytics getAnalytics();
    LogService getLogService();
    /**
     * ApplicationModule provides this as the Application's own ContentResolver.
     */
    ContentResolver getContentResolver();
    SmsReceiver getSmsReceiver();
    BroadcastPool getBroadcastPool();
    RemoteStorage getRemoteStorage();
    SchedulerPool getSchedulerPool();
    AuthTokenService getAuthTokenService();
    /**
     * DaggerDataModule provides this from the bound DataModule's licenseProvider, and callers get
     * the list through a Single.
     */
    DataProvider<LicenseDetails> getLicenseDetailsDataProvider();
    PhoneNumberManager getPhoneNumberManager();
    /**
     * Preferences and each feature-specific preference type below are separate bindings.
     * ApiTokenPreferences is read by both the authenticated client's Authorization interceptor and
     * its Token authenticator.
     */
    Preferences getPreferences();
    ActivityPreferences getActivityPreferences();
    ApiTokenPreferences getApiTokenPreferences();
    FeedbackPreferences getFeedbackPreferences();
    HomePreferences getHomePreferences();
    RegistrationPreferences getRegistrationPreferences();
    SplashPreferences getSplashPreferences();
    UserPreferences getUserPreferences();
}
