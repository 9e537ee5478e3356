package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import unnamed.CacheAuth
import unnamed.QrService

/**
 * Builds a QrisTransactionDetailViewModel whatever modelClass is asked for; only use it with that
 * class.
 */
class QrisTransactionDetailViewModelFactory(
    private val qrService: QrService,
    private val cacheAuth: CacheAuth
) :ViewModelProvider.Factory{
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return QrisTransactionDetailViewModel(qrService, cacheAuth) as T
    }
}
