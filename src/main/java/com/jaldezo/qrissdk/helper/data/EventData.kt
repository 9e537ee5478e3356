package com.jaldezo.qrissdk.helper.data

/**
 * Callers name the payload after what it carries (data, isSufficient, targetData, action); each
 * is the content.
 */
open class EventData<out T>(
    val message: String? = "OK",
    content: T? = null,
    data: T? = null,
    isSufficient: T? = null,
    targetData: T? = null,
    action: T? = null
) {
    val content: T? = content ?: data ?: isSufficient ?: targetData ?: action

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
