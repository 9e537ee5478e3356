/*
 * Builds the transaction-detail view model from a shared QrisRepository and CacheAuth supplied
 * when the factory is created.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import unnamed.CacheAuth
import unnamed.QrisRepository

class QrisTransactionDetailViewModelFactory(
    private val qrService: QrisRepository,
    private val cacheAuth: CacheAuth
) :ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted, so every request yields a QrisTransactionDetailViewModel
        // cast unchecked to T.
        return QrisTransactionDetailViewModel(qrService, cacheAuth) as T
    }
}
