/*
 * Returns the fragment's argument bundle on demand and throws IllegalStateException instead of
 * returning null when no arguments were set.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Retrieves the [Bundle] arguments of the provided [Fragment]. */
internal class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
