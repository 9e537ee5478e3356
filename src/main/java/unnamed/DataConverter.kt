/*
 * Converts JSON text and string-keyed maps into Kotlin objects, and objects back into JSON, all
 * through Moshi with a new Moshi instance built on each call. The map path writes the map out as
 * JSON, with whole-number doubles written as integers, and then parses that text into the target
 * type. The remaining methods only forward to toData or toJson.
 */
package unnamed

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@Keep
class DataConverter {

    /**
     * T::class.java carries no type arguments of T, so a generic target is read through the
     * adapter for its raw class.
     */
    inline fun <reified T : Any> toData(data: String): T? {
        // Empty input returns null instead of reaching the parser.
        if (data.isEmpty()) {
            return null
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(T::class.java)
        return adapter.fromJson(data)
    }

    inline fun <reified T : Any> toData(data: Map<String, Any>): T? {
        // An empty map returns null without any conversion.
        if (data.isEmpty()) {
            return null
        }

        // Example: a map holding amount = 5.0 is written as {"amount":5} and can then fill an Int
        // field, while 5.5 is written as 5.5.
        val moshi = Moshi
            .Builder()
            .add(DoubleToLongAdapter())
            .add(KotlinJsonAdapterFactory())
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
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(T::class.java)
        return adapter.toJson(data)
    }

    inline fun <reified T : Any> convert(data: String): T? = toData(data)

    inline fun <reified T : Any> convert(data: T): String = toJson(data)

    inline fun <reified T : Any> fromClassEntityToJson(data: T?): String = toJson(data)

    inline fun <reified T : Any> transactionDataStringToObject(data: String): T? = toData(data)

    inline fun <reified T : Any> getParsedJsonObject(data: String): T? = toData(data)

    fun convertResultToBadRequest(data: String): BadRequestResponse? = toData(data)
}
