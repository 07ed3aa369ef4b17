/*
 * Assembles the application's object graph with Dagger. The constructor fills one Provider field
 * per dependency and passes each provider into the factories of the objects that need it; the
 * LabsApplicationComponent getters then hand out the results. Every getter reads a provider
 * wrapped in DoubleCheck, so nothing is built until a getter or a dependent first asks for it.
 * From then on, that component instance keeps returning the same object. Wiring happens in two
 * passes, initialize then initialize2, and inside each pass a field must be assigned before any
 * later statement passes it on. Instances come only from Builder, which requires the
 * ApplicationModule that supplies Context, Application, Resources and ContentResolver.
 */
package com.obletix.dependency.dagger;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.obletix.analytics.Analytics;
import com.obletix.analytics.facebook.FacebookAnalytics;
import com.obletix.analytics.facebook.FacebookAnalytics_Factory;
import com.obletix.analytics.mixpanel.MixpanelAnalytics;
import com.obletix.analytics.mixpanel.MixpanelAnalytics_Factory;
import com.obletix.api.feature.ActivityApi;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.CognitoApi;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProductApi;
import com.obletix.api.feature.StatsApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.api.feature.SurveyApi;
import com.obletix.api.feature.UserApi;
import com.obletix.auth.AuthTokenService;
import com.obletix.broadcast.BroadcastPool;
import com.obletix.compression.ImageCompressor;
import com.obletix.compression.VideoCompressor;
import com.obletix.compression.noop.NoopImageCompressor;
import com.obletix.compression.noop.NoopImageCompressor_Factory;
import com.obletix.compression.spectrum.SpectrumImageCompressor;
import com.obletix.compression.spectrum.SpectrumImageCompressor_Factory;
import com.obletix.compression.transcoder.TranscoderVideoCompressor_Factory;
import com.obletix.config.AnalyticsConfig;
import com.obletix.config.ApiConfig;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.CameraConfig;
import com.obletix.config.FeatureConfig;
import com.obletix.config.LocationConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.config.RemoteConfig;
import com.obletix.config.UpdateConfig;
import com.obletix.config.UriConfig;
import com.obletix.config.android.AndroidCameraConfig_Factory;
import com.obletix.config.android.AndroidDeviceConfig_Factory;
import com.obletix.config.firebase.FirebaseFeatureConfig;
import com.obletix.config.firebase.FirebaseFeatureConfig_Factory;
import com.obletix.config.labs.LabsAnalyticsConfig_Factory;
import com.obletix.config.labs.LabsApiConfig_Factory;
import com.obletix.config.labs.LabsUpdateConfig_Factory;
import com.obletix.data.DataProvider;
import com.obletix.database.AchievementDatabase;
import com.obletix.database.ActivityDatabase;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.FeedDatabase;
import com.obletix.database.MetaDatabase;
import com.obletix.database.PollDatabase;
import com.obletix.database.PostDatabase;
import com.obletix.database.ProductDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.database.SurveyDatabase;
import com.obletix.database.SurveyQuestionDatabase;
import com.obletix.dependency.dagger.module.AnalyticsModule_ProvideAnalyticsFactory;
import com.obletix.dependency.dagger.module.ApplicationModule;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideApplicationFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideContentResolverFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideContextFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideResourcesFactory;
import com.obletix.dependency.dagger.module.CompressionModule_ProvideImageCompressorFactory;
import com.obletix.dependency.dagger.module.CompressionModule_ProvideVideoCompressorFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideActivityApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideAuthApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideCognitoApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideFeedApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideLegalApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideNotificationApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvidePollApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvidePostApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideProductApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideStatsApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideSubmissionApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideSurveyApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiModule_ProvideUserApiFactory;
import com.obletix.dependency.dagger.module.DaggerApiProviderModule_ProvideApiModuleFactory;
import com.obletix.dependency.dagger.module.DaggerAuthModule_ProvideAuthTokenServiceFactory;
import com.obletix.dependency.dagger.module.DaggerAuthProviderModule_ProvideAuthModuleFactory;
import com.obletix.dependency.dagger.module.DaggerBroadcastModule_ProvideBroadcastPoolFactory;
import com.obletix.dependency.dagger.module.DaggerBroadcastProviderModule_ProvideBroadcastModuleFactory;
import com.obletix.dependency.dagger.module.DaggerConfigModuleProviderModule_ProvideConfigModuleFactory;
import com.obletix.dependency.dagger.module.DaggerConfigModule_ProvideApplicationConfigFactory;
import com.obletix.dependency.dagger.module.DaggerConfigModule_ProvideLocationConfigFactory;
import com.obletix.dependency.dagger.module.DaggerConfigModule_ProvideNetworkConfigFactory;
import com.obletix.dependency.dagger.module.DaggerConfigModule_ProvideRemoteConfigFactory;
import com.obletix.dependency.dagger.module.DaggerConfigModule_ProvideUriConfigFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideAchievementDatabaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideActivityDatabaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideAnswerDatabaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideDatabaseInstanceFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideFeedDataBaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvidePollDataBaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvidePostDataBaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideProductDatabaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideSubmissionDataBaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideSurveyDataBaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory;
import com.obletix.dependency.dagger.module.DaggerDataModule_ProvideLicenseDetailsDataProviderFactory;
import com.obletix.dependency.dagger.module.DaggerDataProviderModule_ProvideDataModuleFactory;
import com.obletix.dependency.dagger.module.DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory;
import com.obletix.dependency.dagger.module.DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory;
import com.obletix.dependency.dagger.module.DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory;
import com.obletix.dependency.dagger.module.DaggerNetworkProviderModule_ProvideNetworkModuleFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideActivityPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideApiTokenPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideApplicationPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideCognitoPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideFeedbackPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideHomePreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideLabsPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvidePhonePreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvidePreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideRegistrationPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideSplashPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceModule_ProvideUserPreferencesFactory;
import com.obletix.dependency.dagger.module.DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory;
import com.obletix.dependency.dagger.module.DaggerRemoteStorageModule_ProvideRemoteStorageFactory;
import com.obletix.dependency.dagger.module.DaggerRemoteStorageProviderModule_ProvideRemoteStorageModuleFactory;
import com.obletix.dependency.dagger.module.DaggerStatsModule_ProvideAppUsageStatsManagerFactory;
import com.obletix.dependency.dagger.module.DaggerStatsProviderModule_ProvideStatsModuleFactory;
import com.obletix.dependency.dagger.module.DaggerStorageModule_ProvideMediaStorageFactory;
import com.obletix.dependency.dagger.module.DaggerStorageProviderModule_ProvideStorageModuleFactory;
import com.obletix.dependency.dagger.module.LogModule_ProvideLogServiceFactory;
import com.obletix.dependency.module.ApiModule;
import com.obletix.dependency.module.AuthModule;
import com.obletix.dependency.module.BroadcastModule;
import com.obletix.dependency.module.ConfigModule;
import com.obletix.dependency.module.DataModule;
import com.obletix.dependency.module.DatabaseModule;
import com.obletix.dependency.module.NetworkModule;
import com.obletix.dependency.module.PreferencesModule;
import com.obletix.dependency.module.RemoteStorageModule;
import com.obletix.dependency.module.StatsModule;
import com.obletix.dependency.module.StorageModule;
import com.obletix.legal.LicenseDetails;
import com.obletix.log.LogService;
import com.obletix.log.datadog.DataDogLogService;
import com.obletix.log.datadog.DataDogLogService_Factory;
import com.obletix.log.rollbar.RollbarLogService;
import com.obletix.log.rollbar.RollbarLogService_Factory;
import com.obletix.log.timber.TimberLogService_Factory;
import com.obletix.network.NetworkWrapper;
import com.obletix.notification.NotificationConfig;
import com.obletix.notification.NotificationDisplay;
import com.obletix.notification.firebase.FirebaseNotificationConfig;
import com.obletix.notification.firebase.FirebaseNotificationConfig_Factory;
import com.obletix.notification.firebase.FirebaseNotificationDisplay;
import com.obletix.notification.firebase.FirebaseNotificationDisplay_Factory;
import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ActivityPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.ApplicationPreferences;
import com.obletix.preferences.feature.CognitoPreferences;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.LabsPreferences;
import com.obletix.preferences.feature.PhonePreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.UserPreferences;
import com.obletix.remote.RemoteStorage;
import com.obletix.rxjava.SchedulerPool;
import com.obletix.rxjava.android.AndroidSchedulerPool_Factory;
import com.obletix.stats.AppUsageStatsManager;
import com.obletix.storage.MediaStorage;
import com.obletix.survey.rule.DelegateRuleParser_Factory;
import com.obletix.survey.rule.RuleParser;
import com.obletix.sync.AppUsageSyncService;
import com.obletix.sync.SubmissionSyncService;
import com.obletix.sync.SyncService;
import com.obletix.sync.work.WorkAppUsageSyncService;
import com.obletix.sync.work.WorkAppUsageSyncService_Factory;
import com.obletix.sync.work.WorkSubmissionSyncService;
import com.obletix.sync.work.WorkSubmissionSyncService_Factory;
import com.obletix.sync.work.WorkSyncService;
import com.obletix.sync.work.WorkSyncService_Factory;
import com.obletix.sync.work.task.AppUsageSyncTask;
import com.obletix.sync.work.task.AppUsageSyncTask_Factory;
import com.obletix.sync.work.task.MediaCleanupTask;
import com.obletix.sync.work.task.MediaCleanupTask_Factory;
import com.obletix.sync.work.task.MediaCompressTask;
import com.obletix.sync.work.task.MediaCompressTask_Factory;
import com.obletix.sync.work.task.MediaUploadTask;
import com.obletix.sync.work.task.MediaUploadTask_Factory;
import com.obletix.sync.work.task.SubmissionCleanupTask;
import com.obletix.sync.work.task.SubmissionCleanupTask_Factory;
import com.obletix.sync.work.task.SubmissionSyncTask;
import com.obletix.sync.work.task.SubmissionSyncTask_Factory;
import com.obletix.telephony.PhoneNumberManager;
import com.obletix.telephony.SmsReceiver;
import com.obletix.telephony.google.play.GooglePlaySmsReceiver;
import com.obletix.telephony.google.play.GooglePlaySmsReceiver_Factory;
import com.obletix.telephony.libphonenumber.LibPhoneNumberPhoneNumberManager;
import com.obletix.telephony.libphonenumber.LibPhoneNumberPhoneNumberManager_Factory;
import com.obletix.translation.GenericTranslations;
import com.obletix.translation.NotificationTranslations;
import com.obletix.translation.ReferralTranslations;
import com.obletix.translation.SurveyTranslations;
import com.obletix.translation.android.AndroidGenericTranslations;
import com.obletix.translation.android.AndroidGenericTranslations_Factory;
import com.obletix.translation.android.AndroidNotificationTranslations;
import com.obletix.translation.android.AndroidNotificationTranslations_Factory;
import com.obletix.translation.android.AndroidReferralTranslations;
import com.obletix.translation.android.AndroidReferralTranslations_Factory;
import com.obletix.translation.android.AndroidSurveyTranslations;
import com.obletix.translation.android.AndroidSurveyTranslations_Factory;
import com.obletix.url.UrlParser;
import com.obletix.url.okhttp.OkHttpUrlParser_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every public method reads a field that initialize or initialize2 filled, so no getter may be
 * called on a partly built object; only the private constructor creates one, and it completes both
 * passes before returning.
 */
