/*
 * Hands out a fragment's arguments Bundle on request, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment ${fragment} has null arguments"
        )
    }
}
