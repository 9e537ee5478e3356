package com.jaldezo.loprosdk.ui.applyvoucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ApLogAnalytic
import unnamed.CacheAuth
import unnamed.PromotionRepository

/**
 * Builds the not-eligible-voucher view model; it is only asked for that class. The analytics are
 * taken as the screen passes them, but this list sends its events through the eligible one.
 */
internal class LoproApplyVoucherNotEligibleViewModelFactory(
    private val repository: PromotionRepository,
    private val cacheAuth: CacheAuth,
    @Suppress("unused") private val apLogAnalytic: ApLogAnalytic
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoproApplyVoucherNotEligibleViewModel(loproService = repository, cacheAuth = cacheAuth) as T
    }
}