public final class DaggerLabsApplicationComponent implements LabsApplicationComponent {
  /**
   * Like every field here whose name does not start with provide, this one is not wrapped in
   * DoubleCheck, so the component itself caches nothing for it; it is read only as an argument to
   * other factories, never by a getter.
   */
  private Provider<DataDogLogService> dataDogLogServiceProvider;

  /**
   * The six task fields are passed to WorkSyncService as providers rather than finished objects,
   * so the service decides when each task is obtained.
   */
  private Provider<AppUsageSyncTask> appUsageSyncTaskProvider;

  private Provider<MediaCompressTask> mediaCompressTaskProvider;

  private Provider<MediaUploadTask> mediaUploadTaskProvider;

  private Provider<MediaCleanupTask> mediaCleanupTaskProvider;

  private Provider<SubmissionSyncTask> submissionSyncTaskProvider;

  private Provider<SubmissionCleanupTask> submissionCleanupTaskProvider;

  /**
   * Read by the auth module, the api module and getApiConfig, so all three share the one ApiConfig
   * that this component memoises.
   */
  private Provider<ApiConfig> provideApiConfigProvider;

  private Provider<ApplicationConfig> provideApplicationConfigProvider;

  private Provider<NetworkConfig> provideNetworkConfigProvider;

  private Provider<AnalyticsConfig> provideAnalyticsConfigProvider;

