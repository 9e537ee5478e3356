// Stand-in for CameraX (androidx.camera:camera-core): there is no camera here. Frames come from the
// stand-in camera of androidx.camera.lifecycle.ProcessCameraProvider.
package androidx.camera.core

import android.view.Surface
import java.util.concurrent.Executor

class ImageAnalysis private constructor(
    internal val targetRotation: Int,
    internal val backpressureStrategy: Int
) : UseCase() {
    @Volatile
    internal var executor: Executor? = null
        private set
    @Volatile
    internal var analyzer: Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** Gets each frame on the executor given to setAnalyzer; it must close the frame when done. */
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        private var targetRotation = Surface.ROTATION_0
        private var backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST

        fun setTargetRotation(rotation: Int) = apply { targetRotation = rotation }

        fun setBackpressureStrategy(strategy: Int) = apply { backpressureStrategy = strategy }

        fun build() = ImageAnalysis(targetRotation, backpressureStrategy)
    }

    companion object {
        /** The next frame comes only after the analyzer has closed the current one. */
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
