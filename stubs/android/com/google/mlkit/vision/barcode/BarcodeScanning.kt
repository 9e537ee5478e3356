// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning 16.x), whose detector is
// an Android native library. process() decodes with ZXing (MultiFormatReader, TRY_HARDER, the
// formats asked for, every barcode in the image) on a background thread and completes a Play
// services Task: a success with the barcodes found (empty when none), as ML Kit does.
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.util.concurrent.Executors

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>

    fun close()
}

object BarcodeScanning {
    private val detector = Executors.newSingleThreadExecutor { Thread(it, "mlkit-standin").apply { isDaemon = true } }

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = object : BarcodeScanner {
        private val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to options.formats.toList().mapNotNull { Barcode.ZXING_FORMATS[it] },
            DecodeHintType.TRY_HARDER to true
        )

        override fun process(image: InputImage): Task<List<Barcode>> {
            val result = TaskCompletionSource<List<Barcode>>()
            detector.execute {
                try {
                    result.setResult(decode(image).map(::toBarcode))
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            return result.task
        }

        /** Nothing to release: the decoding thread is shared by every client. */
        override fun close() {}

        private fun decode(image: InputImage): List<Result> = try {
            GenericMultipleBarcodeReader(MultiFormatReader())
                .decodeMultiple(BinaryBitmap(HybridBinarizer(image.luminance)), hints).toList()
        } catch (e: NotFoundException) {
            emptyList()
        }
    }

    private fun toBarcode(result: Result): Barcode {
        val points = result.resultPoints.orEmpty().filterNotNull()
        val box = if (points.isEmpty()) null else Rect(
            points.minOf { it.x }.toInt(), points.minOf { it.y }.toInt(),
            points.maxOf { it.x }.toInt(), points.maxOf { it.y }.toInt()
        )
        return Barcode(result.text, result.text, Barcode.TYPE_TEXT, box)
    }
}