  private Provider<RemoteConfig> provideRemoteConfigProvider;

  private Provider<UpdateConfig> provideUpdateConfigProvider;

  private Provider<NotificationConfig> provideNotificationConfigProvider;

  private Provider<CameraConfig> provideCameraConfigProvider;

  /**
   * Typed as Provider of Object because the raw cast in initialize drops the concrete type of the
   * device config.
   */
  private Provider<Object> provideDeviceConfigProvider;

  private Provider<LocationConfig> provideLocationConfigProvider;

  private Provider<FeatureConfig> provideFeatureConfigProvider;

  private Provider<UriConfig> provideUriConfigProvider;

  /**
   * Assigned first because the ApiConfig, both remote log services, the image compressor and
   * several configs take it as a constructor input.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<AndroidNotificationTranslations> androidNotificationTranslationsProvider;

  private Provider<FirebaseNotificationConfig> firebaseNotificationConfigProvider;

  private Provider<FirebaseNotificationDisplay> firebaseNotificationDisplayProvider;

  private Provider<AuthApi> provideAuthApiProvider;

  private Provider<CognitoApi> provideCognitoApiProvider;

  private Provider<FeedApi> provideFeedApiProvider;

  private Provider<LegalApi> provideLegalApiProvider;

  private Provider<NotificationApi> provideNotificationApiProvider;

  private Provider<PollApi> providePollApiProvider;

  private Provider<PostApi> providePostApiProvider;

  private Provider<ProductApi> provideProductApiProvider;

  private Provider<ActivityApi> provideActivityApiProvider;

  private Provider<StatsApi> provideStatsApiProvider;

  private Provider<SubmissionApi> provideSubmissionApiProvider;

  private Provider<SurveyApi> provideSurveyApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<ImageCompressor> provideImageCompressorProvider;

  private Provider<VideoCompressor> provideVideoCompressorProvider;

  /**
   * Root dependency for the preferences, config, database, stats, storage, notification, sync and
   * SMS wiring; everything reached through it shares the single Application from
   * ApplicationModule.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<AchievementDatabase> provideAchievementDatabaseProvider;

  private Provider<ActivityDatabase> provideActivityDatabaseProvider;

  private Provider<AnswerDatabase> provideAnswerDatabaseProvider;

  private Provider<FeedDatabase> provideFeedDataBaseProvider;

  private Provider<ProductDatabase> provideProductDatabaseProvider;

  /**
   * Backs getMetaDatabase; despite the field name it holds a MetaDatabase, built from the same
   * DatabaseModule as the other database fields.
   */
  private Provider<MetaDatabase> provideDatabaseInstanceProvider;

  private Provider<PostDatabase> providePostDataBaseProvider;

  private Provider<PollDatabase> providePollDataBaseProvider;

  private Provider<SubmissionDatabase> provideSubmissionDataBaseProvider;

  private Provider<SurveyDatabase> provideSurveyDataBaseProvider;

  private Provider<SurveyQuestionDatabase> provideSurveyQuestionDatabaseProvider;

  private Provider<RollbarLogService> rollbarLogServiceProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<AppUsageStatsManager> provideAppUsageStatsManagerProvider;

  private Provider<AuthTokenService> provideAuthTokenServiceProvider;

  /**
   * Both NetworkWrapper fields share a type but not a role: this anonymous client feeds only the
   * auth module, while the authenticated client below feeds the api module.
   */
  private Provider<NetworkWrapper> provideAnonymousOkHttpClientProvider;

  /**
   * One NetworkModule per component, built from ApplicationConfig, and shared by the anonymous and
   * the authenticated client so both come from the same module instance.
   */
  private Provider<NetworkModule> provideNetworkModuleProvider;

  /**
   * Assigned inside the expression that builds provideApplicationConfigProvider rather than on its
   * own line; the network, remote, location and uri config providers read it afterwards, so that
   * expression must stay ahead of them.
   */
  private Provider<ConfigModule> provideConfigModuleProvider;

  private Provider<Preferences> providePreferencesProvider;

  /**
   * Combines the DataDog, Rollbar and Timber services into one memoised LogService that almost
   * every other factory in this component receives.
   */
  private Provider<LogService> provideLogServiceProvider;

  /**
   * Single source for every Preferences-typed field; all of them are derived from this one module
   * instance, so they share its backing store.
   */
  private Provider<PreferencesModule> providePreferencesModuleProvider;

  private Provider<ApplicationPreferences> provideApplicationPreferencesProvider;

  private Provider<AuthModule> provideAuthModuleProvider;

  /**
   * Every API interface field is obtained from this one module, which is built over the
   * authenticated client, so each API call shares that client and its token handling.
   */
  private Provider<ApiModule> provideApiModuleProvider;

  private Provider<RuleParser> provideRuleParserProvider;

  private Provider<AppUsageSyncService> provideAppUsageSyncServiceProvider;

  private Provider<LabsPreferences> provideLabsPreferencesProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<SubmissionSyncService> provideSubmissionSyncServiceProvider;

  /**
   * Exposed through getSyncService; it wraps workSyncServiceProvider, so the first get fixes the
   * one WorkSyncService this component returns from then on.
   */
  private Provider<SyncService> provideSyncServiceProvider;

  private Provider<GenericTranslations> provideGenericTranslationsProvider;

  private Provider<ReferralTranslations> provideReferralTranslationsProvider;

  private Provider<SurveyTranslations> provideSurveyTranslationsProvider;

  private Provider<UrlParser> provideUrlParserProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<GooglePlaySmsReceiver> googlePlaySmsReceiverProvider;

  private Provider<SmsReceiver> provideSmsReceiverProvider;

  private Provider<BroadcastModule> provideBroadcastModuleProvider;

  private Provider<BroadcastPool> provideBroadcastPoolProvider;

  private Provider<PhonePreferences> providePhonePreferencesProvider;

  private Provider<StatsModule> provideStatsModuleProvider;

  private Provider<CognitoPreferences> provideCognitoPreferencesProvider;

  /**
   * Built from the token service and the API token preferences as well as the network module, so
   * it cannot exist before the auth chain is wired.
   */
  private Provider<NetworkWrapper> provideAuthenticatedOkHttpClientProvider;

  private Provider<ApiTokenPreferences> provideApiTokenPreferencesProvider;

  private Provider<RemoteStorageModule> provideRemoteStorageModuleProvider;

  private Provider<DataModule> provideDataModuleProvider;

