/*
 * Runs each CameraX analysis frame through the ML Kit barcode scanner and reports the outcome to
 * the constructor callback as an Either. A success is Right, holding every detected code converted
 * to the app's Barcode type, and a failure is Left, holding the scanner's error. The frame is
 * closed only after the asynchronous scan settles, so CameraX does not hand over the next frame
 * until this one is done. The callback always runs before that close.
 */
package com.obletix.ui.camera

import android.annotation.SuppressLint

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import arrow.core.Either

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.log.Logger

class MLKitBarcodeAnalyzer(private val results: (Either<Throwable, List<Barcode>>) -> Unit): ImageAnalysis.Analyzer {

    /**
     * The scanner client is created on the first analyzed frame and reused for every later one.
     */
    private val client by lazy { BarcodeScanning.getClient() }

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {
        // A proxy with no backing media image cannot be scanned, so it is closed at once and the
        // callback is not called for that frame.
        val media = image.image ?: run {
            image.close()
            return
        }

        // The frame's rotation from CameraX is passed to ML Kit so codes in a sideways frame are
        // still read. A scan that finds nothing still reaches the callback as Right with an empty
        // list.
        client.process(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees))
                .addOnSuccessListener { codes ->
                    results(Either.right(codes.map(::toBarcode)))
                    image.close()
                }
                .addOnFailureListener { failure ->
                    Logger.e(failure)
                    results(Either.left(failure))
                    // Closing the frame in both listeners frees it however the scan ends.
                    image.close()
                }
    }

    private fun toBarcode(value: com.google.mlkit.vision.barcode.Barcode): Barcode {
        // A code with no raw value becomes an empty string rather than null.
        return Barcode(type = value.format.toBarcodeType(), value = value.rawValue.orEmpty())
    }

    /**
     * Maps ML Kit's integer format constants to BarcodeType. For example, FORMAT_QR_CODE gives QR,
     * and any format not listed here gives UNKNOWN.
     */
    private fun Int.toBarcodeType(): BarcodeType {
        return when (this) {
            com.google.mlkit.vision.barcode.Barcode.FORMAT_CODE_128 -> BarcodeType.CODE_128
            com.google.mlkit.vision.barcode.Barcode.FORMAT_CODE_39 -> BarcodeType.CODE_39
            com.google.mlkit.vision.barcode.Barcode.FORMAT_CODE_93 -> BarcodeType.CODE_93
            com.google.mlkit.vision.barcode.Barcode.FORMAT_CODABAR -> BarcodeType.CODABAR
            com.google.mlkit.vision.barcode.Barcode.FORMAT_DATA_MATRIX -> BarcodeType.DATA_MATRIX
            com.google.mlkit.vision.barcode.Barcode.FORMAT_EAN_13 -> BarcodeType.EAN_13
            com.google.mlkit.vision.barcode.Barcode.FORMAT_EAN_8 -> BarcodeType.EAN_8
            com.google.mlkit.vision.barcode.Barcode.FORMAT_ITF -> BarcodeType.ITF
            com.google.mlkit.vision.barcode.Barcode.FORMAT_QR_CODE -> BarcodeType.QR
            com.google.mlkit.vision.barcode.Barcode.FORMAT_UPC_A -> BarcodeType.UPC_A
            com.google.mlkit.vision.barcode.Barcode.FORMAT_UPC_E -> BarcodeType.UPC_E
            com.google.mlkit.vision.barcode.Barcode.FORMAT_PDF417 -> BarcodeType.PDF_417
            com.google.mlkit.vision.barcode.Barcode.FORMAT_AZTEC -> BarcodeType.AZTEC
            else -> BarcodeType.UNKNOWN
        }
    }
}
