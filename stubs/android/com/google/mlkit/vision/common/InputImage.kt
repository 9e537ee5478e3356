// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): it keeps the image's
// luminance for the ZXing-backed barcode scanner. Files are decoded with javax.imageio, so the
// pixels are real whatever Robolectric's graphics mode; camera frames must be YUV_420_888.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import java.io.IOException
import javax.imageio.ImageIO

class InputImage private constructor(
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    internal val luminance: LuminanceSource
) {
    companion object {
        /** Throws IOException when the uri cannot be opened or holds no image. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            val image = context.contentResolver.openInputStream(imageUri)?.use { ImageIO.read(it) }
                ?: throw IOException("Cannot read an image from $imageUri")
            val argb = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
            return InputImage(image.width, image.height, 0, RGBLuminanceSource(image.width, image.height, argb))
        }

        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            require(image.format == ImageFormat.YUV_420_888) { "Only YUV_420_888 is supported, got ${image.format}" }
            val plane = image.planes[0]
            val buffer = plane.buffer
            val luma = ByteArray(image.width * image.height)
            for (y in 0 until image.height) for (x in 0 until image.width) {
                luma[y * image.width + x] = buffer.get(y * plane.rowStride + x * plane.pixelStride)
            }
            return InputImage(image.width, image.height, rotationDegrees,
                PlanarYUVLuminanceSource(luma, image.width, image.height, 0, 0, image.width, image.height, false))
        }
    }
}
