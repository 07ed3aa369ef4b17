/*
 * Dagger factory for TranscoderVideoCompressor, which takes no dependencies. create always hands
 * back one shared factory instance, while each get call still builds a new compressor.
 */
package com.obletix.compression.transcoder;

import dagger.internal.Factory;

public final class TranscoderVideoCompressor_Factory implements Factory<TranscoderVideoCompressor> {

    private static final TranscoderVideoCompressor_Factory INSTANCE = new TranscoderVideoCompressor_Factory();

    @Override // javax.inject.Provider
    public TranscoderVideoCompressor get() {
        return new TranscoderVideoCompressor();
    }

    public static TranscoderVideoCompressor_Factory create() {
        return INSTANCE;
    }
}
