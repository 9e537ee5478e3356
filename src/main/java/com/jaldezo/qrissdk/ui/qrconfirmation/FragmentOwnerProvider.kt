/*
 * Returns the Fragment it was constructed with on every invocation.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment

}
