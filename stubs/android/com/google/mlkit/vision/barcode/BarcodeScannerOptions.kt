// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning 16.x): the formats the
// ZXing-backed scanner looks for.
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor(internal val formats: IntArray) {
    class Builder {
        private var formats = Barcode.ZXING_FORMATS.keys.toIntArray()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply {
            formats = intArrayOf(format, *moreFormats)
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
