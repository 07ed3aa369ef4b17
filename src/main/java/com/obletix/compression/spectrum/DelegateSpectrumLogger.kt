/*
 * Forwards Spectrum's start, error and finish callbacks to the log service as debug messages. It
 * also logs any non-null exception as an error.
 */
package com.obletix.compression.spectrum

import com.facebook.spectrum.SpectrumResult
import com.facebook.spectrum.logging.SpectrumLogger
import com.facebook.spectrum.options.Options
import com.obletix.log.LogService

class DelegateSpectrumLogger(private val delegate: LogService) : SpectrumLogger {
    override fun onStart(options: Options?, context: Any?): Any? {
        delegate.debug("Spectrum start options: $options context: $context")
        // Hands the caller's context back unchanged instead of creating a new one.
        return context
    }

    override fun onError(context: Any?, error: Exception?) {
        delegate.debug("Spectrum error context: $context exception: $error")
        if (error != null) delegate.error(error)
    }

    override fun onFinish(context: Any?, result: SpectrumResult?) {
        delegate.debug("Spectrum finish context: $context result: $result")
    }
}
