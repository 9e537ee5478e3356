/*
 * Holds one voucher as parcelable display data, copied field by field from a VoucherApply by
 * from(), with mutable fields for selection state, cashback text, thumbnail and payment methods.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.viewdata

import android.os.Parcelable
import com.jaldezo.loprosdk.client.dto.BenefitType
import com.jaldezo.loprosdk.client.dto.VoucherApply
import com.jaldezo.qrissdk.enums.PaymentMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoproApplyVoucherViewData(
    val id: Int,
    val couponCode: String,
    val benefitType: BenefitType,
    val title: String,
    val description: String,
    val termAndCondition: String,
    val redemptionValue: Double,
    val redemptionValueFormatted: String,
    val maxRedemptionInfo: String,
    val minTransactionInfo: String,
    var cashbackInfo: String? = "",
    var countSelected: Int? = 0,
    var isSelected: Boolean = false,
    var imageThumbnail: String,
    var paymentMethodInfo: List<PaymentMethod>
) : Parcelable {
    companion object {
        fun from(source: VoucherApply): LoproApplyVoucherViewData {
            return LoproApplyVoucherViewData(
                id = source.id,
                couponCode = source.couponCode,
                benefitType = source.benefitType,
                title = source.title,
                description = source.description,
                termAndCondition = source.termAndCondition,
                redemptionValue = source.redemptionValue ?: 0.0,
                redemptionValueFormatted = source.redemptionValueFormatted ?: "",
                maxRedemptionInfo = source.maxRedemptionInfo,
                minTransactionInfo = source.minTransactionInfo,
                imageThumbnail = source.imageUrl ?: "",
                paymentMethodInfo = source.paymentMethodInfo
            )
        }
    }
}
