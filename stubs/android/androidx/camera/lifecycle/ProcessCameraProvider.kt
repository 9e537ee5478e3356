// Stand-in for CameraX (androidx.camera:camera-lifecycle): there is no camera here. The provider
// binds use cases to the stand-in back camera (StandinCamera), which shows ImageAnalysis a picture
// named by the CameraStandin setting, frame after frame, while the lifecycle is at least STARTED.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val camera = StandinCamera()
    private val sessions = mutableListOf<StandinCamera.Session>()

    /** Call on the main thread, as with CameraX. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val session = camera.Session(
            lifecycleOwner,
            useCases.filterIsInstance<Preview>().firstOrNull(),
            useCases.filterIsInstance<ImageAnalysis>().firstOrNull()
        ) { sessions.remove(it) }
        sessions.add(session)
        session.open()
        return camera
    }

    /** Stops every bound session: no frame is delivered after this. */
    fun unbindAll() {
        sessions.toList().forEach { it.close() }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { set(instance) }
    }
}
