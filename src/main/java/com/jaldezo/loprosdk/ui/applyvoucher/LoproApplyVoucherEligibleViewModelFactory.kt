package com.jaldezo.loprosdk.ui.applyvoucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ApLogAnalytic
import unnamed.CacheAuth
import unnamed.PromotionRepository

/**
 * Builds the eligible-voucher view model over the given repository, cache and analytics; it is
 * only asked for that class.
 */
class LoproApplyVoucherEligibleViewModelFactory(
    private val repository: PromotionRepository,
    private val cacheAuth: CacheAuth,
    private val apLogAnalytic: ApLogAnalytic
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoproApplyVoucherEligibleViewModel(loproService = repository, cacheAuth = cacheAuth, apLogAnalytic = apLogAnalytic) as T
    }
}
