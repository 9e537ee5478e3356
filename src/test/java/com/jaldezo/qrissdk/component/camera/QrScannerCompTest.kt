/*
 * Exercises QrScannerComp outside any activity. A hand-driven LifecycleOwner binds its camera, and
 * CameraStandin serves a PNG path as the camera image. Results are collected through scanCallback
 * into a list. Covered: holding a camera result while paused and delivering it on resume, decoding
 * gallery files in order with empty text for an unreadable one, and turning the torch on and off.
 */
package com.jaldezo.qrissdk.component.camera

import android.net.Uri
import android.os.Looper
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.CameraStandin
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class QrScannerCompTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Built from the application and an empty attribute set, so no layout or activity is involved.
     */
    private val comp = QrScannerComp(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
    private val results = mutableListOf<String>()
    private val owner = Owner()

    /**
     * A LifecycleOwner whose registry the test moves by hand, to start the camera and to tear it
     * down.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun tearDown() {
        // LifecycleRegistry refuses to move straight from INITIALIZED to DESTROYED. The gallery
        // test never starts the owner, so only a started owner is destroyed.
        if (owner.registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            owner.registry.currentState = Lifecycle.State.DESTROYED
        }
        // The image is shared state, so it is cleared to keep one test's picture out of the next.
        CameraStandin.image = null
    }

    /** A white 300×300 PNG, with the QR code of text when given. */
    private fun png(text: String?): File {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // With no text, the matrix is null and every pixel below is white.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (y in 0 until 300) for (x in 0 until 300) {
            image.setRGB(x, y, if (matrix?.get(x, y) == true) 0x000000 else 0xffffff)
        }
        return folder.newFile().also { ImageIO.write(image, "png", it) }
    }

    /** Runs the main looper until the condition holds (the camera and the decoder work on threads). */
    private fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Unlike SdkTestHost.waitFor, this returns quietly on timeout, so the assertions after it
        // report the failure. That also lets it wait out a short window in which nothing should
        // happen.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startCamera() {
        comp.scanCallback = { results += it }
        owner.registry.currentState = Lifecycle.State.STARTED
        comp.startCamera(owner)
        // Reading camera fails until the camera is bound, so the first successful read ends the
        // wait.
        runUntil { runCatching { comp.camera }.isSuccess }
    }

    @Test
    fun cameraReportsTheQrOnlyWhileNotPaused() {
        // The picture is in place before binding, so the first frames already hold the QR.
        CameraStandin.image = png(QRIS).path
        // Pausing before the start makes the first detection be held rather than delivered.
        comp.pauseScan()
        startCamera()
        // A frame with the QR is found and held, but nothing reaches the callback while paused.
        runUntil { comp.status }
        assertEquals(true, comp.status)
        assertEquals(emptyList<String>(), results)

        comp.resumeScan()
        // Resuming delivers the held code exactly once.
        runUntil { results.size == 1 }
        assertEquals(listOf(QRIS), results)

        comp.pauseScan()
        // Half a second paused with no second delivery shows the pause holds while frames keep
        // arriving.
        runUntil(500) { results.size > 1 }
        assertEquals(1, results.size)
        comp.resumeScan()
        // After the next resume, a later frame is reported again.
        runUntil { results.size == 2 }
        assertEquals(listOf(QRIS, QRIS), results)
    }

    @Test
    fun galleryImageIsDecodedAndAnUnreadableFileGivesEmptyText() {
        comp.scanCallback = { results += it }
        // A picture without a QR invokes nothing; the detector answers in order, so once the QR
        // picture's text has arrived the blank one has been answered too.
        comp.scanImage(Uri.fromFile(png(null)))
        // The blank picture is queued first. If it produced any callback, the list would not equal
        // the single QR below.
        comp.scanImage(Uri.fromFile(png(QRIS)))
        runUntil { results.isNotEmpty() }
        assertEquals(listOf(QRIS), results)

        comp.scanImage(Uri.fromFile(folder.newFile().apply { writeText("not an image") }))
        // No wait is needed: the unreadable file's empty text is already in the list when
        // scanImage returns.
        assertEquals(listOf(QRIS, ""), results)
    }

    @Test
    fun torchTurnsOnAndOff() {
        startCamera()
        // as QrScanV2Fragment's flash button does it
        val flash = {
            comp.apply {
                // The toggle happens only when the bound camera reports a flash unit; otherwise
                // the state asserted below would not change.
                if (camera.cameraInfo.hasFlashUnit()) {
                    torchOn = !torchOn
                    camera.cameraControl.enableTorch(torchOn)
                }
            }
        }
        flash()
        assertEquals(TorchState.ON, comp.camera.cameraInfo.torchState.value)
        flash()
        assertEquals(TorchState.OFF, comp.camera.cameraInfo.torchState.value)
        // toggleTorch must give the same on and off sequence as the fragment's manual toggle.
        comp.toggleTorch()
        assertEquals(TorchState.ON, comp.camera.cameraInfo.torchState.value)
        comp.toggleTorch()
        assertEquals(TorchState.OFF, comp.camera.cameraInfo.torchState.value)
    }

    companion object {
        private const val QRIS = "00020101021126570011ID.DANA.WWW011893600915302259148102090225914810303UMI51440014ID.CO.QRIS.WWW0215ID10200176114730303UMI5204581253033605802ID5904Toko6013Kota Jakarta61051234062070703A0163044F2C"
    }
}
