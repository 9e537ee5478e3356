/*
 * Builds a QrScanViewModel from the repository, auth cache and analytics dependencies it holds,
 * handing the same three instances to each view model it creates.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ApLogAnalytic
import unnamed.CacheAuth
import unnamed.QrisRepository

class QrScanViewModelFactory(
    private val qrService: QrisRepository,
    private val cacheAuth: CacheAuth,
    private val apLogAnalytic: ApLogAnalytic
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return QrScanViewModel(qrService, cacheAuth, apLogAnalytic) as T
    }
}
