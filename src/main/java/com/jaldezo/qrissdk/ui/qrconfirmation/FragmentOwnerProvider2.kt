/*
 * Hands back the Fragment given at construction each time it is invoked.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.fragment.app.Fragment

class FragmentOwnerProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment

}
