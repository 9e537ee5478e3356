package unnamed

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * A generic Map carries every JSON number as Double: whole numbers are written back as longs
 * ("5", not "5.0"), so they parse into Int and Long fields.
 */
class DoubleToLongAdapter {
    @ToJson
    fun toJson(writer: JsonWriter, value: Double?) {
        if (value != null && value % 1 == 0.0) writer.value(value.toLong()) else writer.value(value)
    }
}
