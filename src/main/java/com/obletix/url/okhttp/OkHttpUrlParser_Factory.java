/*
 * Supplies OkHttpUrlParser to Dagger through one shared factory, with a new parser for each get
 * call.
 */
package com.obletix.url.okhttp;

import dagger.internal.Factory;

public final class OkHttpUrlParser_Factory implements Factory<OkHttpUrlParser> {
  private static final OkHttpUrlParser_Factory INSTANCE = new OkHttpUrlParser_Factory();

  @Override
  public OkHttpUrlParser get() {
    return new OkHttpUrlParser();
  }

  public static OkHttpUrlParser_Factory create() {
    return INSTANCE;
  }
}