  /**
   * Comes from a DataModule that takes no inputs, so it is the only memoised chain here with no
   * link to Application or Context.
   */
  private Provider<DataProvider<LicenseDetails>> provideLicenseDetailsDataProvider;

  private Provider<AndroidGenericTranslations> androidGenericTranslationsProvider;

  private Provider<AndroidReferralTranslations> androidReferralTranslationsProvider;

  private Provider<AndroidSurveyTranslations> androidSurveyTranslationsProvider;

  private Provider<NoopImageCompressor> noopImageCompressorProvider;

  private Provider<FacebookAnalytics> facebookAnalyticsProvider;

  private Provider<FirebaseFeatureConfig> firebaseFeatureConfigProvider;

  private Provider<LibPhoneNumberPhoneNumberManager> libPhoneNumberPhoneNumberManagerProvider;

  private Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  private Provider<ActivityPreferences> provideActivityPreferencesProvider;

  /**
   * Shared parent of all database fields; it is built from the Application alone, and each
   * database getter goes through this one instance.
   */
  private Provider<DatabaseModule> provideDatabaseModuleModuleProvider;

  private Provider<FeedbackPreferences> provideFeedbackPreferencesProvider;

  private Provider<HomePreferences> provideHomePreferencesProvider;

  private Provider<NotificationDisplay> provideNotificationDisplayProvider;

  private Provider<NotificationTranslations> provideNotificationTranslationsProvider;

  private Provider<PhoneNumberManager> providePhoneNumberManagerProvider;

  private Provider<RegistrationPreferences> provideRegistrationPreferencesProvider;

  private Provider<RemoteStorage> provideRemoteStorageProvider;

  /**
   * Filled in initialize2 from a factory with no inputs and exposed through getSchedulerPool.
   */
  private Provider<SchedulerPool> provideSchedulerPoolProvider;

  private Provider<SplashPreferences> provideSplashPreferencesProvider;

  private Provider<StorageModule> provideStorageModuleProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<SpectrumImageCompressor> spectrumImageCompressorProvider;

  private Provider<WorkAppUsageSyncService> workAppUsageSyncServiceProvider;

  private Provider<WorkSubmissionSyncService> workSubmissionSyncServiceProvider;

  /**
   * Holds the factory for the sync service, which takes the application, submission database, log
   * service and all six task providers.
   */
  private Provider<WorkSyncService> workSyncServiceProvider;

  /**
   * Private so that Builder is the only way to create the component. The order of the two passes
   * matters: initialize2 reads provideApplicationProvider, provideLogServiceProvider and
   * providePreferencesModuleProvider, which only initialize assigns. Reversed, those factories
   * would be handed null fields.
   */
  private DaggerLabsApplicationComponent(ApplicationModule applicationModuleParam) {
    initialize(applicationModuleParam);
    initialize2(applicationModuleParam);
  }

