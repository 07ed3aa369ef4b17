/*
 * Exposes the ImageCompressor through one accessor, leaving the concrete compressor to the
 * implementation.
 */
package com.obletix.dependency.component;

import com.obletix.compression.ImageCompressor;

public interface CompressionComponent {

    ImageCompressor getImageCompressor();
}
