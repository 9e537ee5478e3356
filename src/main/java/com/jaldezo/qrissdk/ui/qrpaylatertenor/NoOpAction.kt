package com.jaldezo.qrissdk.ui.qrpaylatertenor

/** No-op action used as a default empty callback. */
internal object NoOpAction : () -> Unit {
    /**
     * Left empty on purpose, so it can be passed instead of null.
     */
    override fun invoke() {
        // no-op
    }
}
