// Stand-in for CameraX (androidx.camera:camera-core): there is no camera here. The stand-in
// camera's frames are ImageProxy objects around a YUV_420_888 android.media.Image.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo

    /** Hands the frame back to the camera; closing twice does nothing more. */
    override fun close()
}

interface ImageInfo {
    /** Clockwise rotation that makes the frame upright. */
    val rotationDegrees: Int
}
