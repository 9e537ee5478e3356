package com.jaldezo.qrissdk.component.camera

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Transparent overlay placed above the camera preview. focusRect holds the area that QrScannerComp
 * compares barcode positions against.
 */
class CameraFocus(context: Context, attributeSet: AttributeSet): SurfaceView(context, attributeSet) {
    val focusRect = RectF()
    init {
        this.holder.setFormat(PixelFormat.TRANSPARENT)
        this.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                val r = Rect()
                r.left = 0
                r.top = height
                r.right = width
                r.bottom = 0
                // Locking and posting without drawing leaves the surface fully transparent after
                // each resize. lockCanvas gives null when the surface is not ready; then there is
                // nothing to post.
                val canvas = holder.lockCanvas()
                println("OVERLAY FOCUS, SCREEN: width:$width height:$height, FOCUS-> LEFt: ${focusRect.left} TOP:${focusRect.top} r:${focusRect.right} b:${focusRect.bottom}")
                if (canvas != null) holder.unlockCanvasAndPost(canvas)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }

        })
    }

}
