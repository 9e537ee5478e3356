package com.jaldezo.qrissdk.ui.qrpaylatertenor

import androidx.fragment.app.Fragment

/** Provides the given [Fragment] as its own [ViewModelStoreOwner]. */
internal class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so view models are scoped to it.
     */
    override fun invoke(): Fragment = fragment
}
