/*
 * A FrameLayout that shows a back-camera preview with a focus overlay and runs ML Kit barcode
 * detection, limited to QR and Aztec, on each analysis frame. startCamera binds the preview and
 * analysis use cases. Each frame goes through processImage and handleBarcodes, and decoded raw
 * values reach scanCallback as strings. A frame that held a barcode is left open, so
 * KEEP_ONLY_LATEST sends no new frames until resumeScan closes it. status, paused and imageProxy
 * carry that state between the detection listeners and the public calls.
 */
package com.jaldezo.qrissdk.component.camera

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import unnamed.QrScannerViewBinding
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * QrScannerComp component to scan/reading qris (barcode) by using camera or gallery/file
 * */
class QrScannerComp(mContext: Context, attributeSet: AttributeSet) : FrameLayout(mContext, attributeSet) {
    private var binding: QrScannerViewBinding
    /**
     * A single-thread executor, so the analyzer hands over one frame at a time.
     */
    private var analysisExecutor: ExecutorService
    private val scannerOptions: BarcodeScannerOptions
    /**
     * Holds the latest analysis frame so resumeScan can release it.
     */
    private lateinit var imageProxy: ImageProxy
    /**
     * Set only by bindCamera, so toggleTorch throws until startCamera has bound the camera
     * successfully.
     */
    lateinit var camera: Camera
    var torchOn = false
    /**
     * Whether the most recent analyzed frame had at least one barcode. closeIfNotScanned reads it
     * to decide whether that frame is closed.
     */
    var status = false
    private var paused = false

