/*
 * Dagger Factory that supplies a CoroutineScope by asking the stored ActivityModule for one on
 * each get(), with no other dependencies.
 */
package com.obletix.dependency.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  // The module instance passed at construction is the only source of the scope; no Provider sits
  // in between.
  private final ActivityModule module;

  public ActivityModule_ProvideCoroutineScopeFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static ActivityModule_ProvideCoroutineScopeFactory create(ActivityModule module) {
    return new ActivityModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(ActivityModule instance) {
    // If provideCoroutineScope returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideCoroutineScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
