/*
 * Resolves a ViewModelStore from an owner supplier. The owner is fetched again on every call
 * instead of being stored when the provider is built.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Retrieves the [ViewModelStore] from the provided [ViewModelStoreOwner]. */
internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
