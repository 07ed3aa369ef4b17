/*
 * Builds a CameraX image analysis use case whose analyzer turns ML Kit scan results into camera
 * events for the given consumer.
 */
package com.obletix.ui.camera.usecase

import android.content.Context

import androidx.camera.core.ImageAnalysis
import androidx.core.content.ContextCompat

import arrow.core.Either

import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.ui.camera.MLKitBarcodeAnalyzer

import io.reactivex.functions.Consumer

class BarCodeScannerUseCase(private val context: Context, private val events: Consumer<CameraEvent>) {
    val useCase: ImageAnalysis = ImageAnalysis.Builder().build().apply {
        // The analyzer runs on the main thread. A failure becomes an Unknown error carrying the
        // throwable's message. From a successful scan only the first code is sent, and a frame
        // with no codes sends nothing, so consumers get at most one Detected event per frame.
        setAnalyzer(ContextCompat.getMainExecutor(context), MLKitBarcodeAnalyzer { results ->
            when(results) {
                is Either.Left -> events.accept(CameraEvent.Error(CameraError.Unknown(results.a.message)))
                is Either.Right -> results.b.firstOrNull()?.let { code ->
                    events.accept(CameraEvent.BarcodeEvent.Detected(code))
                }
            }
        })
    }
}
