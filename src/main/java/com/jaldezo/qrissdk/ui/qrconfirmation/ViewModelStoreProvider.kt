/*
 * Calls the owner producer on each invocation and returns that owner's ViewModelStore.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
