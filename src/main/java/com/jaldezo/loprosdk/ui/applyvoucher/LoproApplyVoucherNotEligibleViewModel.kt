/*
 * Fetches the vouchers the user is not eligible for, for the apply-voucher screen. It copies the
 * base view model's request with the inquiry type forced to NOT_ELIGIBLE, runs the inquiry on the
 * repository's dispatcher, and maps each returned item to view data; the base class calls these
 * two overrides in that order.
 */
package com.jaldezo.loprosdk.ui.applyvoucher

import androidx.lifecycle.SavedStateHandle
import com.jaldezo.loprosdk.client.dto.InquiryType
import com.jaldezo.loprosdk.client.dto.VoucherInquiryRequest
import com.jaldezo.loprosdk.client.dto.VoucherInquiryResponse
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CacheAuth
import unnamed.PromotionRepository
import unnamed.VoucherInquiryCall

internal class LoproApplyVoucherNotEligibleViewModel(
    private val savedStateHandle: SavedStateHandle = SavedStateHandle(),
    private val loproService: PromotionRepository = PromotionRepository(),
    private val cacheAuth: CacheAuth
) : LoproApplyVoucherViewModel(savedStateHandle, cacheAuth) {

    override suspend fun getVoucherResponseData(request: VoucherInquiryRequest): VoucherInquiryResponse {
        // The incoming request carries no inquiry type, so a copy is built that keeps page, size
        // and the other filters and adds NOT_ELIGIBLE.
        val requestWithType = VoucherInquiryRequest(
            page = request.page,
            size = request.size,
            merchantId = request.merchantId,
            nns = request.nns,
            totalPrice = request.totalPrice,
            couponInquiryType = InquiryType.NOT_ELIGIBLE,
            paymentMethod = request.paymentMethod
        )

        // Falls back to Dispatchers.IO when the repository supplies no dispatcher; a null body
        // makes the !! throw, which ends the caller's coroutine in its exceptionHandler.
        return withContext(loproService.dispatcher ?: Dispatchers.IO) {
            VoucherInquiryCall(loproService, requestWithType).invoke()
        }.body()!!
    }

    override suspend fun getVoucherData(inquiryResponse: VoucherInquiryResponse): List<LoproApplyVoucherViewData> {
        return inquiryResponse.content.map {
            LoproApplyVoucherViewData.from(it)
        }
    }


}
