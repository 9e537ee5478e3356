package com.jaldezo.qrissdk.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The SDK's own activity and navigation graph. The scanner's class is not compiled yet, so a plain
 * fragment takes its place; screens that return to it are checked by its back-stack entry.
 */
object SdkActivityHost {
    private const val SCANNER = "com.jaldezo.qrissdk.ui.qrscanner.QrScanV2Fragment"

    fun start(callbacks: FragmentManager.FragmentLifecycleCallbacks? = null): JaldeZoSdkMainActivity {
        val controller = Robolectric.buildActivity(JaldeZoSdkMainActivity::class.java)
        val fragments = controller.get().supportFragmentManager
        fragments.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == SCANNER) Fragment() else super.instantiate(classLoader, className)
        }
        callbacks?.let { fragments.registerFragmentLifecycleCallbacks(it, true) }
        return controller.setup().get()
    }

    fun navController(activity: JaldeZoSdkMainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The scanner is the only screen left and got this callback (J10 turns it into the listener call). */
    fun assertBackAtScanner(nav: NavController, callback: String) {
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.qrScanV2Fragment, nav.currentDestination?.id)
        assertEquals(callback, nav.currentBackStackEntry?.arguments?.getString("callback"))
        assertEquals(null, nav.previousBackStackEntry)
    }

    /** Share opened the "Kirim ke" chooser around a JPEG sent through MediaStore. */
    fun assertShareChooser(activity: JaldeZoSdkMainActivity) {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Kirim ke", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
