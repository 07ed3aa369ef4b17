/*
 * Builds TimberLogService instances for Dagger without needing any dependencies.
 */
package com.obletix.log.timber;

import dagger.internal.Factory;

public final class TimberLogService_Factory implements Factory<TimberLogService> {
  /**
   * The factory holds no providers, so create hands out this single shared factory instead of a
   * new one. get still builds a new service on each call.
   */
  private static final TimberLogService_Factory INSTANCE = new TimberLogService_Factory();

  @Override
  public TimberLogService get() {
    return new TimberLogService();
  }

  public static TimberLogService_Factory create() {
    return INSTANCE;
  }
}
