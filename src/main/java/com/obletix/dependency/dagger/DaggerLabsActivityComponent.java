/*
 * Builds and holds the object graph for one activity: objects bound to the activity are created
 * lazily on first request and then kept for the life of this component, while shared application
 * objects are fetched from a LabsApplicationComponent on every request. A caller gets an instance
 * only through Builder, which requires both an ActivityModule and the application component before
 * construction. The constructor then runs initialize once, which assigns every Provider field in
 * dependency order without building any object yet. Getters either forward to the application
 * component with a null check or return a cached activity-level object. inject(MainActivity) fills
 * five members of the activity from those same two sources.
 */
package com.obletix.dependency.dagger;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.obletix.MainActivity;
import com.obletix.MainActivity_MembersInjector;
import com.obletix.analytics.Analytics;
import com.obletix.api.feature.ActivityApi;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProductApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.api.feature.SurveyApi;
import com.obletix.api.feature.UserApi;
import com.obletix.auth.AuthTokenService;
import com.obletix.broadcast.BroadcastPool;
import com.obletix.compression.ImageCompressor;
import com.obletix.config.ApiConfig;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.CameraConfig;
import com.obletix.config.FeatureConfig;
import com.obletix.config.UpdateConfig;
import com.obletix.content.UiContentHolder;
import com.obletix.content.android.AndroidUiContentHolder;
import com.obletix.content.android.AndroidUiContentHolder_Factory;
import com.obletix.data.DataProvider;
import com.obletix.database.AchievementDatabase;
import com.obletix.database.ActivityDatabase;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.FeedDatabase;
import com.obletix.database.MetaDatabase;
import com.obletix.database.PostDatabase;
import com.obletix.database.ProductDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.database.SurveyDatabase;
import com.obletix.dependency.dagger.module.ActivityModule;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideActivityConfigurationFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideActivityFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideActivityInstanceFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideContextFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideCoroutineScopeFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideStateFactory;
import com.obletix.dependency.dagger.module.AppUpdateModule_ProvideAppUpdateFactory;
import com.obletix.dependency.dagger.module.DaggerMaintenanceModule_ProvideMaintenanceFactory;
import com.obletix.dependency.dagger.module.DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory;
import com.obletix.dependency.dagger.module.DaggerPermissionModule_ProvidePermissionManagerFactory;
import com.obletix.dependency.dagger.module.DaggerPermissionModule_ProvideUsageStatsPermissionFactory;
import com.obletix.dependency.dagger.module.LabsTokenModule_ProvideApiTokenManagerFactory;
import com.obletix.dependency.dagger.module.LocationModule_ProvideLocationServiceFactory;
import com.obletix.dependency.dagger.module.SystemServiceModule_ProvideAppUpdateFactory;
import com.obletix.dependency.module.MaintenanceModule;
import com.obletix.dependency.module.PermissionModule;
import com.obletix.feedback.Feedback;
import com.obletix.feedback.delegate.DelegateFeedback;
import com.obletix.feedback.delegate.DelegateFeedback_Factory;
import com.obletix.legal.LicenseDetails;
import com.obletix.links.firebase.FirebaseDynamicLinkParser;
import com.obletix.links.firebase.FirebaseDynamicLinkParser_Factory;
import com.obletix.links.firebase.FirebaseNavigationParser;
import com.obletix.links.firebase.FirebaseNavigationParser_Factory;
import com.obletix.location.LocationService;
import com.obletix.location.android.AndroidLocationService;
import com.obletix.location.android.AndroidLocationService_Factory;
import com.obletix.location.google.play.GooglePlayLocationService;
import com.obletix.location.google.play.GooglePlayLocationService_Factory;
import com.obletix.location.profile.ProfileLocationService;
import com.obletix.location.profile.ProfileLocationService_Factory;
import com.obletix.log.LogService;
import com.obletix.maintenance.Maintenance;
import com.obletix.maintenance.delegate.task.RefreshCognitoTokenTask;
import com.obletix.maintenance.delegate.task.RefreshCognitoTokenTask_Factory;
import com.obletix.maintenance.delegate.task.RefreshFeatureConfigTask;
import com.obletix.maintenance.delegate.task.RefreshFeatureConfigTask_Factory;
import com.obletix.maintenance.delegate.task.RefreshNotificationTokenTask;
import com.obletix.maintenance.delegate.task.RefreshNotificationTokenTask_Factory;
import com.obletix.maintenance.delegate.task.RefreshProfileTask;
import com.obletix.maintenance.delegate.task.RefreshProfileTask_Factory;
import com.obletix.maintenance.delegate.task.RetrySubmissionSyncTask;
import com.obletix.maintenance.delegate.task.RetrySubmissionSyncTask_Factory;
import com.obletix.maintenance.delegate.task.SyncAppUsageStatsTask;
import com.obletix.maintenance.delegate.task.SyncAppUsageStatsTask_Factory;
import com.obletix.navigation.DynamicLinkParser;
import com.obletix.navigation.NavigationParser;
import com.obletix.navigation.Navigator;
import com.obletix.navigation.conductor.ConductorNavigator;
import com.obletix.navigation.conductor.ConductorNavigator_Factory;
import com.obletix.notification.NotificationConfig;
import com.obletix.notification.NotificationDisplay;
import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.permission.PermissionManager;
import com.obletix.permission.peko.dependency.PekoPermissionModule;
import com.obletix.permission.peko.dependency.PekoPermissionModule_Factory;
import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ActivityPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.UserPreferences;
import com.obletix.product.ProductRepository;
import com.obletix.remote.RemoteStorage;
import com.obletix.repository.store.StoreProductRepository;
import com.obletix.repository.store.StoreProductRepository_Factory;
import com.obletix.repository.store.StoreSubmissionRepository;
import com.obletix.repository.store.StoreSubmissionRepository_Factory;
import com.obletix.repository.store.StoreSurveyRepository;
import com.obletix.repository.store.StoreSurveyRepository_Factory;
import com.obletix.review.AppReview;
import com.obletix.review.google.GooglePlayAppReview;
import com.obletix.review.google.GooglePlayAppReview_Factory;
import com.obletix.rxjava.SchedulerPool;
import com.obletix.share.ShareHelper;
import com.obletix.share.android.AndroidShareHelper;
import com.obletix.share.android.AndroidShareHelper_Factory;
import com.obletix.storage.MediaStorage;
import com.obletix.submission.SubmissionRepository;
import com.obletix.support.SupportHub;
import com.obletix.support.zendesk.ZendeskSupportHub;
import com.obletix.support.zendesk.ZendeskSupportHub_Factory;
import com.obletix.survey.SurveyRepository;
import com.obletix.survey.rule.RuleParser;
import com.obletix.sync.AppUsageSyncService;
import com.obletix.sync.SubmissionSyncService;
import com.obletix.sync.SyncService;
import com.obletix.telephony.PhoneNumberManager;
import com.obletix.telephony.SmsReceiver;
import com.obletix.token.ApiTokenManager;
import com.obletix.token.delegate.DelegateApiTokenManager;
import com.obletix.token.delegate.DelegateApiTokenManager_Factory;
import com.obletix.translation.GenericTranslations;
import com.obletix.translation.ReferralTranslations;
import com.obletix.translation.SurveyTranslations;
import com.obletix.ui.ActivityConfiguration;
import com.obletix.ui.ActivityInstance;
import com.obletix.ui.androidx.AndroidXActivityConfiguration;
import com.obletix.ui.androidx.AndroidXActivityConfiguration_Factory;
import com.obletix.ui.androidx.AndroidXActivityInstance;
import com.obletix.ui.androidx.AndroidXActivityInstance_Factory;
import com.obletix.update.AppUpdate;
import com.obletix.update.apk.ApkAppUpdate;
import com.obletix.update.apk.ApkAppUpdate_Factory;
import com.obletix.url.UrlParser;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Both warnings are silenced because initialize casts providers to the raw Provider type, for
 * example turning a Provider of GooglePlayAppReview into a Provider of AppReview, which the type
 * checker cannot verify. Such a cast only works while the concrete type a factory produces is
 * assignable to the interface of the field it lands in, so changing a binding's concrete class
 * needs that check done by hand.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLabsActivityComponent implements LabsActivityComponent {
  // The parent graph. The forwarding getters and the nested provider classes call it at request
  // time and never store what it returns, so whatever the parent hands back on a given call is
  // what callers here receive.
  private final LabsApplicationComponent labsApplicationComponent;

  // Memoized Activity taken from the module. It feeds the app review, the permission module, the
  // activity configuration, the content holder, the activity instance, the DownloadManager, the
  // app update and the share helper, so all of them are built against one Activity object.
  private Provider<Activity> provideActivityProvider;

  // Memoized Context from the module, used only by the two platform location services and the
  // support hub.
  private Provider<Context> provideContextProvider;

  // Fetches the LogService from the parent on each get and never caches it; it is passed to more
  // factories in initialize than any other provider in this class.
  private Provider<LogService> getLogServiceProvider;

  private Provider<FeedbackPreferences> getFeedbackPreferencesProvider;

  // Unmemoized factory for the concrete review class; it is read only as the input to
  // provideAppReviewProvider below.
  private Provider<GooglePlayAppReview> googlePlayAppReviewProvider;

  // Memoized AppReview. DelegateFeedback receives this same provider, so any review object the
  // feedback code obtains is the one getAppReview returns.
  private Provider<AppReview> provideAppReviewProvider;

  private Provider<DelegateFeedback> delegateFeedbackProvider;

  private Provider<Feedback> provideFeedbackProvider;

  private Provider<Analytics> getAnalyticsProvider;

  private Provider<FirebaseNavigationParser> firebaseNavigationParserProvider;

  // Memoized NavigationParser backed by FirebaseNavigationParser; it is an input to the dynamic
  // link parser, so it must be assigned before that one.
  private Provider<NavigationParser> provideUriParserProvider;

  private Provider<UrlParser> getUrlParserProvider;

  private Provider<FirebaseDynamicLinkParser> firebaseDynamicLinkParserProvider;

  // Memoized DynamicLinkParser. No getter exposes it; it is read only in injectMainActivity to
  // fill the activity's links member.
  private Provider<DynamicLinkParser> provideDynamicLinkParserProvider;

  private Provider<RemoteStorage> getRemoteStorageProvider;

  // The task factories from here to retrySubmissionSyncTaskProvider, plus
  // syncAppUsageStatsTaskProvider, are not memoized and no getter reads them; they exist only as
  // inputs to the maintenance module.
  private Provider<RefreshCognitoTokenTask> refreshCognitoTokenTaskProvider;

  private Provider<FeatureConfig> getFeatureConfigProvider;

  private Provider<RefreshFeatureConfigTask> refreshFeatureConfigTaskProvider;

  private Provider<NotificationConfig> getNotificationConfigProvider;

  private Provider<RefreshNotificationTokenTask> refreshNotificationTokenTaskProvider;

  private Provider<UserApi> getUserApiProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<RefreshProfileTask> refreshProfileTaskProvider;

  private Provider<RetrySubmissionSyncTask> retrySubmissionSyncTaskProvider;

  private Provider<PekoPermissionModule> pekoPermissionModuleProvider;

  // Memoized PermissionModule backed by PekoPermissionModule. Both the usage-stats permission and
  // the permission manager are derived from this one provider, so they are built from a single
  // module object per component.
  private Provider<PermissionModule> providePermissionModuleProvider;

  // Memoized usage-stats permission. Besides its own getter it feeds the app-usage stats task and
  // the token manager, so all three see the same object.
  private Provider<AppUsageStatsPermission> provideUsageStatsPermissionProvider;

  private Provider<AppUsageSyncService> getAppUsageSyncServiceProvider;

  private Provider<SyncAppUsageStatsTask> syncAppUsageStatsTaskProvider;

  // Memoized module built from the six maintenance task providers; provideMaintenanceProvider is
  // layered on top of it.
  private Provider<MaintenanceModule> provideMaintenanceModuleProvider;

  private Provider<Maintenance> provideMaintenanceProvider;

  // Memoized PermissionManager. Besides getPermissionManager it feeds the APK updater, which is
  // why it is assigned before apkAppUpdateProvider in initialize.
  private Provider<PermissionManager> providePermissionManagerProvider;

  private Provider<ProductDatabase> getProductDatabaseProvider;

  private Provider<ProductApi> getProductApiProvider;

  private Provider<StoreProductRepository> storeProductRepositoryProvider;

  private Provider<ProductRepository> provideProductRepositoryProvider;

  private Provider<SubmissionDatabase> getSubmissionDatabaseProvider;

  private Provider<SubmissionApi> getSubmissionApiProvider;

  private Provider<AndroidLocationService> androidLocationServiceProvider;

  private Provider<GooglePlayLocationService> googlePlayLocationServiceProvider;

  private Provider<ProfileLocationService> profileLocationServiceProvider;

  // Memoized LocationService produced by LocationModule from three candidate services. It is
  // shared by the submission repository, the survey repository and getLocationService, so they all
  // use one location object.
  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<SubmissionSyncService> getSubmissionSyncServiceProvider;

  private Provider<StoreSubmissionRepository> storeSubmissionRepositoryProvider;

  private Provider<SubmissionRepository> provideSubmissionRepositoryProvider;

  private Provider<SurveyDatabase> getSurveyDatabaseProvider;

  private Provider<SurveyApi> getSurveyApiProvider;

  private Provider<StoreSurveyRepository> storeSurveyRepositoryProvider;

  // Backs getSurveyRepository; it wraps the store survey repository factory.
  private Provider<SurveyRepository> provideStoreSurveyRepositoryProvider;

  private Provider<ApplicationConfig> getApplicationConfigProvider;

  private Provider<RegistrationPreferences> getRegistrationPreferencesProvider;

  private Provider<ZendeskSupportHub> zendeskSupportHubProvider;

  private Provider<SupportHub> provideSupportHubProvider;

  private Provider<AndroidXActivityConfiguration> androidXActivityConfigurationProvider;

  private Provider<ActivityConfiguration> provideActivityConfigurationProvider;

  private Provider<AndroidXActivityInstance> androidXActivityInstanceProvider;

  private Provider<ActivityInstance> provideActivityInstanceProvider;

  // Holds a DownloadManager even though its name mentions app update. ApkAppUpdate consumes it,
  // while the AppUpdate returned to callers lives in provideAppUpdateProvider2, so keep the two
  // apart when editing.
  private Provider<DownloadManager> provideAppUpdateProvider;

  private Provider<UpdateConfig> getUpdateConfigProvider;

  private Provider<ApkAppUpdate> apkAppUpdateProvider;

  // The AppUpdate returned by getAppUpdate, produced by AppUpdateModule from the Activity, the log
  // and the APK updater factory.
  private Provider<AppUpdate> provideAppUpdateProvider2;

  private Provider<CameraConfig> getCameraConfigProvider;

  // Memoized CoroutineScope from the module, used only by the share helper.
  private Provider<CoroutineScope> provideCoroutineScopeProvider;

  private Provider<AndroidUiContentHolder> androidUiContentHolderProvider;

  private Provider<UiContentHolder> provideUiContentHolderProvider;

  // Memoized Bundle from the module, used only to build the AndroidX activity instance.
  private Provider<Bundle> provideStateProvider;

  private Provider<ConductorNavigator> conductorNavigatorProvider;

  // Memoized Navigator backed by ConductorNavigator; it is returned by getNavigator and also
  // injected into MainActivity, so both paths share one navigator.
  private Provider<Navigator> provideNavigatorProvider;

  private Provider<AndroidShareHelper> androidShareHelperProvider;

  private Provider<ShareHelper> provideShareHelperProvider;

  private Provider<AuthTokenService> getAuthTokenServiceProvider;

  private Provider<AuthApi> getAuthApiProvider;

  private Provider<ApiConfig> getApiConfigProvider;

  private Provider<Preferences> getPreferencesProvider;

  private Provider<ApiTokenPreferences> getApiTokenPreferencesProvider;

  // Unmemoized factory that combines six inputs; only LabsTokenModule reads it.
  private Provider<DelegateApiTokenManager> delegateApiTokenManagerProvider;

  private Provider<LegalApi> getLegalApiProvider;

  // Memoized ApiTokenManager returned by getApiTokenManager, built from the delegate manager, the
  // legal API and the shared usage-stats permission.
  private Provider<ApiTokenManager> provideApiTokenManagerProvider;

  // Private so that construction goes only through Builder, which has already rejected null and
  // missing arguments. The field is stored before initialize because the forwarding getters read
  // the field, while initialize itself works from the parameters.
  private DaggerLabsActivityComponent(ActivityModule activityModuleParam,
      LabsApplicationComponent labsApplicationComponentParam) {
    this.labsApplicationComponent = labsApplicationComponentParam;
    initialize(activityModuleParam, labsApplicationComponentParam);
  }

  // Entry point for creating a component; each returned Builder starts with both inputs unset.
  public static Builder builder() {
    return new Builder();
  }

  // Assigns every Provider field exactly once. The order is a precondition: each create call
  // receives the current field values, so any provider passed as an argument must already be
  // assigned, or the factory would capture null and fail on its first get. No target object is
  // built here; building starts on the first get of a memoized provider.
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final LabsApplicationComponent labsApplicationComponentParam) {
    // Activity and Context are memoized first because many later factories take them as inputs.
    // Wrapping in DoubleCheck means the module is asked once and the result is reused for every
    // later get.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    this.provideContextProvider = DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(activityModuleParam));
    // Parent-backed providers such as this one are thin wrappers: each get calls the parent again,
    // so only the parent decides whether the same LogService comes back on each call.
    this.getLogServiceProvider = new LogServiceProvider(labsApplicationComponentParam);
    this.getFeedbackPreferencesProvider = new FeedbackPreferencesProvider(labsApplicationComponentParam);
    // Review before feedback: DelegateFeedback needs the memoized AppReview provider, so the wrap
    // on the next line has to run before the feedback factory is created.
    this.googlePlayAppReviewProvider = GooglePlayAppReview_Factory.create(provideActivityProvider, getLogServiceProvider);
    this.provideAppReviewProvider = DoubleCheck.provider((Provider) googlePlayAppReviewProvider);
    this.delegateFeedbackProvider = DelegateFeedback_Factory.create(getLogServiceProvider, getFeedbackPreferencesProvider, provideAppReviewProvider);
    this.provideFeedbackProvider = DoubleCheck.provider((Provider) delegateFeedbackProvider);
    this.getAnalyticsProvider = new AnalyticsProvider(labsApplicationComponentParam);
    // Navigation parsing is layered. The Firebase navigation parser is memoized as
    // NavigationParser, and the dynamic link parser then takes that memoized provider plus the
    // parent's UrlParser, so every dynamic link parser built here reuses one navigation parser.
    this.firebaseNavigationParserProvider = FirebaseNavigationParser_Factory.create(getAnalyticsProvider, getLogServiceProvider);
    this.provideUriParserProvider = DoubleCheck.provider((Provider) firebaseNavigationParserProvider);
    this.getUrlParserProvider = new UrlParserProvider(labsApplicationComponentParam);
    this.firebaseDynamicLinkParserProvider = FirebaseDynamicLinkParser_Factory.create(getLogServiceProvider, provideUriParserProvider, getUrlParserProvider);
    this.provideDynamicLinkParserProvider = DoubleCheck.provider((Provider) firebaseDynamicLinkParserProvider);
    this.getRemoteStorageProvider = new RemoteStorageProvider(labsApplicationComponentParam);
    // The maintenance tasks are wired from parent services: remote storage for the token refresh,
    // feature config, notification config, analytics with user API, log and user preferences for
    // the profile refresh, and further down the submission database and sync service for the retry
    // and log, usage-stats permission and app-usage sync for the stats task.
    this.refreshCognitoTokenTaskProvider = RefreshCognitoTokenTask_Factory.create(getRemoteStorageProvider);
    this.getFeatureConfigProvider = new FeatureConfigProvider(labsApplicationComponentParam);
    this.refreshFeatureConfigTaskProvider = RefreshFeatureConfigTask_Factory.create(getFeatureConfigProvider);
    this.getNotificationConfigProvider = new NotificationConfigProvider(labsApplicationComponentParam);
    this.refreshNotificationTokenTaskProvider = RefreshNotificationTokenTask_Factory.create(getNotificationConfigProvider);
    this.getUserApiProvider = new UserApiProvider(labsApplicationComponentParam);
    this.getUserPreferencesProvider = new UserPreferencesProvider(labsApplicationComponentParam);
    this.refreshProfileTaskProvider = RefreshProfileTask_Factory.create(getAnalyticsProvider, getUserApiProvider, getLogServiceProvider, getUserPreferencesProvider);
    // The submission database and sync service are set up here, ahead of their first use by the
    // retry task, even though the submission repository that also needs the database is wired much
    // later.
    this.getSubmissionDatabaseProvider = new SubmissionDatabaseProvider(labsApplicationComponentParam);
    this.getSubmissionSyncServiceProvider = new SubmissionSyncServiceProvider(labsApplicationComponentParam);
    this.retrySubmissionSyncTaskProvider = RetrySubmissionSyncTask_Factory.create(getSubmissionDatabaseProvider, getSubmissionSyncServiceProvider);
    // The permission module is set up before the stats task because that task takes the
    // usage-stats permission, which is derived from this module.
    this.pekoPermissionModuleProvider = PekoPermissionModule_Factory.create(provideActivityProvider, getLogServiceProvider);
    this.providePermissionModuleProvider = DoubleCheck.provider((Provider) pekoPermissionModuleProvider);
    // Example: calling getUsageStatsPermission and then getPermissionManager builds
    // PekoPermissionModule only once, on the first call, because both derivations read the
    // memoized providePermissionModuleProvider.
    this.provideUsageStatsPermissionProvider = DoubleCheck.provider(DaggerPermissionModule_ProvideUsageStatsPermissionFactory.create(providePermissionModuleProvider));
    this.getAppUsageSyncServiceProvider = new AppUsageSyncServiceProvider(labsApplicationComponentParam);
    this.syncAppUsageStatsTaskProvider = SyncAppUsageStatsTask_Factory.create(getLogServiceProvider, provideUsageStatsPermissionProvider, getAppUsageSyncServiceProvider);
    // The module receives all six task providers, which are unmemoized here, so whether a task
    // object is reused depends on how often the module code calls get on them; only the module
    // itself is cached.
    this.provideMaintenanceModuleProvider = DoubleCheck.provider(DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory.create(refreshCognitoTokenTaskProvider, refreshFeatureConfigTaskProvider, refreshNotificationTokenTaskProvider, refreshProfileTaskProvider, retrySubmissionSyncTaskProvider, syncAppUsageStatsTaskProvider));
    // Maintenance is memoized on top of the memoized module, so getMaintenance returns the same
    // object for the life of this component.
    this.provideMaintenanceProvider = DoubleCheck.provider(DaggerMaintenanceModule_ProvideMaintenanceFactory.create(provideMaintenanceModuleProvider));
    this.providePermissionManagerProvider = DoubleCheck.provider(DaggerPermissionModule_ProvidePermissionManagerFactory.create(providePermissionModuleProvider));
    this.getProductDatabaseProvider = new ProductDatabaseProvider(labsApplicationComponentParam);
    this.getProductApiProvider = new ProductApiProvider(labsApplicationComponentParam);
    // The product repository combines the parent's product API and product database; only the
    // repository is cached, while both inputs are fetched from the parent when the factory runs.
    this.storeProductRepositoryProvider = StoreProductRepository_Factory.create(getProductApiProvider, getProductDatabaseProvider);
    this.provideProductRepositoryProvider = DoubleCheck.provider((Provider) storeProductRepositoryProvider);
    this.getSubmissionApiProvider = new SubmissionApiProvider(labsApplicationComponentParam);
    // All three location candidates stay unmemoized: two use the Context and log, the
    // profile-based one uses user preferences.
    this.androidLocationServiceProvider = AndroidLocationService_Factory.create(provideContextProvider, getLogServiceProvider);
    this.googlePlayLocationServiceProvider = GooglePlayLocationService_Factory.create(provideContextProvider, getLogServiceProvider);
    this.profileLocationServiceProvider = ProfileLocationService_Factory.create(getUserPreferencesProvider);
    // Only the chosen result is memoized; the candidate factories are not cached separately here.
    // This line must precede both repositories below, which take the memoized location provider.
    this.provideLocationServiceProvider = DoubleCheck.provider((Provider) LocationModule_ProvideLocationServiceFactory.create(androidLocationServiceProvider, googlePlayLocationServiceProvider, profileLocationServiceProvider));
    // The submission repository takes the submission API, the submission database, the shared
    // location service and the log; its wrap on the next line makes getSubmissionRepository return
    // one instance.
    this.storeSubmissionRepositoryProvider = StoreSubmissionRepository_Factory.create(getSubmissionApiProvider, getSubmissionDatabaseProvider, provideLocationServiceProvider, getLogServiceProvider);
    this.provideSubmissionRepositoryProvider = DoubleCheck.provider((Provider) storeSubmissionRepositoryProvider);
    this.getSurveyDatabaseProvider = new SurveyDatabaseProvider(labsApplicationComponentParam);
    this.getSurveyApiProvider = new SurveyApiProvider(labsApplicationComponentParam);
    // The survey repository uses the same shared location provider as the submission repository,
    // so both repositories work with one LocationService object.
    this.storeSurveyRepositoryProvider = StoreSurveyRepository_Factory.create(getSurveyApiProvider, getSurveyDatabaseProvider, provideLocationServiceProvider);
    this.provideStoreSurveyRepositoryProvider = DoubleCheck.provider((Provider) storeSurveyRepositoryProvider);
    this.getApplicationConfigProvider = new ApplicationConfigProvider(labsApplicationComponentParam);
    this.getRegistrationPreferencesProvider = new RegistrationPreferencesProvider(labsApplicationComponentParam);
    // The Zendesk support hub is built from application config, Context, registration preferences
    // and user preferences; the last two are parent lookups repeated on each factory run.
    this.zendeskSupportHubProvider = ZendeskSupportHub_Factory.create(getApplicationConfigProvider, provideContextProvider, getRegistrationPreferencesProvider, getUserPreferencesProvider);
    this.provideSupportHubProvider = DoubleCheck.provider((Provider) zendeskSupportHubProvider);
    this.androidXActivityConfigurationProvider = AndroidXActivityConfiguration_Factory.create(provideActivityProvider);
    // ActivityModule receives the AndroidX configuration factory and returns the
    // ActivityConfiguration; the result is memoized so the injected configuration and
    // getActivityConfiguration are the same object.
    this.provideActivityConfigurationProvider = DoubleCheck.provider(ActivityModule_ProvideActivityConfigurationFactory.create(activityModuleParam, androidXActivityConfigurationProvider));
    this.provideCoroutineScopeProvider = DoubleCheck.provider(ActivityModule_ProvideCoroutineScopeFactory.create(activityModuleParam));
    // The content holder is built from the Activity and memoized because the navigator below needs
    // it.
    this.androidUiContentHolderProvider = AndroidUiContentHolder_Factory.create(provideActivityProvider);
    this.provideUiContentHolderProvider = DoubleCheck.provider((Provider) androidUiContentHolderProvider);
    // The saved-state Bundle must be memoized before the activity instance, which is built from
    // the Activity and this Bundle.
    this.provideStateProvider = DoubleCheck.provider(ActivityModule_ProvideStateFactory.create(activityModuleParam));
    this.androidXActivityInstanceProvider = AndroidXActivityInstance_Factory.create(provideActivityProvider, provideStateProvider);
    this.provideActivityInstanceProvider = DoubleCheck.provider(ActivityModule_ProvideActivityInstanceFactory.create(activityModuleParam, androidXActivityInstanceProvider));
    // The DownloadManager is memoized from the Activity. ApkAppUpdate then combines it with
    // UpdateConfig from the parent and the memoized permission manager, which is why
    // providePermissionManagerProvider is assigned earlier.
    this.provideAppUpdateProvider = DoubleCheck.provider(SystemServiceModule_ProvideAppUpdateFactory.create(provideActivityProvider));
    this.getUpdateConfigProvider = new UpdateConfigProvider(labsApplicationComponentParam);
    this.apkAppUpdateProvider = ApkAppUpdate_Factory.create(provideAppUpdateProvider, getUpdateConfigProvider, providePermissionManagerProvider);
    // AppUpdateModule gets the APK updater factory rather than an instance, along with the
    // Activity and log, and its result is memoized as the component's AppUpdate.
    this.provideAppUpdateProvider2 = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateFactory.create(provideActivityProvider, getLogServiceProvider, apkAppUpdateProvider));
    this.getCameraConfigProvider = new CameraConfigProvider(labsApplicationComponentParam);
    // The navigator needs the memoized ActivityInstance and UiContentHolder, so both are wired
    // above; camera config, feature config and log come from the parent.
    this.conductorNavigatorProvider = ConductorNavigator_Factory.create(provideActivityInstanceProvider, getCameraConfigProvider, getFeatureConfigProvider, getLogServiceProvider, provideUiContentHolderProvider);
    this.provideNavigatorProvider = DoubleCheck.provider((Provider) conductorNavigatorProvider);
    // The share helper uses the Activity, the log and the module's CoroutineScope; all three must
    // be assigned before this line.
    this.androidShareHelperProvider = AndroidShareHelper_Factory.create(provideActivityProvider, getLogServiceProvider, provideCoroutineScopeProvider);
    this.provideShareHelperProvider = DoubleCheck.provider((Provider) androidShareHelperProvider);
    // Token manager inputs come last: DelegateApiTokenManager takes six inputs, five of them
    // parent-backed providers created on these lines plus the existing log provider.
    this.getAuthTokenServiceProvider = new AuthTokenServiceProvider(labsApplicationComponentParam);
    this.getAuthApiProvider = new AuthApiProvider(labsApplicationComponentParam);
    this.getApiConfigProvider = new ApiConfigProvider(labsApplicationComponentParam);
    this.getPreferencesProvider = new PreferencesProvider(labsApplicationComponentParam);
    this.getApiTokenPreferencesProvider = new ApiTokenPreferencesProvider(labsApplicationComponentParam);
    this.delegateApiTokenManagerProvider = DelegateApiTokenManager_Factory.create(getAuthApiProvider, getAuthTokenServiceProvider, getApiConfigProvider, getLogServiceProvider, getPreferencesProvider, getApiTokenPreferencesProvider);
    this.getLegalApiProvider = new LegalApiProvider(labsApplicationComponentParam);
    // LabsTokenModule wraps the delegate manager together with the legal API and the shared
    // usage-stats permission, so the token manager and getUsageStatsPermission see the same
    // permission object.
    this.provideApiTokenManagerProvider = DoubleCheck.provider(LabsTokenModule_ProvideApiTokenManagerFactory.create(delegateApiTokenManagerProvider, getLegalApiProvider, provideUsageStatsPermissionProvider));
  }

  // Forwards to the parent on every call. A null result raises NullPointerException with the
  // message shown instead of handing null on. Every getter down to getSchedulerPool follows this
  // pattern, and nothing they return is cached in this class.
  @Override
  public ActivityApi getActivityApi() {
    ActivityApi returnedActivityApi = labsApplicationComponent.getActivityApi();
    Preconditions.checkNotNull(returnedActivityApi, "Cannot return null from a non-@Nullable component method");
    return returnedActivityApi;
  }

  @Override
  public AuthApi getAuthApi() {
    // Same source that AuthApiProvider reads for the token manager, so this getter and that
    // manager both get whatever the parent returns at the time of the call.
    AuthApi returnedAuthApi = labsApplicationComponent.getAuthApi();
    Preconditions.checkNotNull(returnedAuthApi, "Cannot return null from a non-@Nullable component method");
    return returnedAuthApi;
  }

  @Override
  public FeedApi getFeedApi() {
    FeedApi returnedFeedApi = labsApplicationComponent.getFeedApi();
    Preconditions.checkNotNull(returnedFeedApi, "Cannot return null from a non-@Nullable component method");
    return returnedFeedApi;
  }

  @Override
  public LegalApi getLegalApi() {
    // The legal API returned here also feeds LabsTokenModule through LegalApiProvider.
    LegalApi returnedLegalApi = labsApplicationComponent.getLegalApi();
    Preconditions.checkNotNull(returnedLegalApi, "Cannot return null from a non-@Nullable component method");
    return returnedLegalApi;
  }

  @Override
  public NotificationApi getNotificationApi() {
    NotificationApi returnedNotificationApi = labsApplicationComponent.getNotificationApi();
    Preconditions.checkNotNull(returnedNotificationApi, "Cannot return null from a non-@Nullable component method");
    return returnedNotificationApi;
  }

  @Override
  public PollApi getPollApi() {
    PollApi returnedPollApi = labsApplicationComponent.getPollApi();
    Preconditions.checkNotNull(returnedPollApi, "Cannot return null from a non-@Nullable component method");
    return returnedPollApi;
  }

  @Override
  public PostApi getPostApi() {
    PostApi returnedPostApi = labsApplicationComponent.getPostApi();
    Preconditions.checkNotNull(returnedPostApi, "Cannot return null from a non-@Nullable component method");
    return returnedPostApi;
  }

  @Override
  public ProductApi getProductApi() {
    // The product API returned here also feeds the product repository when its factory runs.
    ProductApi returnedProductApi = labsApplicationComponent.getProductApi();
    Preconditions.checkNotNull(returnedProductApi, "Cannot return null from a non-@Nullable component method");
    return returnedProductApi;
  }

  @Override
  public SubmissionApi getSubmissionApi() {
    // The submission API returned here also feeds the submission repository through
    // SubmissionApiProvider.
    SubmissionApi returnedSubmissionApi = labsApplicationComponent.getSubmissionApi();
    Preconditions.checkNotNull(returnedSubmissionApi, "Cannot return null from a non-@Nullable component method");
    return returnedSubmissionApi;
  }

  @Override
  public SurveyApi getSurveyApi() {
    SurveyApi returnedSurveyApi = labsApplicationComponent.getSurveyApi();
    Preconditions.checkNotNull(returnedSurveyApi, "Cannot return null from a non-@Nullable component method");
    return returnedSurveyApi;
  }

  @Override
  public UserApi getUserApi() {
    // The user API returned here also feeds the profile refresh task.
    UserApi returnedUserApi = labsApplicationComponent.getUserApi();
    Preconditions.checkNotNull(returnedUserApi, "Cannot return null from a non-@Nullable component method");
    return returnedUserApi;
  }

  @Override
  public ImageCompressor getImageCompressor() {
    ImageCompressor returnedImageCompressor = labsApplicationComponent.getImageCompressor();
    Preconditions.checkNotNull(returnedImageCompressor, "Cannot return null from a non-@Nullable component method");
    return returnedImageCompressor;
  }

  @Override
  public FeatureConfig getFeatureConfig() {
    // Feature config is also read by the feature config refresh task and the navigator through
    // FeatureConfigProvider, each time their factories run.
    FeatureConfig returnedFeatureConfig = labsApplicationComponent.getFeatureConfig();
    Preconditions.checkNotNull(returnedFeatureConfig, "Cannot return null from a non-@Nullable component method");
    return returnedFeatureConfig;
  }

  @Override
  public UpdateConfig getUpdateConfig() {
    // Update config is also read by ApkAppUpdate through UpdateConfigProvider.
    UpdateConfig returnedUpdateConfig = labsApplicationComponent.getUpdateConfig();
    Preconditions.checkNotNull(returnedUpdateConfig, "Cannot return null from a non-@Nullable component method");
    return returnedUpdateConfig;
  }

  @Override
  public MetaDatabase getMetaDatabase() {
    MetaDatabase returnedMetaDatabase = labsApplicationComponent.getMetaDatabase();
    Preconditions.checkNotNull(returnedMetaDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedMetaDatabase;
  }

  @Override
  public AchievementDatabase getAchievementDatabase() {
    AchievementDatabase returnedAchievementDatabase = labsApplicationComponent.getAchievementDatabase();
    Preconditions.checkNotNull(returnedAchievementDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedAchievementDatabase;
  }

  @Override
  public ActivityDatabase getActivityDatabase() {
    ActivityDatabase returnedActivityDatabase = labsApplicationComponent.getActivityDatabase();
    Preconditions.checkNotNull(returnedActivityDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedActivityDatabase;
  }

  @Override
  public AnswerDatabase getAnswerDatabase() {
    AnswerDatabase returnedAnswerDatabase = labsApplicationComponent.getAnswerDatabase();
    Preconditions.checkNotNull(returnedAnswerDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedAnswerDatabase;
  }

  @Override
  public FeedDatabase getFeedDatabase() {
    FeedDatabase returnedFeedDatabase = labsApplicationComponent.getFeedDatabase();
    Preconditions.checkNotNull(returnedFeedDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedFeedDatabase;
  }

  @Override
  public PostDatabase getPostDatabase() {
    PostDatabase returnedPostDatabase = labsApplicationComponent.getPostDatabase();
    Preconditions.checkNotNull(returnedPostDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedPostDatabase;
  }

  @Override
  public ProductDatabase getProductDatabase() {
    ProductDatabase returnedProductDatabase = labsApplicationComponent.getProductDatabase();
    Preconditions.checkNotNull(returnedProductDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedProductDatabase;
  }

  @Override
  public SubmissionDatabase getSubmissionDatabase() {
    // The submission database returned here also feeds both the retry task and the submission
    // repository.
    SubmissionDatabase returnedSubmissionDatabase = labsApplicationComponent.getSubmissionDatabase();
    Preconditions.checkNotNull(returnedSubmissionDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedSubmissionDatabase;
  }

  @Override
  public SurveyDatabase getSurveyDatabase() {
    // The survey database returned here also feeds the survey repository.
    SurveyDatabase returnedSurveyDatabase = labsApplicationComponent.getSurveyDatabase();
    Preconditions.checkNotNull(returnedSurveyDatabase, "Cannot return null from a non-@Nullable component method");
    return returnedSurveyDatabase;
  }

  @Override
  public NotificationConfig getNotificationConfig() {
    // Notification config is also read by the notification token refresh task.
    NotificationConfig returnedNotificationConfig = labsApplicationComponent.getNotificationConfig();
    Preconditions.checkNotNull(returnedNotificationConfig, "Cannot return null from a non-@Nullable component method");
    return returnedNotificationConfig;
  }

  @Override
  public NotificationDisplay getNotificationDisplay() {
    NotificationDisplay returnedNotificationDisplay = labsApplicationComponent.getNotificationDisplay();
    Preconditions.checkNotNull(returnedNotificationDisplay, "Cannot return null from a non-@Nullable component method");
    return returnedNotificationDisplay;
  }

  @Override
  public MediaStorage getMediaStorage() {
    MediaStorage returnedMediaStorage = labsApplicationComponent.getMediaStorage();
    Preconditions.checkNotNull(returnedMediaStorage, "Cannot return null from a non-@Nullable component method");
    return returnedMediaStorage;
  }

  @Override
  public RuleParser getRuleParser() {
    RuleParser returnedRuleParser = labsApplicationComponent.getRuleParser();
    Preconditions.checkNotNull(returnedRuleParser, "Cannot return null from a non-@Nullable component method");
    return returnedRuleParser;
  }

  @Override
  public SyncService getSyncService() {
    SyncService returnedSyncService = labsApplicationComponent.getSyncService();
    Preconditions.checkNotNull(returnedSyncService, "Cannot return null from a non-@Nullable component method");
    return returnedSyncService;
  }

  @Override
  public AppUsageSyncService getAppUsageSyncService() {
    // The app-usage sync service returned here also feeds the app-usage stats task.
    AppUsageSyncService returnedAppUsageSyncService = labsApplicationComponent.getAppUsageSyncService();
    Preconditions.checkNotNull(returnedAppUsageSyncService, "Cannot return null from a non-@Nullable component method");
    return returnedAppUsageSyncService;
  }

  @Override
  public SubmissionSyncService getSubmissionSyncService() {
    // The submission sync service returned here also feeds the retry task.
    SubmissionSyncService returnedSubmissionSyncService = labsApplicationComponent.getSubmissionSyncService();
    Preconditions.checkNotNull(returnedSubmissionSyncService, "Cannot return null from a non-@Nullable component method");
    return returnedSubmissionSyncService;
  }

  @Override
  public GenericTranslations getGenericTranslations() {
    GenericTranslations returnedGenericTranslations = labsApplicationComponent.getGenericTranslations();
    Preconditions.checkNotNull(returnedGenericTranslations, "Cannot return null from a non-@Nullable component method");
    return returnedGenericTranslations;
  }

  @Override
  public ReferralTranslations getReferralTranslations() {
    ReferralTranslations returnedReferralTranslations = labsApplicationComponent.getReferralTranslations();
    Preconditions.checkNotNull(returnedReferralTranslations, "Cannot return null from a non-@Nullable component method");
    return returnedReferralTranslations;
  }

  @Override
  public SurveyTranslations getSurveyTranslations() {
    SurveyTranslations returnedSurveyTranslations = labsApplicationComponent.getSurveyTranslations();
    Preconditions.checkNotNull(returnedSurveyTranslations, "Cannot return null from a non-@Nullable component method");
    return returnedSurveyTranslations;
  }

  @Override
  public UrlParser getUrlParser() {
    // The UrlParser returned here is the same source the dynamic link parser reads through
    // UrlParserProvider.
    UrlParser returnedUrlParser = labsApplicationComponent.getUrlParser();
    Preconditions.checkNotNull(returnedUrlParser, "Cannot return null from a non-@Nullable component method");
    return returnedUrlParser;
  }

  @Override
  public ContentResolver getContentResolver() {
    ContentResolver returnedContentResolver = labsApplicationComponent.getContentResolver();
    Preconditions.checkNotNull(returnedContentResolver, "Cannot return null from a non-@Nullable component method");
    return returnedContentResolver;
  }

  @Override
  public Analytics getAnalytics() {
    // Analytics is also injected into MainActivity by this getter and read by the navigation
    // parser and the profile task through AnalyticsProvider.
    Analytics returnedAnalytics = labsApplicationComponent.getAnalytics();
    Preconditions.checkNotNull(returnedAnalytics, "Cannot return null from a non-@Nullable component method");
    return returnedAnalytics;
  }

  @Override
  public BroadcastPool getBroadcastPool() {
    BroadcastPool returnedBroadcastPool = labsApplicationComponent.getBroadcastPool();
    Preconditions.checkNotNull(returnedBroadcastPool, "Cannot return null from a non-@Nullable component method");
    return returnedBroadcastPool;
  }

  @Override
  public AuthTokenService getAuthTokenService() {
    AuthTokenService returnedAuthTokenService = labsApplicationComponent.getAuthTokenService();
    Preconditions.checkNotNull(returnedAuthTokenService, "Cannot return null from a non-@Nullable component method");
    return returnedAuthTokenService;
  }

  @Override
  public ApiConfig getApiConfig() {
    ApiConfig returnedApiConfig = labsApplicationComponent.getApiConfig();
    Preconditions.checkNotNull(returnedApiConfig, "Cannot return null from a non-@Nullable component method");
    return returnedApiConfig;
  }

  @Override
  public ApplicationConfig getApplicationConfig() {
    // Application config is also read by the support hub through ApplicationConfigProvider.
    ApplicationConfig returnedApplicationConfig = labsApplicationComponent.getApplicationConfig();
    Preconditions.checkNotNull(returnedApplicationConfig, "Cannot return null from a non-@Nullable component method");
    return returnedApplicationConfig;
  }

  @Override
  public CameraConfig getCameraConfig() {
    // Camera config is also read by the navigator through CameraConfigProvider.
    CameraConfig returnedCameraConfig = labsApplicationComponent.getCameraConfig();
    Preconditions.checkNotNull(returnedCameraConfig, "Cannot return null from a non-@Nullable component method");
    return returnedCameraConfig;
  }

  @Override
  public DataProvider<LicenseDetails> getLicenseDetailsDataProvider() {
    DataProvider<LicenseDetails> returnedDataProviderOfLicenseDetails = labsApplicationComponent.getLicenseDetailsDataProvider();
    Preconditions.checkNotNull(returnedDataProviderOfLicenseDetails, "Cannot return null from a non-@Nullable component method");
    return returnedDataProviderOfLicenseDetails;
  }

  @Override
  public LogService getLogService() {
    // injectMainActivity calls this getter for the activity's log member, so a null LogService
    // from the parent stops injection there.
    LogService returnedLogService = labsApplicationComponent.getLogService();
    Preconditions.checkNotNull(returnedLogService, "Cannot return null from a non-@Nullable component method");
    return returnedLogService;
  }

  @Override
  public PhoneNumberManager getPhoneNumberManager() {
    PhoneNumberManager returnedPhoneNumberManager = labsApplicationComponent.getPhoneNumberManager();
    Preconditions.checkNotNull(returnedPhoneNumberManager, "Cannot return null from a non-@Nullable component method");
    return returnedPhoneNumberManager;
  }

  @Override
  public SmsReceiver getSmsReceiver() {
    SmsReceiver returnedSmsReceiver = labsApplicationComponent.getSmsReceiver();
    Preconditions.checkNotNull(returnedSmsReceiver, "Cannot return null from a non-@Nullable component method");
    return returnedSmsReceiver;
  }

  @Override
  public Preferences getPreferences() {
    // Preferences returned here also feed DelegateApiTokenManager through PreferencesProvider.
    Preferences returnedPreferences = labsApplicationComponent.getPreferences();
    Preconditions.checkNotNull(returnedPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedPreferences;
  }

  @Override
  public ActivityPreferences getActivityPreferences() {
    ActivityPreferences returnedActivityPreferences = labsApplicationComponent.getActivityPreferences();
    Preconditions.checkNotNull(returnedActivityPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedActivityPreferences;
  }

  @Override
  public ApiTokenPreferences getApiTokenPreferences() {
    // API token preferences returned here also feed DelegateApiTokenManager.
    ApiTokenPreferences returnedApiTokenPreferences = labsApplicationComponent.getApiTokenPreferences();
    Preconditions.checkNotNull(returnedApiTokenPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedApiTokenPreferences;
  }

  @Override
  public FeedbackPreferences getFeedbackPreferences() {
    FeedbackPreferences returnedFeedbackPreferences = labsApplicationComponent.getFeedbackPreferences();
    Preconditions.checkNotNull(returnedFeedbackPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedFeedbackPreferences;
  }

  @Override
  public HomePreferences getHomePreferences() {
    HomePreferences returnedHomePreferences = labsApplicationComponent.getHomePreferences();
    Preconditions.checkNotNull(returnedHomePreferences, "Cannot return null from a non-@Nullable component method");
    return returnedHomePreferences;
  }

  @Override
  public RegistrationPreferences getRegistrationPreferences() {
    // Registration preferences returned here also feed the support hub.
    RegistrationPreferences returnedRegistrationPreferences = labsApplicationComponent.getRegistrationPreferences();
    Preconditions.checkNotNull(returnedRegistrationPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedRegistrationPreferences;
  }

  @Override
  public SplashPreferences getSplashPreferences() {
    SplashPreferences returnedSplashPreferences = labsApplicationComponent.getSplashPreferences();
    Preconditions.checkNotNull(returnedSplashPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedSplashPreferences;
  }

  @Override
  public UserPreferences getUserPreferences() {
    // User preferences returned here also feed the profile task, the profile location service and
    // the support hub.
    UserPreferences returnedUserPreferences = labsApplicationComponent.getUserPreferences();
    Preconditions.checkNotNull(returnedUserPreferences, "Cannot return null from a non-@Nullable component method");
    return returnedUserPreferences;
  }

  @Override
  public RemoteStorage getRemoteStorage() {
    // Remote storage returned here also feeds the token refresh task.
    RemoteStorage returnedRemoteStorage = labsApplicationComponent.getRemoteStorage();
    Preconditions.checkNotNull(returnedRemoteStorage, "Cannot return null from a non-@Nullable component method");
    return returnedRemoteStorage;
  }

  @Override
  public SchedulerPool getSchedulerPool() {
    SchedulerPool returnedSchedulerPool = labsApplicationComponent.getSchedulerPool();
    Preconditions.checkNotNull(returnedSchedulerPool, "Cannot return null from a non-@Nullable component method");
    return returnedSchedulerPool;
  }

  // Returns the memoized AppReview: the first call builds GooglePlayAppReview from the Activity
  // and log, and later calls return that same object. Every getter from here to getApiTokenManager
  // caches its result in the same way.
  @Override
  public AppReview getAppReview() {
    return provideAppReviewProvider.get();
  }

  // Calling getFeedback and getAppReview in either order yields one shared review object, because
  // both paths read the same memoized review provider.
  @Override
  public Feedback getFeedback() {
    return provideFeedbackProvider.get();
  }

  // Built through the memoized maintenance module, so the six task providers stay bound to one
  // module for the life of this component.
  @Override
  public Maintenance getMaintenance() {
    return provideMaintenanceProvider.get();
  }

  // Shares its PermissionModule with getUsageStatsPermission; the permission manager returned here
  // is also the one the APK updater receives.
  @Override
  public PermissionManager getPermissionManager() {
    return providePermissionManagerProvider.get();
  }

  // The same object is handed to the app-usage stats task and the token manager.
  @Override
  public AppUsageStatsPermission getUsageStatsPermission() {
    return provideUsageStatsPermissionProvider.get();
  }

  @Override
  public ProductRepository getProductRepository() {
    // The first call builds StoreProductRepository, pulling the product API and database from the
    // parent at that moment.
    return provideProductRepositoryProvider.get();
  }

  @Override
  public SubmissionRepository getSubmissionRepository() {
    // The first call also builds the shared LocationService if nothing else has, since the
    // submission repository depends on it.
    return provideSubmissionRepositoryProvider.get();
  }

  @Override
  public SurveyRepository getSurveyRepository() {
    // Reads provideStoreSurveyRepositoryProvider; like the submission repository, it relies on the
    // shared LocationService.
    return provideStoreSurveyRepositoryProvider.get();
  }

  @Override
  public SupportHub getSupportHub() {
    // The first call builds the Zendesk-backed hub and then keeps it for this component.
    return provideSupportHubProvider.get();
  }

  @Override
  public ActivityConfiguration getActivityConfiguration() {
    // Returns the same configuration object that injectMainActivity places into the activity.
    return provideActivityConfigurationProvider.get();
  }

  @Override
  public ActivityInstance getActivityInstance() {
    // The first call builds the AndroidX instance from the memoized Activity and saved-state
    // Bundle; the navigator is built from this same instance.
    return provideActivityInstanceProvider.get();
  }

  @Override
  public AppUpdate getAppUpdate() {
    // Reads provideAppUpdateProvider2, not provideAppUpdateProvider, which holds the
    // DownloadManager.
    return provideAppUpdateProvider2.get();
  }

  @Override
  public LocationService getLocationService() {
    // Returns the single LocationService that both repositories also use.
    return provideLocationServiceProvider.get();
  }

  @Override
  public Navigator getNavigator() {
    // Returns the navigator that injectMainActivity also injects, so screens reaching it either
    // way drive one navigator.
    return provideNavigatorProvider.get();
  }

  @Override
  public ShareHelper getShareHelper() {
    // The first call builds AndroidShareHelper with the module's CoroutineScope.
    return provideShareHelperProvider.get();
  }

  @Override
  public ApiTokenManager getApiTokenManager() {
    // The first call builds the delegate manager and wraps it through LabsTokenModule, pulling
    // five parent services at that moment.
    return provideApiTokenManagerProvider.get();
  }

  // The only injection target this component supports; it delegates to injectMainActivity and
  // drops the returned instance.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  // Sets five members in a fixed order: configuration, analytics, log, navigator, links.
  // Configuration, navigator and links come from memoized providers, so injecting again hands over
  // the same objects, while analytics and log are fetched from the parent each time. If a parent
  // getter returns null, the NullPointerException leaves earlier members set and later ones
  // untouched, e.g. a null Analytics leaves only the configuration injected.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectConfiguration(instance, getActivityConfiguration());
    MainActivity_MembersInjector.injectAnalytics(instance, getAnalytics());
    MainActivity_MembersInjector.injectLog(instance, getLogService());
    MainActivity_MembersInjector.injectNavigator(instance, getNavigator());
    // Reads the provider directly because no getter exposes the dynamic link parser.
    MainActivity_MembersInjector.injectLinks(instance, provideDynamicLinkParserProvider.get());
    // Returns the same instance it received, fully injected.
    return instance;
  }

  // Collects the two required inputs. Setters reject null at once and build rejects a missing one,
  // so a component never exists without either dependency.
  public static final class Builder {
    private ActivityModule activityModule;

    private LabsApplicationComponent labsApplicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Throws NullPointerException for a null module; calling the setter again replaces the
      // earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder labsApplicationComponent(LabsApplicationComponent labsApplicationComponent) {
      // Same rule as activityModule: null is rejected at once and a later call wins.
      this.labsApplicationComponent = Preconditions.checkNotNull(labsApplicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped. Each
     * call creates a new component with its own memoized providers, even when the builder's inputs
     * are unchanged.
     */
    public LabsActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(labsApplicationComponent, LabsApplicationComponent.class);
      return new DaggerLabsActivityComponent(activityModule, labsApplicationComponent);
    }
  }

  // Adapts a parent getter to Provider so factories can take it as input; get asks the parent
  // every time and throws NullPointerException on a null result. Each nested provider class below
  // has this same shape for its own type. This one feeds only DelegateFeedback.
  private static class FeedbackPreferencesProvider implements Provider<FeedbackPreferences> {
    private final LabsApplicationComponent labsApplicationComponent;

    FeedbackPreferencesProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public FeedbackPreferences get() {
      FeedbackPreferences returnedFeedbackPreferences = labsApplicationComponent.getFeedbackPreferences();
      Preconditions.checkNotNull(returnedFeedbackPreferences, "Cannot return null from a non-@Nullable component method");
      return returnedFeedbackPreferences;
    }
  }

  // Shared by the review, feedback, both link parsers, the profile and app-usage tasks, the
  // permission module, two location services, the submission repository, the app update, the
  // navigator, the share helper and the token manager.
  private static class LogServiceProvider implements Provider<LogService> {
    private final LabsApplicationComponent labsApplicationComponent;

    LogServiceProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public LogService get() {
      LogService returnedLogService = labsApplicationComponent.getLogService();
      Preconditions.checkNotNull(returnedLogService, "Cannot return null from a non-@Nullable component method");
      return returnedLogService;
    }
  }

  // Feeds the Firebase navigation parser and the profile refresh task.
  private static class AnalyticsProvider implements Provider<Analytics> {
    private final LabsApplicationComponent labsApplicationComponent;

    AnalyticsProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public Analytics get() {
      Analytics returnedAnalytics = labsApplicationComponent.getAnalytics();
      Preconditions.checkNotNull(returnedAnalytics, "Cannot return null from a non-@Nullable component method");
      return returnedAnalytics;
    }
  }

  // Feeds only the Firebase dynamic link parser.
  private static class UrlParserProvider implements Provider<UrlParser> {
    private final LabsApplicationComponent labsApplicationComponent;

    UrlParserProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public UrlParser get() {
      UrlParser returnedUrlParser = labsApplicationComponent.getUrlParser();
      Preconditions.checkNotNull(returnedUrlParser, "Cannot return null from a non-@Nullable component method");
      return returnedUrlParser;
    }
  }

  // Feeds only the token refresh task.
  private static class RemoteStorageProvider implements Provider<RemoteStorage> {
    private final LabsApplicationComponent labsApplicationComponent;

    RemoteStorageProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public RemoteStorage get() {
      RemoteStorage returnedRemoteStorage = labsApplicationComponent.getRemoteStorage();
      Preconditions.checkNotNull(returnedRemoteStorage, "Cannot return null from a non-@Nullable component method");
      return returnedRemoteStorage;
    }
  }

  // Feeds the feature config refresh task and the navigator.
  private static class FeatureConfigProvider implements Provider<FeatureConfig> {
    private final LabsApplicationComponent labsApplicationComponent;

    FeatureConfigProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public FeatureConfig get() {
      FeatureConfig returnedFeatureConfig = labsApplicationComponent.getFeatureConfig();
      Preconditions.checkNotNull(returnedFeatureConfig, "Cannot return null from a non-@Nullable component method");
      return returnedFeatureConfig;
    }
  }

  // Feeds only the notification token refresh task.
  private static class NotificationConfigProvider implements Provider<NotificationConfig> {
    private final LabsApplicationComponent labsApplicationComponent;

    NotificationConfigProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public NotificationConfig get() {
      NotificationConfig returnedNotificationConfig = labsApplicationComponent.getNotificationConfig();
      Preconditions.checkNotNull(returnedNotificationConfig, "Cannot return null from a non-@Nullable component method");
      return returnedNotificationConfig;
    }
  }

  // Feeds only the profile refresh task.
  private static class UserApiProvider implements Provider<UserApi> {
    private final LabsApplicationComponent labsApplicationComponent;

    UserApiProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public UserApi get() {
      UserApi returnedUserApi = labsApplicationComponent.getUserApi();
      Preconditions.checkNotNull(returnedUserApi, "Cannot return null from a non-@Nullable component method");
      return returnedUserApi;
    }
  }

  // Feeds the profile refresh task, the profile location service and the support hub, so all three
  // read user preferences from the parent.
  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final LabsApplicationComponent labsApplicationComponent;

    UserPreferencesProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences returnedUserPreferences = labsApplicationComponent.getUserPreferences();
      Preconditions.checkNotNull(returnedUserPreferences, "Cannot return null from a non-@Nullable component method");
      return returnedUserPreferences;
    }
  }

  // Feeds only the submission retry task.
  private static class SubmissionSyncServiceProvider implements Provider<SubmissionSyncService> {
    private final LabsApplicationComponent labsApplicationComponent;

    SubmissionSyncServiceProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public SubmissionSyncService get() {
      SubmissionSyncService returnedSubmissionSyncService = labsApplicationComponent.getSubmissionSyncService();
      Preconditions.checkNotNull(returnedSubmissionSyncService, "Cannot return null from a non-@Nullable component method");
      return returnedSubmissionSyncService;
    }
  }

  // Feeds both the submission retry task and the submission repository.
  private static class SubmissionDatabaseProvider implements Provider<SubmissionDatabase> {
    private final LabsApplicationComponent labsApplicationComponent;

    SubmissionDatabaseProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public SubmissionDatabase get() {
      SubmissionDatabase returnedSubmissionDatabase = labsApplicationComponent.getSubmissionDatabase();
      Preconditions.checkNotNull(returnedSubmissionDatabase, "Cannot return null from a non-@Nullable component method");
      return returnedSubmissionDatabase;
    }
  }

  // Feeds only the app-usage stats task.
  private static class AppUsageSyncServiceProvider implements Provider<AppUsageSyncService> {
    private final LabsApplicationComponent labsApplicationComponent;

    AppUsageSyncServiceProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public AppUsageSyncService get() {
      AppUsageSyncService returnedAppUsageSyncService = labsApplicationComponent.getAppUsageSyncService();
      Preconditions.checkNotNull(returnedAppUsageSyncService, "Cannot return null from a non-@Nullable component method");
      return returnedAppUsageSyncService;
    }
  }

  // Feeds only the product repository, together with the product database provider below.
  private static class ProductApiProvider implements Provider<ProductApi> {
    private final LabsApplicationComponent labsApplicationComponent;

    ProductApiProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public ProductApi get() {
      ProductApi returnedProductApi = labsApplicationComponent.getProductApi();
      Preconditions.checkNotNull(returnedProductApi, "Cannot return null from a non-@Nullable component method");
      return returnedProductApi;
    }
  }

  // Paired with the product API provider as the two inputs of the product repository.
  private static class ProductDatabaseProvider implements Provider<ProductDatabase> {
    private final LabsApplicationComponent labsApplicationComponent;

    ProductDatabaseProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public ProductDatabase get() {
      ProductDatabase returnedProductDatabase = labsApplicationComponent.getProductDatabase();
      Preconditions.checkNotNull(returnedProductDatabase, "Cannot return null from a non-@Nullable component method");
      return returnedProductDatabase;
    }
  }

  // Feeds only the survey repository, together with the survey database provider below.
  private static class SurveyApiProvider implements Provider<SurveyApi> {
    private final LabsApplicationComponent labsApplicationComponent;

    SurveyApiProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public SurveyApi get() {
      SurveyApi returnedSurveyApi = labsApplicationComponent.getSurveyApi();
      Preconditions.checkNotNull(returnedSurveyApi, "Cannot return null from a non-@Nullable component method");
      return returnedSurveyApi;
    }
  }

  // Paired with the survey API provider as inputs of the survey repository.
  private static class SurveyDatabaseProvider implements Provider<SurveyDatabase> {
    private final LabsApplicationComponent labsApplicationComponent;

    SurveyDatabaseProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public SurveyDatabase get() {
      SurveyDatabase returnedSurveyDatabase = labsApplicationComponent.getSurveyDatabase();
      Preconditions.checkNotNull(returnedSurveyDatabase, "Cannot return null from a non-@Nullable component method");
      return returnedSurveyDatabase;
    }
  }

  // Feeds only the submission repository.
  private static class SubmissionApiProvider implements Provider<SubmissionApi> {
    private final LabsApplicationComponent labsApplicationComponent;

    SubmissionApiProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public SubmissionApi get() {
      SubmissionApi returnedSubmissionApi = labsApplicationComponent.getSubmissionApi();
      Preconditions.checkNotNull(returnedSubmissionApi, "Cannot return null from a non-@Nullable component method");
      return returnedSubmissionApi;
    }
  }

  // Feeds only the support hub.
  private static class ApplicationConfigProvider implements Provider<ApplicationConfig> {
    private final LabsApplicationComponent labsApplicationComponent;

    ApplicationConfigProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public ApplicationConfig get() {
      ApplicationConfig returnedApplicationConfig = labsApplicationComponent.getApplicationConfig();
      Preconditions.checkNotNull(returnedApplicationConfig, "Cannot return null from a non-@Nullable component method");
      return returnedApplicationConfig;
    }
  }

  // Feeds only the support hub.
  private static class RegistrationPreferencesProvider implements Provider<RegistrationPreferences> {
    private final LabsApplicationComponent labsApplicationComponent;

    RegistrationPreferencesProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public RegistrationPreferences get() {
      RegistrationPreferences returnedRegistrationPreferences = labsApplicationComponent.getRegistrationPreferences();
      Preconditions.checkNotNull(returnedRegistrationPreferences, "Cannot return null from a non-@Nullable component method");
      return returnedRegistrationPreferences;
    }
  }

  // Feeds only the APK updater.
  private static class UpdateConfigProvider implements Provider<UpdateConfig> {
    private final LabsApplicationComponent labsApplicationComponent;

    UpdateConfigProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public UpdateConfig get() {
      UpdateConfig returnedUpdateConfig = labsApplicationComponent.getUpdateConfig();
      Preconditions.checkNotNull(returnedUpdateConfig, "Cannot return null from a non-@Nullable component method");
      return returnedUpdateConfig;
    }
  }

  // Feeds only the navigator.
  private static class CameraConfigProvider implements Provider<CameraConfig> {
    private final LabsApplicationComponent labsApplicationComponent;

    CameraConfigProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public CameraConfig get() {
      CameraConfig returnedCameraConfig = labsApplicationComponent.getCameraConfig();
      Preconditions.checkNotNull(returnedCameraConfig, "Cannot return null from a non-@Nullable component method");
      return returnedCameraConfig;
    }
  }

  // Feeds only DelegateApiTokenManager, as do the four provider classes after this one.
  private static class AuthApiProvider implements Provider<AuthApi> {
    private final LabsApplicationComponent labsApplicationComponent;

    AuthApiProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public AuthApi get() {
      AuthApi returnedAuthApi = labsApplicationComponent.getAuthApi();
      Preconditions.checkNotNull(returnedAuthApi, "Cannot return null from a non-@Nullable component method");
      return returnedAuthApi;
    }
  }

  private static class AuthTokenServiceProvider implements Provider<AuthTokenService> {
    private final LabsApplicationComponent labsApplicationComponent;

    AuthTokenServiceProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public AuthTokenService get() {
      AuthTokenService returnedAuthTokenService = labsApplicationComponent.getAuthTokenService();
      Preconditions.checkNotNull(returnedAuthTokenService, "Cannot return null from a non-@Nullable component method");
      return returnedAuthTokenService;
    }
  }

  private static class ApiConfigProvider implements Provider<ApiConfig> {
    private final LabsApplicationComponent labsApplicationComponent;

    ApiConfigProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public ApiConfig get() {
      ApiConfig returnedApiConfig = labsApplicationComponent.getApiConfig();
      Preconditions.checkNotNull(returnedApiConfig, "Cannot return null from a non-@Nullable component method");
      return returnedApiConfig;
    }
  }

  private static class PreferencesProvider implements Provider<Preferences> {
    private final LabsApplicationComponent labsApplicationComponent;

    PreferencesProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public Preferences get() {
      Preferences returnedPreferences = labsApplicationComponent.getPreferences();
      Preconditions.checkNotNull(returnedPreferences, "Cannot return null from a non-@Nullable component method");
      return returnedPreferences;
    }
  }

  private static class ApiTokenPreferencesProvider implements Provider<ApiTokenPreferences> {
    private final LabsApplicationComponent labsApplicationComponent;

    ApiTokenPreferencesProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public ApiTokenPreferences get() {
      ApiTokenPreferences returnedApiTokenPreferences = labsApplicationComponent.getApiTokenPreferences();
      Preconditions.checkNotNull(returnedApiTokenPreferences, "Cannot return null from a non-@Nullable component method");
      return returnedApiTokenPreferences;
    }
  }

  // Feeds LabsTokenModule directly rather than the delegate manager.
  private static class LegalApiProvider implements Provider<LegalApi> {
    private final LabsApplicationComponent labsApplicationComponent;

    LegalApiProvider(LabsApplicationComponent labsApplicationComponent) {
      this.labsApplicationComponent = labsApplicationComponent;
    }

    @Override
    public LegalApi get() {
      LegalApi returnedLegalApi = labsApplicationComponent.getLegalApi();
      Preconditions.checkNotNull(returnedLegalApi, "Cannot return null from a non-@Nullable component method");
      return returnedLegalApi;
    }
  }
}
