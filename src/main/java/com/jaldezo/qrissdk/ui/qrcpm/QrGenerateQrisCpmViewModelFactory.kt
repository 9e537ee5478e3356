/*
 * Gives the lifecycle framework a QrGenerateQrCpmViewModel built from the injected QrisRepository
 * and CacheAuth.
 */
package com.jaldezo.qrissdk.ui.qrcpm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.CacheAuth
import unnamed.QrisRepository

class QrGenerateQrisCpmViewModelFactory(private val qrService: QrisRepository, private val cacheAuth: CacheAuth) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class gets this view model, cast unchecked to T.
        return QrGenerateQrCpmViewModel(qrService, cacheAuth) as T
    }
}
