// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning 16.x), whose detector is
// an Android native library: decoding is done by ZXing (see BarcodeScanning).
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.zxing.BarcodeFormat

class Barcode internal constructor(
    val rawValue: String?,
    val displayValue: String?,
    val valueType: Int,
    val boundingBox: Rect?
) {
    companion object {
        const val FORMAT_QR_CODE = 256
        const val FORMAT_AZTEC = 4096
        const val TYPE_TEXT = 7

        /** The ZXing format for each format the stand-in reads. */
        internal val ZXING_FORMATS = mapOf(FORMAT_QR_CODE to BarcodeFormat.QR_CODE, FORMAT_AZTEC to BarcodeFormat.AZTEC)
    }
}
