/*
 * Dagger factory that builds a NoopImageCompressor from a LogService provider. Each get call
 * creates a new instance and asks the provider for a LogService again. create is a static shortcut
 * to the constructor.
 */
package com.obletix.compression.noop;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoopImageCompressor_Factory implements Factory<NoopImageCompressor> {

    private final Provider<LogService> log;

    @Override // javax.inject.Provider
    public NoopImageCompressor get() {
        return new NoopImageCompressor(this.log.get());
    }

    public NoopImageCompressor_Factory(Provider<LogService> provider) {
        this.log = provider;
    }

    public static NoopImageCompressor_Factory create(Provider<LogService> provider) {
        return new NoopImageCompressor_Factory(provider);
    }
}
