// Stand-in for CameraX (androidx.camera:camera-core): there is no camera here. The one camera is
// the stand-in back camera of ProcessCameraProvider (androidx.camera.lifecycle.StandinCamera).
package androidx.camera.core

import androidx.lifecycle.LiveData
import com.google.common.util.concurrent.ListenableFuture

/** A camera bound to a lifecycle, as bindToLifecycle returns it. */
interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

interface CameraInfo {
    fun hasFlashUnit(): Boolean

    /** TorchState.ON or TorchState.OFF, as last set by CameraControl.enableTorch. */
    val torchState: LiveData<Int>
}

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
}

object TorchState {
    const val OFF = 0
    const val ON = 1
}

/** Which camera to bind; the stand-in has only the back camera. */
class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

/** What can be bound to a camera: Preview and ImageAnalysis. */
abstract class UseCase
