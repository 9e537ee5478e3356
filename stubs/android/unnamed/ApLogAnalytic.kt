package unnamed

import android.content.Context
import android.util.Log

/**
 * Stand-in for the host apps' analytics service, which can't be had here: it only logs each
 * event with its parameters.
 */
class ApLogAnalytic(private val context: Context) {
    fun logEvent(eventName: String, parameters: Map<String, Any?> = emptyMap()) {
        Log.i("ApLogAnalytic", "${context.packageName}: $eventName $parameters")
    }
}
