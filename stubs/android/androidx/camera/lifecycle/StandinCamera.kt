// Stand-in for CameraX (androidx.camera:camera-lifecycle, camera-camera2): there is no camera here.
// The stand-in back camera films a picture: the image file named by CameraStandin.image or, when
// that is unset, by the system property camera.standin.image. With no readable picture it films a
// dark frame. Frames are YUV_420_888, delivered to the analyzer one at a time (KEEP_ONLY_LATEST:
// the next one comes a frame interval after the previous ImageProxy is closed), only while the
// bound lifecycle is at least STARTED, and never after ON_DESTROY or unbindAll.
package androidx.camera.lifecycle

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO

/** The stand-in camera's setting: which picture it films. */
object CameraStandin {
    const val IMAGE_PROPERTY = "camera.standin.image"

    /** Path of an image file (PNG, JPEG…); overrides the system property when set. */
    @JvmStatic
    @Volatile
    var image: String? = null

    internal fun picturePath(): String? = image ?: System.getProperty(IMAGE_PROPERTY)
}

internal class StandinCamera : Camera {
    private val torch = MutableLiveData(TorchState.OFF)

    override val cameraInfo = object : CameraInfo {
        override fun hasFlashUnit() = true
        override val torchState: LiveData<Int> get() = torch
    }

    override val cameraControl = object : CameraControl {
        override fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
            val state = if (torch) TorchState.ON else TorchState.OFF
            if (Looper.myLooper() == Looper.getMainLooper()) this@StandinCamera.torch.value = state
            else this@StandinCamera.torch.postValue(state)
            return ResolvableFuture.create<Void?>().apply { set(null) }
        }
    }

    /** One bindToLifecycle: films for its ImageAnalysis and Preview while the lifecycle is started. */
    inner class Session(
        owner: LifecycleOwner,
        private val preview: Preview?,
        private val analysis: ImageAnalysis?,
        private val onClosed: (Session) -> Unit
    ) : LifecycleEventObserver {
        private val lifecycle = owner.lifecycle
        private val lock = Any()
        private var running = false
        private var frameOut = false

        /** An owner already STARTED gets ON_CREATE and ON_START here at once. */
        fun open() = lifecycle.addObserver(this)

        fun close() {
            synchronized(lock) { running = false }
            lifecycle.removeObserver(this)
            onClosed(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> start()
                Lifecycle.Event.ON_STOP -> synchronized(lock) { running = false }
                Lifecycle.Event.ON_DESTROY -> close()
                else -> {}
            }
        }

        private fun start() {
            preview?.surfaceProvider?.let { provider ->
                val picture = picture()
                provider.onPicture(Bitmap.createBitmap(picture.argb, picture.width, picture.height, Bitmap.Config.ARGB_8888))
            }
            synchronized(lock) { running = true }
            scheduler.execute(::deliver)
        }

        private fun deliver() {
            val analysis = analysis ?: return
            val executor = analysis.executor
            val analyzer = analysis.analyzer
            synchronized(lock) {
                if (!running || frameOut) return
                if (executor != null && analyzer != null) frameOut = true
            }
            if (executor == null || analyzer == null) {
                // No analyzer yet: frames are dropped, as CameraX does.
                scheduler.schedule(::deliver, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
                return
            }
            // The back sensor is mounted at 90°: rotationDegrees turns the frame upright at the
            // analysis target rotation (Surface.ROTATION_*), so the sensor frame is the picture
            // turned the other way.
            val rotationDegrees = (SENSOR_ORIENTATION - analysis.targetRotation * 90 + 360) % 360
            val frame = FrameProxy(picture().sensorFrame(rotationDegrees), rotationDegrees) {
                synchronized(lock) {
                    frameOut = false
                    if (running) scheduler.schedule(::deliver, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
                }
            }
            executor.execute { analyzer.analyze(frame) }
        }
    }

    private class Picture(val width: Int, val height: Int, val argb: IntArray) {
        /** The Y plane of the picture, turned counter-clockwise by degrees. */
        fun sensorFrame(degrees: Int): YuvFrame {
            val luma = ByteArray(width * height)
            val turned = degrees == 90 || degrees == 270
            val w = if (turned) height else width
            for (y in 0 until height) for (x in 0 until width) {
                val c = argb[y * width + x]
                val l = (299 * (c shr 16 and 0xff) + 587 * (c shr 8 and 0xff) + 114 * (c and 0xff)) / 1000
                val i = when (degrees) {
                    90 -> (width - 1 - x) * w + y
                    180 -> (height - 1 - y) * w + (width - 1 - x)
                    270 -> x * w + (height - 1 - y)
                    else -> y * w + x
                }
                luma[i] = l.toByte()
            }
            return YuvFrame(w, if (turned) width else height, luma)
        }
    }

    private class YuvFrame(private val w: Int, private val h: Int, private val luma: ByteArray) : Image() {
        private val timestamp = System.nanoTime()
        private val chroma = ByteArray(((w + 1) / 2) * ((h + 1) / 2)) { 128.toByte() }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> =
            arrayOf(BytePlane(luma, w), BytePlane(chroma, (w + 1) / 2), BytePlane(chroma, (w + 1) / 2))
        override fun close() {}
    }

    private class BytePlane(private val bytes: ByteArray, private val rowStride: Int) : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes).asReadOnlyBuffer()
    }

    private class FrameProxy(override val image: Image, rotation: Int, private val onClose: () -> Unit) : ImageProxy {
        private val closed = AtomicBoolean()
        override val imageInfo = object : ImageInfo {
            override val rotationDegrees = rotation
        }

        override fun close() {
            if (closed.compareAndSet(false, true)) {
                image.close()
                onClose()
            }
        }
    }

    companion object {
        private const val SENSOR_ORIENTATION = 90
        private const val FRAME_INTERVAL_MS = 33L
        private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera-standin").apply { isDaemon = true } }
        private var cached: Triple<String, Long, Picture>? = null

        /** The current picture, read again when the setting or the file changes. */
        @Synchronized
        private fun picture(): Picture {
            val path = CameraStandin.picturePath() ?: return DARK
            val stamp = File(path).lastModified()
            cached?.let { (p, s, picture) -> if (p == path && s == stamp) return picture }
            val image = try {
                ImageIO.read(File(path))
            } catch (e: Exception) {
                null
            }
            if (image == null) Log.w("CameraStandin", "cannot read picture $path")
            val picture = image?.let { Picture(it.width, it.height, it.getRGB(0, 0, it.width, it.height, null, 0, it.width)) } ?: DARK
            cached = Triple(path, stamp, picture)
            return picture
        }

        private val DARK = Picture(640, 480, IntArray(640 * 480) { 0xff101010.toInt() })
    }
}
