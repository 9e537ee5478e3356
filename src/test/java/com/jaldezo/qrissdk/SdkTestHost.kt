package com.jaldezo.qrissdk

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jaldezo.qrissdk.helper.EventType
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.JaldeZoQrisListener
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmRequestDto
import com.jaldezo.qrissdk.client.dto.cpm.TypeCpm
import com.jaldezo.qrissdk.helper.data.JaldeZoQrisAuth
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import unnamed.BadRequestException
import unnamed.QrClientProvider
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The host's part in the SDK tests: setup and execute with a recording listener, QR pictures. */
object SdkTestHost {
    val events = mutableListOf<String>()

    val listener = object : JaldeZoQrisListener {
        override fun onComplete(type: EventType) { events += "onComplete($type)" }
        override fun onFailed() { events += "onFailed" }
        override fun onForbidden() { events += "onForbidden" }
        override fun onCancel() { events += "onCancel" }
        override fun onProcessing() { events += "onProcessing" }
        override fun onShowHistory() { events += "onShowHistory" }
        override fun onUnregisteredPaylaterAccount() { events += "onUnregisteredPaylaterAccount" }
        override fun onPaylaterWrongPinAccountLocked() { events += "onPaylaterWrongPinAccountLocked" }
    }

    private var running: ActivityController<JaldeZoSdkMainActivity>? = null

    /**
     * Runs the SDK as a host does, against a fresh backend stand-in, and waits for the cobrand
     * features to arrive (QRIS_CPM [cpm], the earlier flag the opposite); returns its activity.
     * The previous run's activity is destroyed first.
     */
    fun launch(paylaterComponent: Boolean = true, cpm: Boolean = true): JaldeZoSdkMainActivity {
        running?.pause()?.stop()?.destroy()
        StandIn.start().reset()
        JaldeZoQris.qrisCpmEnable = !cpm
        JaldeZoQris.setup("standin-sdk-token", JaldeZoQris.Build.SIT, false, paylaterComponent)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        JaldeZoQris.execute(JaldeZoQrisAuth(host, "standin-auth-token", listener))
        val intent = shadowOf(host).nextStartedActivity
        running = Robolectric.buildActivity(JaldeZoSdkMainActivity::class.java, intent).setup()
        waitFor { JaldeZoQris.qrisCpmEnable == cpm }
        events.clear()
        return running!!.get()
    }

    /** The running SDK activity destroyed and created again from its saved state, as on rotation. */
    fun recreate(): JaldeZoSdkMainActivity = running!!.recreate().get()

    /**
     * The stand-in's data for its next start or reset: data.properties with [from] replaced by
     * [to]. The caller clears the "standin.data" property afterwards.
     */
    fun standInData(from: String, to: String) {
        val data = File.createTempFile("standin", ".properties")
        data.writeText(File("stubs/backend/standin/data.properties").readText().replace(from, to))
        System.setProperty("standin.data", data.path)
    }

    /** Three wrong PINs straight to the backend, then waits out a one-second temporary lock. */
    fun spendTemporaryPinLock() {
        repeat(3) {
            try {
                runBlocking { QrClientProvider.createQrClient().generateQrCpm(QrisCpmRequestDto(TypeCpm.GENERATE, "000000")) }
            } catch (e: BadRequestException) {
            }
        }
        Thread.sleep(1100)
    }

    /** The bottom sheet or dialog fragment of type [T] once it is visible. */
    inline fun <reified T : Fragment> JaldeZoSdkMainActivity.visibleSheet(): T {
        var found: T? = null
        waitFor { found = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isVisible }; found != null }
        return found!!
    }

    /** The last shown dialog that passes [check], once it shows. */
    fun dialogShowing(what: String = "the dialog", check: (Dialog) -> Boolean): Dialog {
        var found: Dialog? = null
        waitFor(what = what) { found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && check(it) }; found != null }
        return found!!
    }

    /** An info sheet (ModuleDlgSheetInfoWithTitle) showing [heading] as its heading. */
    fun infoSheet(heading: String): Dialog =
        dialogShowing("the sheet $heading") { it.findViewById<TextView>(R.id.subtitleText)?.text?.toString() == heading }

    /** A pop-up (DialogPopUp) with its description. */
    fun popUp(): Dialog = dialogShowing("the pop-up") { it.findViewById<View>(R.id.lblDescDialogCustom) != null }

    /** Taps [pin] on the PIN keypad inside this view. */
    fun View.typePin(pin: String) {
        val keys = listOf(R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine)
        pin.forEach { findViewById<View>(keys[it - '0']).performClick() }
    }

    fun Dialog.typePin(pin: String) = window!!.decorView.typePin(pin)

    fun JaldeZoSdkMainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** Idles the main looper until the condition holds (the network and decoding run on other threads). */
    fun waitFor(seconds: Int = 20, what: String = "the condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun qrImage(text: String): File = File.createTempFile("qrcode", ".png").also { file ->
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(image, "png", file)
    }

    /** Taps the gallery button and answers the picker with the picture. */
    fun JaldeZoSdkMainActivity.pickFromGallery(picture: File) {
        findViewById<android.view.View>(R.id.layoutGalery).performClick()
        val pick = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }
}