  /**
   * Each call returns a fresh Builder; each component it builds has its own DoubleCheck providers,
   * so memoised objects are shared within one component, not across components.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Context goes first because the ApiConfig on the next statement and the two log services
    // after it all take this provider.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    // LabsApiConfig_Factory yields the concrete labs config; the raw cast stores it as Provider of
    // ApiConfig, and DoubleCheck keeps the first instance.
    this.provideApiConfigProvider = DoubleCheck.provider((Provider) LabsApiConfig_Factory.create(provideContextProvider));
    // The DataDog and Rollbar factories stay unwrapped because they are only inputs to the
    // combined log service on the next statements, which is the memoised one.
    this.dataDogLogServiceProvider = DataDogLogService_Factory.create(provideContextProvider);
    this.rollbarLogServiceProvider = RollbarLogService_Factory.create(provideContextProvider);
    // The log service receives all three services as providers, so which of them it actually asks
    // for and uses is decided inside LogModule.
    this.provideLogServiceProvider = DoubleCheck.provider(LogModule_ProvideLogServiceFactory.create(dataDogLogServiceProvider, rollbarLogServiceProvider, TimberLogService_Factory.create()));
    // Application comes from the same module as Context but through a separate provider, so the
    // two are memoised independently.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    // Built before any preferences field, because each preferences provider on later statements
    // derives from this module.
    this.providePreferencesModuleProvider = DoubleCheck.provider(DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory.create(provideApplicationProvider, provideLogServiceProvider));
    this.provideApplicationPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideApplicationPreferencesFactory.create(providePreferencesModuleProvider));
    // The nested assignment first stores the config module provider, built from Application and
    // ApplicationPreferences, and then wraps the ApplicationConfig derived from it. Config
    // therefore depends on preferences, and application preferences must be wired before this
    // statement.
    this.provideApplicationConfigProvider = DoubleCheck.provider(DaggerConfigModule_ProvideApplicationConfigFactory.create(provideConfigModuleProvider = DoubleCheck.provider(DaggerConfigModuleProviderModule_ProvideConfigModuleFactory.create(provideApplicationProvider, provideApplicationPreferencesProvider))));
    // The network module is built from ApplicationConfig, so a first call to any API getter also
    // forces the config module and application preferences into existence.
    this.provideNetworkModuleProvider = DoubleCheck.provider(DaggerNetworkProviderModule_ProvideNetworkModuleFactory.create(provideApplicationConfigProvider));
    this.provideNetworkConfigProvider = DoubleCheck.provider(DaggerConfigModule_ProvideNetworkConfigFactory.create(provideConfigModuleProvider));
    // The anonymous client takes the network module plus ApplicationConfig and NetworkConfig; it
    // carries no token inputs.
    this.provideAnonymousOkHttpClientProvider = DoubleCheck.provider(DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory.create(provideNetworkModuleProvider, provideApplicationConfigProvider, provideNetworkConfigProvider));
    // The auth module gets the anonymous client rather than the authenticated one, because the
    // authenticated client needs the token service this module produces. Feeding it the
    // authenticated client would make the graph circular.
    this.provideAuthModuleProvider = DoubleCheck.provider(DaggerAuthProviderModule_ProvideAuthModuleFactory.create(provideAnonymousOkHttpClientProvider, provideApiConfigProvider));
    this.provideAuthTokenServiceProvider = DoubleCheck.provider(DaggerAuthModule_ProvideAuthTokenServiceFactory.create(provideAuthModuleProvider));
    this.provideApiTokenPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideApiTokenPreferencesFactory.create(providePreferencesModuleProvider));
    // The authenticated client needs all five inputs, so everything above it in this chain must
    // already be assigned; the token service and token preferences link it to the auth module.
    this.provideAuthenticatedOkHttpClientProvider = DoubleCheck.provider(DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory.create(provideNetworkModuleProvider, provideAuthTokenServiceProvider, provideApplicationConfigProvider, provideNetworkConfigProvider, provideApiTokenPreferencesProvider));
    // The api module combines ApiConfig, the log service and the authenticated client. One
    // instance backs all thirteen API providers that follow.
    this.provideApiModuleProvider = DoubleCheck.provider(DaggerApiProviderModule_ProvideApiModuleFactory.create(provideApiConfigProvider, provideLogServiceProvider, provideAuthenticatedOkHttpClientProvider));
    // Each API provider is a separate DoubleCheck over the shared module, so each interface is
    // built once per component, the first time it is requested.
    this.provideActivityApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideActivityApiFactory.create(provideApiModuleProvider));
    this.provideAuthApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideAuthApiFactory.create(provideApiModuleProvider));
    this.provideCognitoApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideCognitoApiFactory.create(provideApiModuleProvider));
    this.provideFeedApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideFeedApiFactory.create(provideApiModuleProvider));
    this.provideLegalApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideLegalApiFactory.create(provideApiModuleProvider));
    this.provideNotificationApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideNotificationApiFactory.create(provideApiModuleProvider));
    this.providePollApiProvider = DoubleCheck.provider(DaggerApiModule_ProvidePollApiFactory.create(provideApiModuleProvider));
    this.providePostApiProvider = DoubleCheck.provider(DaggerApiModule_ProvidePostApiFactory.create(provideApiModuleProvider));
    this.provideProductApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideProductApiFactory.create(provideApiModuleProvider));
    this.provideStatsApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideStatsApiFactory.create(provideApiModuleProvider));
    this.provideSubmissionApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideSubmissionApiFactory.create(provideApiModuleProvider));
    this.provideSurveyApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideSurveyApiFactory.create(provideApiModuleProvider));
    this.provideUserApiProvider = DoubleCheck.provider(DaggerApiModule_ProvideUserApiFactory.create(provideApiModuleProvider));
    // Both image compressors are left unwrapped and passed as providers, so the module on the next
    // statements can obtain only the one it chooses.
    this.spectrumImageCompressorProvider = SpectrumImageCompressor_Factory.create(provideContextProvider, provideLogServiceProvider);
    this.noopImageCompressorProvider = NoopImageCompressor_Factory.create(provideLogServiceProvider);
    // The compression module receives the Spectrum and no-op compressors plus the log service;
    // which of the two the memoised ImageCompressor becomes is decided inside that module.
    this.provideImageCompressorProvider = DoubleCheck.provider(CompressionModule_ProvideImageCompressorFactory.create(spectrumImageCompressorProvider, noopImageCompressorProvider, provideLogServiceProvider));
    // The video compressor has a single candidate, the transcoder factory, which takes no inputs.
    this.provideVideoCompressorProvider = DoubleCheck.provider(CompressionModule_ProvideVideoCompressorFactory.create(TranscoderVideoCompressor_Factory.create()));
    // Raw cast binds the labs analytics config to the AnalyticsConfig type; the Mixpanel analytics
    // below reads it.
    this.provideAnalyticsConfigProvider = DoubleCheck.provider((Provider) LabsAnalyticsConfig_Factory.create(provideContextProvider));
    this.firebaseFeatureConfigProvider = FirebaseFeatureConfig_Factory.create(provideContextProvider, provideLogServiceProvider);
    // Wraps the Firebase feature config directly, so the FeatureConfig returned by
    // getFeatureConfig is that concrete implementation built with Context and the log service.
    this.provideFeatureConfigProvider = DoubleCheck.provider((Provider) firebaseFeatureConfigProvider);
    this.provideUpdateConfigProvider = DoubleCheck.provider((Provider) LabsUpdateConfig_Factory.create(provideContextProvider));
    // The database module needs only the Application; the eleven database providers that follow
    // all derive from this one memoised module.
    this.provideDatabaseModuleModuleProvider = DoubleCheck.provider(DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory.create(provideApplicationProvider));
    // This is the MetaDatabase returned by getMetaDatabase, drawn from the same module as the
    // typed databases.
    this.provideDatabaseInstanceProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideDatabaseInstanceFactory.create(provideDatabaseModuleModuleProvider));
    this.provideAchievementDatabaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideAchievementDatabaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideActivityDatabaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideActivityDatabaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideAnswerDatabaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideAnswerDatabaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideFeedDataBaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideFeedDataBaseFactory.create(provideDatabaseModuleModuleProvider));
    this.providePollDataBaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvidePollDataBaseFactory.create(provideDatabaseModuleModuleProvider));
    this.providePostDataBaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvidePostDataBaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideProductDatabaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideProductDatabaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideSubmissionDataBaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideSubmissionDataBaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideSurveyDataBaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideSurveyDataBaseFactory.create(provideDatabaseModuleModuleProvider));
    this.provideSurveyQuestionDatabaseProvider = DoubleCheck.provider(DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory.create(provideDatabaseModuleModuleProvider));
    // Resources must be assigned before the four Android translation factories, since each of them
    // takes only this provider.
    this.provideResourcesProvider = DoubleCheck.provider(ApplicationModule_ProvideResourcesFactory.create(applicationModuleParam));
    this.androidNotificationTranslationsProvider = AndroidNotificationTranslations_Factory.create(provideResourcesProvider);
    // The raw cast stores the Android notification translations under the NotificationTranslations
    // interface the Firebase config needs.
    this.provideNotificationTranslationsProvider = DoubleCheck.provider((Provider) androidNotificationTranslationsProvider);
    // The notification config takes the notification API, so obtaining it, for example through
    // getNotificationConfig, also forces the whole network and auth chain into existence. The API
    // provider is assigned earlier in this pass, which this statement relies on.
    this.firebaseNotificationConfigProvider = FirebaseNotificationConfig_Factory.create(provideNotificationApiProvider, provideApplicationProvider, provideNotificationTranslationsProvider);
    this.provideNotificationConfigProvider = DoubleCheck.provider((Provider) firebaseNotificationConfigProvider);
    // The notification display needs only the Application, so getNotificationDisplay stays
    // independent of the network chain.
    this.firebaseNotificationDisplayProvider = FirebaseNotificationDisplay_Factory.create(provideApplicationProvider);
    this.provideNotificationDisplayProvider = DoubleCheck.provider((Provider) firebaseNotificationDisplayProvider);
    // The stats module is wired ahead of the app usage task, which takes the AppUsageStatsManager
    // derived from it.
    this.provideStatsModuleProvider = DoubleCheck.provider(DaggerStatsProviderModule_ProvideStatsModuleFactory.create(provideApplicationProvider));
    this.provideAppUsageStatsManagerProvider = DoubleCheck.provider(DaggerStatsModule_ProvideAppUsageStatsManagerFactory.create(provideStatsModuleProvider));
    this.provideStorageModuleProvider = DoubleCheck.provider(DaggerStorageProviderModule_ProvideStorageModuleFactory.create(provideApplicationProvider));
    this.provideMediaStorageProvider = DoubleCheck.provider(DaggerStorageModule_ProvideMediaStorageFactory.create(provideStorageModuleProvider));
    // The rule parser takes no inputs; the raw cast binds the delegate parser to the RuleParser
    // interface.
    this.provideRuleParserProvider = DoubleCheck.provider((Provider) DelegateRuleParser_Factory.create());
    this.provideLabsPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideLabsPreferencesFactory.create(providePreferencesModuleProvider));
    // The app usage task combines the stats API, log service, labs preferences and usage stats
    // manager; it stays unwrapped and goes to the sync service as a provider.
    this.appUsageSyncTaskProvider = AppUsageSyncTask_Factory.create(provideStatsApiProvider, provideLogServiceProvider, provideLabsPreferencesProvider, provideAppUsageStatsManagerProvider);
    this.facebookAnalyticsProvider = FacebookAnalytics_Factory.create(provideLogServiceProvider);
    this.mixpanelAnalyticsProvider = MixpanelAnalytics_Factory.create(provideApplicationProvider, provideAnalyticsConfigProvider, provideLogServiceProvider);
    // The memoised Analytics is built from the Facebook and Mixpanel providers; how the two are
    // combined is up to AnalyticsModule.
    this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsFactory.create(facebookAnalyticsProvider, mixpanelAnalyticsProvider));
    // The compress task draws on analytics, the submission database, logging, both compressors and
    // media storage, so all of those are assigned before it.
    this.mediaCompressTaskProvider = MediaCompressTask_Factory.create(provideAnalyticsProvider, provideSubmissionDataBaseProvider, provideLogServiceProvider, provideImageCompressorProvider, provideVideoCompressorProvider, provideMediaStorageProvider);
    this.provideRemoteConfigProvider = DoubleCheck.provider(DaggerConfigModule_ProvideRemoteConfigFactory.create(provideConfigModuleProvider));
    this.provideCognitoPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideCognitoPreferencesFactory.create(providePreferencesModuleProvider));
    // Remote storage depends on the Cognito API, remote config, log service and Cognito
    // preferences, so the config module and preferences must already be wired.
    this.provideRemoteStorageModuleProvider = DoubleCheck.provider(DaggerRemoteStorageProviderModule_ProvideRemoteStorageModuleFactory.create(provideCognitoApiProvider, provideRemoteConfigProvider, provideLogServiceProvider, provideCognitoPreferencesProvider));
    this.provideRemoteStorageProvider = DoubleCheck.provider(DaggerRemoteStorageModule_ProvideRemoteStorageFactory.create(provideRemoteStorageModuleProvider));
    // The upload task writes through RemoteStorage, while the compress task above works with
    // MediaStorage; both share the same submission database instance.
    this.mediaUploadTaskProvider = MediaUploadTask_Factory.create(provideAnalyticsProvider, provideSubmissionDataBaseProvider, provideLogServiceProvider, provideRemoteStorageProvider);
    this.workSubmissionSyncServiceProvider = WorkSubmissionSyncService_Factory.create(provideApplicationProvider);
    // The submission sync service is memoised before the cleanup task on the next statement, which
    // takes it as an input.
    this.provideSubmissionSyncServiceProvider = DoubleCheck.provider((Provider) workSubmissionSyncServiceProvider);
    this.mediaCleanupTaskProvider = MediaCleanupTask_Factory.create(provideSubmissionDataBaseProvider, provideLogServiceProvider, provideSubmissionSyncServiceProvider);
    // The submission sync task combines the submission API with both the answer and the submission
    // databases, so a sync run touches two memoised databases from the same module.
    this.submissionSyncTaskProvider = SubmissionSyncTask_Factory.create(provideAnalyticsProvider, provideSubmissionApiProvider, provideAnswerDatabaseProvider, provideSubmissionDataBaseProvider, provideLogServiceProvider);
    this.submissionCleanupTaskProvider = SubmissionCleanupTask_Factory.create(provideSubmissionDataBaseProvider, provideLogServiceProvider);
    // The sync service receives the application, submission database and log service, plus all six
    // task providers as providers, in the order its factory expects; the tasks are passed
    // unwrapped, so this component does not cache them.
    this.workSyncServiceProvider = WorkSyncService_Factory.create(provideApplicationProvider, provideSubmissionDataBaseProvider, provideLogServiceProvider, appUsageSyncTaskProvider, mediaCompressTaskProvider, mediaUploadTaskProvider, mediaCleanupTaskProvider, submissionSyncTaskProvider, submissionCleanupTaskProvider);
    // The only DoubleCheck over the sync service factory; getSyncService always returns the
    // WorkSyncService created on the first call.
    this.provideSyncServiceProvider = DoubleCheck.provider((Provider) workSyncServiceProvider);
    this.workAppUsageSyncServiceProvider = WorkAppUsageSyncService_Factory.create(provideApplicationProvider);
    this.provideAppUsageSyncServiceProvider = DoubleCheck.provider((Provider) workAppUsageSyncServiceProvider);
    this.androidGenericTranslationsProvider = AndroidGenericTranslations_Factory.create(provideResourcesProvider);
    this.provideGenericTranslationsProvider = DoubleCheck.provider((Provider) androidGenericTranslationsProvider);
    this.androidReferralTranslationsProvider = AndroidReferralTranslations_Factory.create(provideResourcesProvider);
    this.provideReferralTranslationsProvider = DoubleCheck.provider((Provider) androidReferralTranslationsProvider);
    this.androidSurveyTranslationsProvider = AndroidSurveyTranslations_Factory.create(provideResourcesProvider);
    this.provideSurveyTranslationsProvider = DoubleCheck.provider((Provider) androidSurveyTranslationsProvider);
    // The URL parser is built by a factory with no inputs; the raw cast binds the OkHttp
    // implementation to UrlParser.
    this.provideUrlParserProvider = DoubleCheck.provider((Provider) OkHttpUrlParser_Factory.create());
    // Read only by getContentResolver; no other factory here takes it.
    this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationModuleParam));
    this.providePhonePreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvidePhonePreferencesFactory.create(providePreferencesModuleProvider));
    // The SMS receiver needs phone preferences, so providePhonePreferencesProvider is assigned on
    // the statement before it.
    this.googlePlaySmsReceiverProvider = GooglePlaySmsReceiver_Factory.create(provideApplicationProvider, provideLogServiceProvider, providePhonePreferencesProvider);
    this.provideSmsReceiverProvider = DoubleCheck.provider((Provider) googlePlaySmsReceiverProvider);
    // The broadcast module receives the memoised SmsReceiver, so the receiver inside BroadcastPool
    // is the same object getSmsReceiver returns.
    this.provideBroadcastModuleProvider = DoubleCheck.provider(DaggerBroadcastProviderModule_ProvideBroadcastModuleFactory.create(provideApplicationProvider, provideSmsReceiverProvider));
    this.provideBroadcastPoolProvider = DoubleCheck.provider(DaggerBroadcastModule_ProvideBroadcastPoolFactory.create(provideBroadcastModuleProvider));
    this.provideCameraConfigProvider = DoubleCheck.provider((Provider) AndroidCameraConfig_Factory.create(provideContextProvider));
    this.provideDeviceConfigProvider = DoubleCheck.provider((Provider) AndroidDeviceConfig_Factory.create());
    // Location and uri configs come from the config module assigned in the nested expression
    // earlier in this pass.
    this.provideLocationConfigProvider = DoubleCheck.provider(DaggerConfigModule_ProvideLocationConfigFactory.create(provideConfigModuleProvider));
    this.provideUriConfigProvider = DoubleCheck.provider(DaggerConfigModule_ProvideUriConfigFactory.create(provideConfigModuleProvider));
  }

  /**
   * Second wiring pass. It may use any field that initialize assigned, but initialize may not use
   * fields assigned here, since they are still null while the first pass runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final ApplicationModule applicationModuleParam) {
    // The data module is built by a factory with no inputs, and the license details provider is
    // derived from it.
    this.provideDataModuleProvider = DoubleCheck.provider(DaggerDataProviderModule_ProvideDataModuleFactory.create());
    this.provideLicenseDetailsDataProvider = DoubleCheck.provider(DaggerDataModule_ProvideLicenseDetailsDataProviderFactory.create(provideDataModuleProvider));
    // The phone number manager takes the Application and log service that initialize already
    // wired; the raw cast on the next statement binds it to PhoneNumberManager.
    this.libPhoneNumberPhoneNumberManagerProvider = LibPhoneNumberPhoneNumberManager_Factory.create(provideApplicationProvider, provideLogServiceProvider);
    this.providePhoneNumberManagerProvider = DoubleCheck.provider((Provider) libPhoneNumberPhoneNumberManagerProvider);
    // The base Preferences and the six feature preferences that follow all derive from the shared
    // preferences module, so they see the same underlying module instance.
    this.providePreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvidePreferencesFactory.create(providePreferencesModuleProvider));
    this.provideActivityPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideActivityPreferencesFactory.create(providePreferencesModuleProvider));
    this.provideFeedbackPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideFeedbackPreferencesFactory.create(providePreferencesModuleProvider));
    this.provideHomePreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideHomePreferencesFactory.create(providePreferencesModuleProvider));
    this.provideRegistrationPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideRegistrationPreferencesFactory.create(providePreferencesModuleProvider));
    this.provideSplashPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideSplashPreferencesFactory.create(providePreferencesModuleProvider));
    this.provideUserPreferencesProvider = DoubleCheck.provider(DaggerPreferenceModule_ProvideUserPreferencesFactory.create(providePreferencesModuleProvider));
    // The scheduler pool is built by a factory with no inputs, so its position in this pass has no
    // ordering constraint.
    this.provideSchedulerPoolProvider = DoubleCheck.provider((Provider) AndroidSchedulerPool_Factory.create());
  }

  /**
   * The first call builds the labs ApiConfig from Context, unless the auth or api module has
   * already asked for it; in both cases later calls return the same object.
   */
  @Override
  public ApiConfig getApiConfig() {
    return provideApiConfigProvider.get();
  }

