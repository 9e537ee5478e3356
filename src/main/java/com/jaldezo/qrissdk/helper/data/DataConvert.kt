package com.jaldezo.qrissdk.helper.data

import androidx.annotation.Keep
import com.squareup.moshi.Moshi
import unnamed.DoubleToLongAdapter

@Keep
internal class DataConvert {

    inline fun <reified T : Any> toData(data: String): T? {
        // Empty input returns null instead of reaching the parser.
        if (data.isEmpty()) {
            return null
        }
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(T::class.java)
        return adapter.fromJson(data)
    }

    inline fun <reified T : Any> toData(data: Map<String, Any>): T? {
        // An empty map returns null without any conversion.
        if (data.isEmpty()) {
            return null
        }

        val moshi = Moshi
            .Builder()
            .add(DoubleToLongAdapter())
            .build()
        // The map is serialized to JSON and parsed back into T; only this path registers
        // DoubleToLongAdapter.
        val json = moshi.adapter(Map::class.java).toJson(data)
        val adapter = moshi.adapter(T::class.java)
        return adapter.fromJson(json)
    }

    inline fun <reified T : Any> toJson(data: T?): String {
        val moshi = Moshi
            .Builder()
            .build()
        val adapter = moshi.adapter(T::class.java)
        return adapter.toJson(data)
    }
}
