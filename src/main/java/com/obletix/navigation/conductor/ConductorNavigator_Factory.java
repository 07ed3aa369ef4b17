/*
 * Supplies ConductorNavigator objects to Dagger through its Factory interface. The constructor and
 * create only store the five Provider fields, so nothing is resolved at setup. Each get call then
 * asks every provider for a value in the order activity, camera, feature, log, ui content. It
 * passes those values to a new ConductorNavigator.
 */
package com.obletix.navigation.conductor;

import com.obletix.config.CameraConfig;
import com.obletix.config.FeatureConfig;
import com.obletix.content.UiContentHolder;
import com.obletix.log.LogService;
import com.obletix.ui.ActivityInstance;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConductorNavigator_Factory implements Factory<ConductorNavigator> {
  private final Provider<ActivityInstance> activityProvider;

  private final Provider<CameraConfig> cameraProvider;

  private final Provider<FeatureConfig> featureProvider;

  private final Provider<LogService> logProvider;

  private final Provider<UiContentHolder> uiProvider;

  public ConductorNavigator_Factory(Provider<ActivityInstance> activityProvider,
      Provider<CameraConfig> cameraProvider, Provider<FeatureConfig> featureProvider,
      Provider<LogService> logProvider, Provider<UiContentHolder> uiProvider) {
    this.activityProvider = activityProvider;
    this.cameraProvider = cameraProvider;
    this.featureProvider = featureProvider;
    this.logProvider = logProvider;
    this.uiProvider = uiProvider;
  }

  /**
   * Builds a fresh navigator on every call; whether the arguments are shared between calls is
   * decided by each Provider, not here.
   */
  @Override
  public ConductorNavigator get() {
    return new ConductorNavigator(activityProvider.get(), cameraProvider.get(), featureProvider.get(), logProvider.get(), uiProvider.get());
  }

  /**
   * Static shortcut with the same effect as the public constructor.
   */
  public static ConductorNavigator_Factory create(Provider<ActivityInstance> activityProvider,
      Provider<CameraConfig> cameraProvider, Provider<FeatureConfig> featureProvider,
      Provider<LogService> logProvider, Provider<UiContentHolder> uiProvider) {
    return new ConductorNavigator_Factory(activityProvider, cameraProvider, featureProvider, logProvider, uiProvider);
  }
}
