/*
 * Dagger Factory that supplies an ImageCompressor from a SpectrumImageCompressor delegate, a
 * NoopImageCompressor fallback and a LogService. get() fetches all three and passes them to the
 * static CompressionModule.provideImageCompressor, which decides what is returned; that result is
 * null-checked. The static create and provide methods let wiring code build the factory or obtain
 * a compressor directly.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.compression.ImageCompressor;
import com.obletix.compression.noop.NoopImageCompressor;
import com.obletix.compression.spectrum.SpectrumImageCompressor;
import com.obletix.log.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompressionModule_ProvideImageCompressorFactory implements Factory<ImageCompressor> {
  // Each of the three providers is kept separately and resolved on every get(), so no compressor
  // is cached by this factory.
  private final Provider<SpectrumImageCompressor> delegateProvider;

  private final Provider<NoopImageCompressor> fallbackProvider;

  private final Provider<LogService> logProvider;

  public CompressionModule_ProvideImageCompressorFactory(
      Provider<SpectrumImageCompressor> delegateProvider, Provider<NoopImageCompressor> fallbackProvider,
      Provider<LogService> logProvider) {
    this.delegateProvider = delegateProvider;
    this.fallbackProvider = fallbackProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ImageCompressor get() {
    // Arguments are evaluated left to right, so the delegate is built before the fallback and the
    // log, even if the module later uses only one of the compressors.
    return provideImageCompressor(delegateProvider.get(), fallbackProvider.get(), logProvider.get());
  }

  public static CompressionModule_ProvideImageCompressorFactory create(
      Provider<SpectrumImageCompressor> delegateProvider, Provider<NoopImageCompressor> fallbackProvider,
      Provider<LogService> logProvider) {
    return new CompressionModule_ProvideImageCompressorFactory(delegateProvider, fallbackProvider, logProvider);
  }

  public static ImageCompressor provideImageCompressor(SpectrumImageCompressor delegate,
      NoopImageCompressor fallback, LogService log) {
    // Any null the module returns makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(CompressionModule.provideImageCompressor(delegate, fallback, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
