/*
 * Returns the ViewModelStore of whatever owner the producer gives back, asking the producer again
 * on every call.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
