/*
 * Dagger Factory that supplies an ActivityConfiguration by taking an AndroidXActivityConfiguration
 * from its provider and returning it as the interface type. get() pulls the delegate, then the
 * static provideActivityConfiguration passes it to the module method and returns the delegate
 * after a null check. The static create and provide methods let wiring code build the factory or
 * get a value without keeping a factory instance.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.ui.ActivityConfiguration;
import com.obletix.ui.androidx.AndroidXActivityConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideActivityConfigurationFactory implements Factory<ActivityConfiguration> {
  private final ActivityModule module;

  private final Provider<AndroidXActivityConfiguration> delegateProvider;

  public ActivityModule_ProvideActivityConfigurationFactory(ActivityModule module,
      Provider<AndroidXActivityConfiguration> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ActivityConfiguration get() {
    // The provider is asked on every call, so whether the same delegate comes back each time
    // depends on that provider's scoping.
    return provideActivityConfiguration(module, delegateProvider.get());
  }

  public static ActivityModule_ProvideActivityConfigurationFactory create(ActivityModule module,
      Provider<AndroidXActivityConfiguration> delegateProvider) {
    return new ActivityModule_ProvideActivityConfigurationFactory(module, delegateProvider);
  }

  public static ActivityConfiguration provideActivityConfiguration(ActivityModule instance,
      AndroidXActivityConfiguration delegate) {
    // The module method runs with the delegate but its return value is not used; callers receive
    // the delegate itself.
    instance.provideActivityConfiguration(delegate);
    // A null delegate makes checkNotNull throw a NullPointerException carrying this message.
    return Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
  }
}
