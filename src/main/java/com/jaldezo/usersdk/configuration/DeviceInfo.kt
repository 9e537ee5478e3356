/*
 * Holds the device identity and location sent as request headers: cached values come from
 * CacheAuth preferences once at construction and OS and model data from Build, and as a Singleton
 * one instance serves every request.
 */
package com.jaldezo.usersdk.configuration

import android.os.Build
import unnamed.CacheAuth
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DeviceInfo @Inject constructor(private val cacheAuth: CacheAuth) {
    var id: String = ""
    var deviceModel: String = ""
    var osVersion: String = ""
    var fcmId: String = ""
    var latitude: String = ""
    var longitude: String = ""

    init {
        // The cached device data, under these keys of the pref file jaldezo_cache_auth.
        id = cacheAuth.preferences.getString("AdsId", "")!!
        fcmId = cacheAuth.preferences.getString("FcmId", "")!!
        latitude = cacheAuth.preferences.getString("Latitude", "")!!
        longitude = cacheAuth.preferences.getString("Longitude", "")!!
        // SDK_INT is the numeric API level, such as "34", not a release name.
        osVersion = Build.VERSION.SDK_INT.toString()

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker: with manufacturer "Acme", model "Acme X1" stays "Acme X1",
        // while model "X1" becomes "Acme X1".
        deviceModel = if (model.startsWith(manufacturer, ignoreCase = true)) {
            model
        } else {
            "$manufacturer $model"
        }
    }
}
