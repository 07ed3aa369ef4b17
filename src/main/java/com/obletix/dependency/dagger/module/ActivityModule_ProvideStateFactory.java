/*
 * Dagger Factory that supplies a Bundle taken from the stored ActivityModule's provideState on
 * each get().
 */
package com.obletix.dependency.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideStateFactory implements Factory<Bundle> {
  private final ActivityModule module;

  public ActivityModule_ProvideStateFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provideState(module);
  }

  public static ActivityModule_ProvideStateFactory create(ActivityModule module) {
    return new ActivityModule_ProvideStateFactory(module);
  }

  public static Bundle provideState(ActivityModule instance) {
    // A null from provideState throws here, so the module must always return a Bundle object, even
    // an empty one, for this binding to resolve.
    return Preconditions.checkNotNull(instance.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
