/*
 * Dagger factory that builds SpectrumImageCompressor instances from a Context provider and a
 * LogService provider. Every get call builds a new compressor and queries both providers afresh,
 * passing the Context first and the LogService second. create only wraps the constructor, with the
 * same argument order.
 */
package com.obletix.compression.spectrum;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpectrumImageCompressor_Factory implements Factory<SpectrumImageCompressor> {

    private final Provider<Context> context;
    private final Provider<LogService> log;

    @Override // javax.inject.Provider
    public SpectrumImageCompressor get() {
        return new SpectrumImageCompressor(this.context.get(), this.log.get());
    }

    public SpectrumImageCompressor_Factory(Provider<Context> provider, Provider<LogService> provider2) {
        this.context = provider;
        this.log = provider2;
    }

    public static SpectrumImageCompressor_Factory create(Provider<Context> provider, Provider<LogService> provider2) {
        return new SpectrumImageCompressor_Factory(provider, provider2);
    }
}