  /**
   * Calling this first builds Application, application preferences and the config module, because
   * ApplicationConfig is derived from that module.
   */
  @Override
  public ApplicationConfig getApplicationConfig() {
    return provideApplicationConfigProvider.get();
  }

  @Override
  public UpdateConfig getUpdateConfig() {
    return provideUpdateConfigProvider.get();
  }

  /**
   * Asking for this config builds the Firebase config, and with it the notification API, the api
   * module, the authenticated client and the auth chain behind them.
   */
  @Override
  public NotificationConfig getNotificationConfig() {
    return provideNotificationConfigProvider.get();
  }

  @Override
  public CameraConfig getCameraConfig() {
    return provideCameraConfigProvider.get();
  }

  /**
   * Returns the memoised Firebase feature config; the cast done during wiring means the caller
   * sees only the FeatureConfig interface.
   */
  @Override
  public FeatureConfig getFeatureConfig() {
    return provideFeatureConfigProvider.get();
  }

  /**
   * Needs only Application; no network or config state is touched.
   */
  @Override
  public NotificationDisplay getNotificationDisplay() {
    return provideNotificationDisplayProvider.get();
  }

  /**
   * Like every API getter, it returns the instance memoised on first call, built from the single
   * api module over the authenticated client.
   */
  @Override
  public AuthApi getAuthApi() {
    return provideAuthApiProvider.get();
  }

