/*
 * Zero-argument callback that does nothing, usable wherever a () -> Unit is required.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

private object EmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
