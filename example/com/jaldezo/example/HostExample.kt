package com.jaldezo.example

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.helper.EventType
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.JaldeZoQrisListener
import com.jaldezo.qrissdk.helper.data.JaldeZoQrisAuth
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The README's start: a host app opens the QRIS SDK (under Robolectric, against the backend
 * stand-in), prints what the SDK's first screen shows, taps its back button and prints the
 * listener's callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    class HostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            JaldeZoQris.setup("standin-sdk-token", JaldeZoQris.Build.SIT, false, true)
            JaldeZoQris.execute(JaldeZoQrisAuth(this, "standin-auth-token", object : JaldeZoQrisListener {
                override fun onComplete(type: EventType) = println("callback: onComplete($type)")
                override fun onFailed() = println("callback: onFailed")
                override fun onForbidden() = println("callback: onForbidden")
                override fun onCancel() = println("callback: onCancel")
                override fun onProcessing() = println("callback: onProcessing")
                override fun onShowHistory() = println("callback: onShowHistory")
                override fun onUnregisteredPaylaterAccount() = println("callback: onUnregisteredPaylaterAccount")
                override fun onPaylaterWrongPinAccountLocked() = println("callback: onPaylaterWrongPinAccountLocked")
            }))
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun run() {
        StandIn.start()
        val host = Robolectric.buildActivity(HostActivity::class.java).also {
            shadowOf(it.get().application).grantPermissions(Manifest.permission.CAMERA)
        }.setup().get()
        val sdk = Robolectric.buildActivity(JaldeZoSdkMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("SDK screen: " + visibleTexts(sdk.window.decorView).joinToString(" | "))
        sdk.findViewById<View>(com.jaldezo.qrissdk.R.id.btnBack).performClick()
        println("SDK finished: ${sdk.isFinishing}")
    }
}
