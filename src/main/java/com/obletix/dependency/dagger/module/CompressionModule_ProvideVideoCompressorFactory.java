/*
 * Dagger Factory that supplies a VideoCompressor by fetching a TranscoderVideoCompressor from its
 * provider and passing it to the static CompressionModule.provideVideoCompressor. The single
 * provider is the only state, so each get() yields whatever that provider and the module produce
 * at that moment.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.compression.VideoCompressor;
import com.obletix.compression.transcoder.TranscoderVideoCompressor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompressionModule_ProvideVideoCompressorFactory implements Factory<VideoCompressor> {
  // No module instance is kept because the module method is static.
  private final Provider<TranscoderVideoCompressor> delegateProvider;

  public CompressionModule_ProvideVideoCompressorFactory(
      Provider<TranscoderVideoCompressor> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public VideoCompressor get() {
    // The delegate is fetched on every call, so the provider's scoping decides whether the same
    // transcoder is reused.
    return provideVideoCompressor(delegateProvider.get());
  }

  // create and the constructor do the same thing; create lets wiring code build the factory
  // through a static call.
  public static CompressionModule_ProvideVideoCompressorFactory create(
      Provider<TranscoderVideoCompressor> delegateProvider) {
    return new CompressionModule_ProvideVideoCompressorFactory(delegateProvider);
  }

  public static VideoCompressor provideVideoCompressor(TranscoderVideoCompressor delegate) {
    // The module call's return value is what gets returned.
    // The module's result is null-checked, so a null from the module method fails here.
    return Preconditions.checkNotNull(CompressionModule.provideVideoCompressor(delegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