  @Override
  public FeedApi getFeedApi() {
    return provideFeedApiProvider.get();
  }

  @Override
  public LegalApi getLegalApi() {
    return provideLegalApiProvider.get();
  }

  @Override
  public NotificationApi getNotificationApi() {
    return provideNotificationApiProvider.get();
  }

  @Override
  public PollApi getPollApi() {
    return providePollApiProvider.get();
  }

  @Override
  public PostApi getPostApi() {
    return providePostApiProvider.get();
  }

  @Override
  public ProductApi getProductApi() {
    return provideProductApiProvider.get();
  }

  @Override
  public ActivityApi getActivityApi() {
    return provideActivityApiProvider.get();
  }

  @Override
  public SubmissionApi getSubmissionApi() {
    return provideSubmissionApiProvider.get();
  }

  @Override
  public SurveyApi getSurveyApi() {
    return provideSurveyApiProvider.get();
  }

  @Override
  public UserApi getUserApi() {
    return provideUserApiProvider.get();
  }

  /**
   * Returns whichever compressor the compression module picked on its first call; later calls
   * repeat that choice because the result is memoised.
   */
  @Override
  public ImageCompressor getImageCompressor() {
    return provideImageCompressorProvider.get();
  }

  /**
   * Reads provideDatabaseInstanceProvider; the first call builds the database module from the
   * Application if no other database getter has already done so.
   */
  @Override
  public MetaDatabase getMetaDatabase() {
    return provideDatabaseInstanceProvider.get();
  }

