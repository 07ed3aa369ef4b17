/*
 * Because it extends ApplicationComponent, every process-wide getter stays reachable from the
 * activity graph. Six further component interfaces add their own getters on top.
 */
package com.obletix.dependency;

import com.obletix.dependency.component.AppReviewComponent;
import com.obletix.dependency.component.FeedbackComponent;
import com.obletix.dependency.component.MaintenanceComponent;
import com.obletix.dependency.component.PermissionComponent;
import com.obletix.dependency.component.RepositoryComponent;
import com.obletix.dependency.component.SupportComponent;
import com.obletix.location.LocationService;
import com.obletix.navigation.Navigator;
import com.obletix.share.ShareHelper;
import com.obletix.token.ApiTokenManager;
import com.obletix.ui.ActivityConfiguration;
import com.obletix.ui.ActivityInstance;
import com.obletix.update.AppUpdate;

/**
 * Activity graph: the application graph plus what needs a living activity.
 */
public interface ActivityComponent extends ApplicationComponent, AppReviewComponent,
        FeedbackComponent, MaintenanceComponent, PermissionComponent, RepositoryComponent,
        SupportComponent {
    ActivityConfiguration getActivityConfiguration();
    ActivityInstance getActivityInstance();
    /**
     * AppUpdateModule builds its AppUpdate from an Activity, and ActivityModule is where the
     * Activity comes from.
     */
    AppUpdate getAppUpdate();
    LocationService getLocationService();
    Navigator getNavigator();
    ShareHelper getShareHelper();
    ApiTokenManager getApiTokenManager();
}
