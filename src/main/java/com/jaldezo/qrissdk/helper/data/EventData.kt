package com.jaldezo.qrissdk.helper.data

open class EventData<out T>(val message: String = "OK", val content: T? = null) {
    private var hasBeenHandled = false

    /**
     * Returns true only on the first call; every later call returns false.
     */
    fun getContentIfNotHandled(): Boolean {
        if (hasBeenHandled) {
            return false
        } else {
            hasBeenHandled = true
            return true
        }
    }

}
