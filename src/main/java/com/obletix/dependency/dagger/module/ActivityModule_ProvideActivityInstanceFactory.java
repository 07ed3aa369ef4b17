/*
 * Dagger Factory that supplies an ActivityInstance by fetching an AndroidXActivityInstance from
 * its provider, passing it to the module's provideActivityInstance, and returning that same
 * delegate once it is confirmed non-null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.ui.ActivityInstance;
import com.obletix.ui.androidx.AndroidXActivityInstance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideActivityInstanceFactory implements Factory<ActivityInstance> {
  // The module is fixed at construction, while the delegate is fetched anew on each get().
  private final ActivityModule module;

  private final Provider<AndroidXActivityInstance> delegateProvider;

  public ActivityModule_ProvideActivityInstanceFactory(ActivityModule module,
      Provider<AndroidXActivityInstance> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ActivityInstance get() {
    // The delegate is resolved before the static method runs, so any failure inside the provider
    // surfaces here, before the module is touched.
    return provideActivityInstance(module, delegateProvider.get());
  }

  public static ActivityModule_ProvideActivityInstanceFactory create(ActivityModule module,
      Provider<AndroidXActivityInstance> delegateProvider) {
    return new ActivityModule_ProvideActivityInstanceFactory(module, delegateProvider);
  }

  public static ActivityInstance provideActivityInstance(ActivityModule instance,
      AndroidXActivityInstance delegate) {
    // Only the side effects of this module call matter; its result is dropped and the delegate is
    // returned instead.
    instance.provideActivityInstance(delegate);
    return Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
  }
}
