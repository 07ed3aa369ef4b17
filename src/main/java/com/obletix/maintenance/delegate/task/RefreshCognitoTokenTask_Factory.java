/*
 * Builds RefreshCognitoTokenTask instances for Dagger from a RemoteStorage provider held since
 * construction.
 */
package com.obletix.maintenance.delegate.task;

import com.obletix.remote.RemoteStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshCognitoTokenTask_Factory implements Factory<RefreshCognitoTokenTask> {
  private final Provider<RemoteStorage> remoteProvider;

  public RefreshCognitoTokenTask_Factory(Provider<RemoteStorage> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public RefreshCognitoTokenTask get() {
    // Every call makes a new task and fetches the remote storage value now. Whether tasks share
    // storage depends on that provider's scope.
    return new RefreshCognitoTokenTask(remoteProvider.get());
  }

  public static RefreshCognitoTokenTask_Factory create(Provider<RemoteStorage> remoteProvider) {
    return new RefreshCognitoTokenTask_Factory(remoteProvider);
  }
}
