/*
 * Supplies the eligible-voucher variant of the apply-voucher screen. It re-issues the inquiry as
 * an ELIGIBLE request, turns the response into view data without the voucher already cached as
 * selected, and logs the screen's analytics events. The inquiry and mapping hooks override members
 * of LoproApplyVoucherViewModel, which decides when they run.
 */
package com.jaldezo.loprosdk.ui.applyvoucher

import androidx.lifecycle.SavedStateHandle

import com.jaldezo.loprosdk.client.dto.InquiryType
import com.jaldezo.loprosdk.client.dto.VoucherInquiryRequest
import com.jaldezo.loprosdk.client.dto.VoucherInquiryResponse
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ApLogAnalytic
import unnamed.CacheAuth
import unnamed.PromotionRepository
import unnamed.VoucherInquiryCall

class LoproApplyVoucherEligibleViewModel(
    private val savedStateHandle: SavedStateHandle = SavedStateHandle(),
    private val loproService: PromotionRepository = PromotionRepository(),
    private val cacheAuth: CacheAuth,
    private val apLogAnalytic: ApLogAnalytic
) : LoproApplyVoucherViewModel(savedStateHandle, cacheAuth){

    override suspend fun getVoucherResponseData(
        request: VoucherInquiryRequest
    ): VoucherInquiryResponse {
        // Copies every field from the incoming request but forces the inquiry type to ELIGIBLE.
        val eligibleRequest = VoucherInquiryRequest(
            request.page,
            request.size,
            request.merchantId,
            request.nns,
            request.totalPrice,
            InquiryType.ELIGIBLE,
            request.paymentMethod
        )

        // Runs the call on the repository's own dispatcher when it has one, and on IO otherwise.
        // The !! throws NullPointerException when the response body is null.
        return withContext(loproService.dispatcher ?: Dispatchers.IO) {
                VoucherInquiryCall(loproService, eligibleRequest)() }.body()!!
    }

    override suspend fun getVoucherData(inquiryResponse: VoucherInquiryResponse,
    ) : MutableList<LoproApplyVoucherViewData> {
        val voucherSelected = cacheAuth.getSelectedVoucher()

        // Drops the entry whose id equals the cached selected voucher's id, so the chosen voucher
        // is left out of this list.
        return inquiryResponse.content.filter {
            it.id != voucherSelected?.id
        }.map {
            LoproApplyVoucherViewData.from(it)
        }.toMutableList()
    }

    /**
     * The screen's events (list opened, item or detail tapped), with the product and the voucher
     * title when given.
     */
    fun sendApplyVoucherAnalytic(eventName: String, product: String? = null, voucherTitle: String? = null) =
        apLogAnalytic.logEvent(eventName, mapOf("product" to product, "voucher_name" to voucherTitle))

    /**
     * The bottom button: using the picked voucher, or going on without one when the button reads
     * the continue-without label.
     */
    fun sendBtnUsePromoClickedAnalytic(buttonLabel: String, continueWithoutVoucherLabel: String, voucherTitle: String?, product: String) =
        apLogAnalytic.logEvent(
            if (buttonLabel == continueWithoutVoucherLabel) "Lopro Lanjut Tanpa Promo Clicked" else "Lopro Pakai Promo Clicked",
            mapOf("product" to product, "voucher_name" to voucherTitle)
        )
}