    init {
        scannerOptions = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC
            )
            .build()
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = QrScannerViewBinding.inflate(inflater)
        // Puts the focus SurfaceView above the preview surface so the overlay is drawn on top of
        // the camera image.
        binding.focus.setZOrderMediaOverlay(true)
        analysisExecutor = Executors.newSingleThreadExecutor()
        addView(binding.root)
    }

    var scanCallback: ((String) -> Unit)? = null
    fun setOnResultCallback(callback: (String) -> Unit) {
        this.scanCallback = callback
    }

    /**
     * Decodes a picture file once with a detector that is closed when its task completes. It
     * ignores paused, so every barcode found reaches scanCallback. An unreadable file or a failed
     * detection sends "".
     */
    fun scanImage(uri: Uri) {
        try {
            val inputImage = InputImage.fromFilePath(context, uri)
            val detector = BarcodeScanning.getClient(scannerOptions)
            detector.process(inputImage)
                .addOnSuccessListener {
                    deliverBarcodes(it)
                }.addOnFailureListener {
                    onScanFailure(this, it)
                }.addOnCompleteListener {
                    detector.close()
                }
        } catch (ie: IOException) {
            ie.printStackTrace()
            // An empty string is the failure signal to the callback, the same value as
            // onScanFailure sends.
            scanCallback?.invoke("")
        }
    }

    /**
     * With KEEP_ONLY_LATEST, CameraX delivers no new frame until the current one is closed. After
     * a successful scan, analysis stays paused until this is called. It also ends pauseScan.
     */
    fun resumeScan() {
        paused = false
        // Guarded because resumeScan can run before any frame has arrived, when imageProxy is
        // still unset.
        if (::imageProxy.isInitialized) imageProxy.close()
    }

    /** Camera results stop reaching scanCallback until resumeScan. */
    fun pauseScan() {
        paused = true
    }

    fun toggleTorch() {
        // The flag flips even if camera is not bound yet, in which case the next line throws.
        torchOn = !torchOn
        camera.cameraControl.enableTorch(torchOn)
    }

    private fun deliverBarcodes(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            // One callback per barcode, with a null rawValue turned into "".
            scanCallback?.invoke(barcode.rawValue ?: "")
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun processImage(imageProxy: ImageProxy) {
        // Kept so resumeScan can close this frame later if it stays open after a detection.
        this.imageProxy = imageProxy
        val mediaImage = imageProxy.image
        // Throws if the proxy carries no media image. The rotation lets detection work on an
        // upright image.
        val image = InputImage.fromMediaImage(mediaImage!!, imageProxy.imageInfo.rotationDegrees)

        // A new detector client is created for every frame.
        var scanner = BarcodeScanning.getClient(scannerOptions)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                handleBarcodes(this, image, barcodes)
            }
            .addOnFailureListener { e ->
                onAnalyzeFailure(imageProxy, e)
            }
            .addOnCompleteListener {
                // Frames with a detection stay open here, which pauses analysis until
                // resumeScan is called.
                closeIfNotScanned(this, imageProxy, it)
            }
    }

    fun startCamera(lifecycleOwner: LifecycleOwner) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            bindCamera(cameraProviderFuture, this, lifecycleOwner)
        }, ContextCompat.getMainExecutor(context))
    }
    
    companion object {
        fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, comp: QrScannerComp, lifecycleOwner: LifecycleOwner) {
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(comp.binding.viewFinder.surfaceProvider)
            }

            // KEEP_ONLY_LATEST drops newer frames while one is still open, which is what lets an
            // unclosed frame pause scanning.
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetRotation(Surface.ROTATION_90)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalysis.setAnalyzer(comp.analysisExecutor) { analyzeFrame(comp, it) }

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clears earlier bindings, so calling startCamera again does not stack duplicate
                // use cases. A binding error is only logged, and camera then stays uninitialized.
                cameraProvider.unbindAll()
                val camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis)
                comp.camera = camera
            } catch (e: Exception) {
                Log.e("JaldeZo", e.toString())
            }
        }

        fun analyzeFrame(comp: QrScannerComp, imgProxy: ImageProxy) {
            comp.processImage(imgProxy)
        }

        fun handleBarcodes(comp: QrScannerComp, image: InputImage, barcodes: List<Barcode>) {
            // Set before the loop, because closeIfNotScanned reads it in the complete listener
            // that runs after this one.
            comp.status = barcodes.isNotEmpty()
            // Task completed successfully
            for (barcode in barcodes) {
                val screenWidth = comp.binding.focus.width
                val imageWidth = image.height
                val screenHeight = comp.binding.focus.height
                val imageHeight = image.width
                val boundingBox = barcode.boundingBox
                val left = boundingBox!!.left.toFloat()
                val top = boundingBox.top.toFloat()
                // whether the barcode origin lies in the upper-left quarter of the focus rectangle
                val withinHorizontal = if (left >= comp.binding.focus.focusRect.left && left <= comp.binding.focus.focusRect.right - comp.binding.focus.focusRect.width()/2) {
                    1
                } else {
                    -1
                }
                val withinVertical = if (top >= comp.binding.focus.focusRect.top && top <= comp.binding.focus.focusRect.bottom - comp.binding.focus.focusRect.height()/2) {
                    1
                } else {
                    -1
                }
                val valueType = barcode.valueType
                val rawValue = barcode.rawValue
                val displayValue = barcode.displayValue
                // paused only suppresses the callback. Because status is true, the frame still
                // stays open, so scanning halts until resumeScan.
                if (!comp.paused) comp.scanCallback?.invoke(barcode.rawValue ?: "")
            }
        }

        fun onScanFailure(comp: QrScannerComp, e: Exception) {
            e.printStackTrace()
            comp.scanCallback?.invoke("")
        }

        /**
         * Closes the failed frame so the camera can deliver the next one.
         */
        fun onAnalyzeFailure(imageProxy: ImageProxy, e: Exception) {
            e.printStackTrace()
            imageProxy.close()
        }

        fun closeIfNotScanned(comp: QrScannerComp, imageProxy: ImageProxy, task: Task<List<Barcode>>) {
            // For example, a frame with two codes sets status to true and stays open, while an
            // empty frame sets it to false and is closed, so the next frame arrives.
            if (!comp.status) {
                imageProxy.close()
            }
        }
    }
}
