/*
 * Gives the lifecycle framework a QrConfirmationViewModel built from the injected QrService,
 * CacheAuth and ApLogAnalytic.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ApLogAnalytic
import unnamed.CacheAuth
import unnamed.QrService

class QrConfirmationsViewModelFactory(private val qrService: QrService, private val cacheAuth: CacheAuth, private val apLogAnalytic: ApLogAnalytic): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so this same view model type is returned whatever class is
        // requested.
        return QrConfirmationViewModel(qrService, cacheAuth, apLogAnalytic) as T
    }
}
