// Stand-in for CameraX (androidx.camera:camera-core): there is no camera here. The stand-in camera
// hands the preview its picture, and PreviewView shows it.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    @Volatile
    internal var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /** Where the camera's picture goes; called on the main thread. */
    fun interface SurfaceProvider {
        fun onPicture(picture: Bitmap)
    }

    class Builder {
        fun build() = Preview()
    }
}
