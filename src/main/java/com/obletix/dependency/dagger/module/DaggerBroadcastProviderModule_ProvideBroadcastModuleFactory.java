/*
 * Builds BroadcastModule objects from the Android Application and an SmsReceiver. Each get()
 * fetches both from their providers and passes them to provideBroadcastModule. That method
 * delegates to DaggerBroadcastProviderModule and rejects null. Both providers are held from
 * construction and are first used when get() runs.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.BroadcastModule;
import com.obletix.telephony.SmsReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBroadcastProviderModule_ProvideBroadcastModuleFactory implements Factory<BroadcastModule> {
  private final Provider<Application> applicationProvider;

  private final Provider<SmsReceiver> smsProvider;

  public DaggerBroadcastProviderModule_ProvideBroadcastModuleFactory(
      Provider<Application> applicationProvider, Provider<SmsReceiver> smsProvider) {
    this.applicationProvider = applicationProvider;
    this.smsProvider = smsProvider;
  }

  @Override
  public BroadcastModule get() {
    // The Application is requested before the SmsReceiver on every call, and a new module request
    // is made each time.
    return provideBroadcastModule(applicationProvider.get(), smsProvider.get());
  }

  public static DaggerBroadcastProviderModule_ProvideBroadcastModuleFactory create(
      Provider<Application> applicationProvider, Provider<SmsReceiver> smsProvider) {
    return new DaggerBroadcastProviderModule_ProvideBroadcastModuleFactory(applicationProvider, smsProvider);
  }

  /**
   * Static entry for callers already holding the Application and receiver. A null BroadcastModule
   * throws NullPointerException with the message below.
   */
  public static BroadcastModule provideBroadcastModule(Application application,
      SmsReceiver sms) {
    return Preconditions.checkNotNull(
        DaggerBroadcastProviderModule.provideBroadcastModule(application, sms), "Cannot return null from a non-@Nullable @Provides method");
  }
}
