/*
 * Builds RefreshFeatureConfigTask instances for Dagger from a FeatureConfig provider held since
 * construction.
 */
package com.obletix.maintenance.delegate.task;

import com.obletix.config.FeatureConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshFeatureConfigTask_Factory implements Factory<RefreshFeatureConfigTask> {
  private final Provider<FeatureConfig> featureProvider;

  public RefreshFeatureConfigTask_Factory(Provider<FeatureConfig> featureProvider) {
    this.featureProvider = featureProvider;
  }

  @Override
  public RefreshFeatureConfigTask get() {
    // Every call makes a new task and fetches the FeatureConfig value at that moment. Whether
    // tasks share the config depends on that provider's scope.
    return new RefreshFeatureConfigTask(featureProvider.get());
  }

  public static RefreshFeatureConfigTask_Factory create(
      Provider<FeatureConfig> featureProvider) {
    return new RefreshFeatureConfigTask_Factory(featureProvider);
  }
}
