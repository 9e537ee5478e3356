package com.jaldezo.qrissdk.helper

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.helper.data.JaldeZoQrisAuth
import unnamed.CacheAuth

@Keep
object JaldeZoQris {
    private var isSetup = false

    /**
     * Cobrand flag, false when running inside the JaldeZo apps
     */
    internal var isCobrand = true

    /**
     * Listener for the QRIS flow callbacks
     */
    var listener : JaldeZoQrisListener? = null

    /**
     * Paylater flag
     */
    @get:JvmName("paylaterFlag") @set:JvmName("paylaterFlag")
    var isPaylater = true

    /**
     * Paylater 'on us' flag
     */
    var paylaterOnUs = false

    /**
     * Paylater 'off us' flag
     */
    var paylaterOffUs = false

    /**
     * Apply voucher enable flag
     */
    var applyVoucherEnable = false

    /**
     * Show own QR (QRIS CPM) enable flag
     */
    var qrisCpmEnable = false

    /**
     * Snap flag
     */
    @get:JvmName("snapFlag")
    var isSnap = true

    val sdkConfig get() = SdkConfig

    /**
     * Cache read by the screens a host adds to its own graph (CashInTopUpFragment); the host sets
     * it before showing them
     */
    lateinit var cacheAuth: CacheAuth

    fun isCobrand() = isCobrand

    fun setCobrand(cobrand: Boolean) { isCobrand = cobrand }

    fun isSnap() = isSnap

    fun isPaylater() = isPaylater

    fun setPaylater(paylater: Boolean) { isPaylater = paylater }

    /**
     * Execute data
     * @param jaldeZoQrisAuth
     */
    fun execute(jaldeZoQrisAuth: JaldeZoQrisAuth) {
        // setup must first succeed with a non-empty token and build type, otherwise this throws.
        if (isSetup) {
            // A null context fails here with NullPointerException.
            val context: Context = jaldeZoQrisAuth.context!!
            setCoBrand(context)
            listener = jaldeZoQrisAuth.listener
            // A null isSnap becomes false here, although the JaldeZoQrisAuth default is true.
            isSnap = jaldeZoQrisAuth.isSnap ?: false

            // A null token is stored as an empty string.
            SdkConfig.authorizationToken = jaldeZoQrisAuth.authorizationToken ?: ""

            val intent = Intent(context, JaldeZoSdkMainActivity::class.java)
            context.startActivity(intent)
        } else {
            throw Exception("JaldeZo QRIS need to be setup")
        }
    }

    fun setCoBrand(context: Context) {
        val packageName = context.packageName
        val logMessage = "Package --> $packageName"
        Log.i("JaldeZo", logMessage)
        // isCobrand is false only for the two JaldeZo package names, compared ignoring case.
        isCobrand = !packageName.equals(
            "com.ada.astrapayupdate",
            ignoreCase = true
        ) && !packageName.equals(
            "com.ada.jaldezo",
            ignoreCase = true
        )
    }

    /**
     * Setup paylater function & cobrand
     * @param sdkToken
     * @param buildType
     * @param paylaterEnable
     */
    fun setup(sdkToken:String, buildType:String, paylaterEnable: Boolean = false, paylaterComponentSwitcher:Boolean = true){
        // These values are written even when validation below fails.
        SdkConfig.sdkToken = sdkToken
        SdkConfig.buildType = buildType
        SdkConfig.paylaterComponentEnabled = paylaterComponentSwitcher

        // An empty argument leaves isSetup as it was, so an earlier successful setup still counts.
        if (sdkToken.isNotEmpty() && buildType.isNotEmpty()) {
            isSetup = true
        }
    }

    /**
     * Build function
     */
    @Keep
    object Build{
        const val SIT = "SIT"
        const val UAT = "UAT"
        const val PROD = "PROD"
    }

    /**
     * Sdkconfig function
     */
    object SdkConfig{
        /**
         * All values stay empty until setup or execute fills them.
         */
        var sdkToken = ""
        var authorizationToken = ""
        var buildType = ""
        var extraValue = ""
        var paylaterComponentEnabled = false
    }
}