  @Override
  public AchievementDatabase getAchievementDatabase() {
    return provideAchievementDatabaseProvider.get();
  }

  @Override
  public ActivityDatabase getActivityDatabase() {
    return provideActivityDatabaseProvider.get();
  }

  @Override
  public AnswerDatabase getAnswerDatabase() {
    return provideAnswerDatabaseProvider.get();
  }

  @Override
  public FeedDatabase getFeedDatabase() {
    return provideFeedDataBaseProvider.get();
  }

  @Override
  public PostDatabase getPostDatabase() {
    return providePostDataBaseProvider.get();
  }

  @Override
  public ProductDatabase getProductDatabase() {
    return provideProductDatabaseProvider.get();
  }

  /**
   * The same instance the sync tasks receive, so reads here see what compress, upload, cleanup and
   * submission sync tasks write through it.
   */
  @Override
  public SubmissionDatabase getSubmissionDatabase() {
    return provideSubmissionDataBaseProvider.get();
  }

  @Override
  public SurveyDatabase getSurveyDatabase() {
    return provideSurveyDataBaseProvider.get();
  }

  @Override
  public MediaStorage getMediaStorage() {
    return provideMediaStorageProvider.get();
  }

  @Override
  public RuleParser getRuleParser() {
    return provideRuleParserProvider.get();
  }

  /**
   * Returns the WorkAppUsageSyncService, built from the Application on first call.
   */
  @Override
  public AppUsageSyncService getAppUsageSyncService() {
    return provideAppUsageSyncServiceProvider.get();
  }

  /**
   * On first call this builds both Facebook and Mixpanel analytics, including the labs analytics
   * config that Mixpanel takes.
   */
  @Override
  public Analytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  /**
   * The first call creates the WorkSyncService with task providers; it does not build any task
   * itself, since the tasks are passed as providers.
   */
  @Override
  public SyncService getSyncService() {
    return provideSyncServiceProvider.get();
  }

  @Override
  public Preferences getPreferences() {
    return providePreferencesProvider.get();
  }

  /**
   * The same LogService instance that every factory taking the log service received, so logging
   * state is shared across the component.
   */
  @Override
  public LogService getLogService() {
    return provideLogServiceProvider.get();
  }

  /**
   * The same instance MediaCleanupTask holds, because both read the one DoubleCheck provider.
   */
  @Override
  public SubmissionSyncService getSubmissionSyncService() {
    return provideSubmissionSyncServiceProvider.get();
  }

  @Override
  public GenericTranslations getGenericTranslations() {
    return provideGenericTranslationsProvider.get();
  }

  @Override
  public ReferralTranslations getReferralTranslations() {
    return provideReferralTranslationsProvider.get();
  }

  @Override
  public SurveyTranslations getSurveyTranslations() {
    return provideSurveyTranslationsProvider.get();
  }

  @Override
  public UrlParser getUrlParser() {
    return provideUrlParserProvider.get();
  }

  /**
   * Returns the ContentResolver obtained through ApplicationModule on first call and kept
   * thereafter.
   */
  @Override
  public ContentResolver getContentResolver() {
    return provideContentResolverProvider.get();
  }

  /**
   * Same SmsReceiver instance that the broadcast module was built with.
   */
  @Override
  public SmsReceiver getSmsReceiver() {
    return provideSmsReceiverProvider.get();
  }

  @Override
  public BroadcastPool getBroadcastPool() {
    return provideBroadcastPoolProvider.get();
  }

  /**
   * The first call builds the remote storage module, which pulls in the Cognito API, and with it
   * the whole network and auth chain.
   */
  @Override
  public RemoteStorage getRemoteStorage() {
    return provideRemoteStorageProvider.get();
  }

  @Override
  public SchedulerPool getSchedulerPool() {
    return provideSchedulerPoolProvider.get();
  }

  /**
   * Shares its instance with the authenticated client, which was built from the same memoised
   * provider.
   */
  @Override
  public AuthTokenService getAuthTokenService() {
    return provideAuthTokenServiceProvider.get();
  }

  @Override
  public ApiTokenPreferences getApiTokenPreferences() {
    return provideApiTokenPreferencesProvider.get();
  }

  /**
   * License details come from the data module, which has no inputs, so this getter touches neither
   * Application nor network state.
   */
  @Override
  public DataProvider<LicenseDetails> getLicenseDetailsDataProvider() {
    return provideLicenseDetailsDataProvider.get();
  }

  /**
   * Returns the LibPhoneNumber manager built from the Application and log service.
   */
  @Override
  public PhoneNumberManager getPhoneNumberManager() {
    return providePhoneNumberManagerProvider.get();
  }

  @Override
  public ActivityPreferences getActivityPreferences() {
    return provideActivityPreferencesProvider.get();
  }

  @Override
  public FeedbackPreferences getFeedbackPreferences() {
    return provideFeedbackPreferencesProvider.get();
  }

  @Override
  public HomePreferences getHomePreferences() {
    return provideHomePreferencesProvider.get();
  }

  @Override
  public RegistrationPreferences getRegistrationPreferences() {
    return provideRegistrationPreferencesProvider.get();
  }

  @Override
  public SplashPreferences getSplashPreferences() {
    return provideSplashPreferencesProvider.get();
  }

  @Override
  public UserPreferences getUserPreferences() {
    return provideUserPreferencesProvider.get();
  }

  /**
   * Collects the one required module and creates the component; each build call wires a new,
   * independent graph.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called; build checks it before use.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a bad argument fails here rather
     * than inside a factory later; calling it again replaces the stored module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Every call makes a new component over the same module, so memoised objects are not shared
     * between the results of two calls.
     */
    public LabsApplicationComponent build() {
      // Throws when applicationModule was never called, since Context, Application, Resources and
      // ContentResolver all come from this module and no default exists.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerLabsApplicationComponent(applicationModule);
    }
  }
}
