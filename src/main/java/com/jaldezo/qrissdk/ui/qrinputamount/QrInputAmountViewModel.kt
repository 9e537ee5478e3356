/*
 * Holds the state behind a QRIS amount-entry screen. Keypad presses build the amount and tip
 * strings, each press is checked against a transaction limit, and results go out as
 * EventData-wrapped LiveData values that the screen observes. validateInputAmountOrTips drives the
 * flow: it reads a field through validateTipOrAmount, recomputes percentage tips through
 * calculateTipsPercentage and calculateTotal, and reports the limit check through
 * validateLimitAmount. Percentage tips are written back into the shared qrData.tip.amount, which
 * validateTipOrAmount later reads as the tip input. validateTips and validateTipsType work from
 * the QR data alone, and setQrisConfirmationFragment picks the next screen from the SDK config.
 */
package com.jaldezo.qrissdk.ui.qrinputamount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.inquiry.TipType
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.ui.qrinputamount.viewdata.ValidationAmount
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.ErrorViewModel

class QrInputAmountViewModel : ErrorViewModel() {

    private val liveDataTotalAmount by lazy { MutableLiveData<EventData<Double>>() }
    val liveDataAmountLimitPreferred by lazy { MutableLiveData<EventData<ValidationAmount>>() }
    val liveDataAmountLimitClassic by lazy { MutableLiveData<EventData<ValidationAmount>>() }
    val liveDataTipsTypeNone by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveDataTipsTypeAny by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveDataTipsTypePercentage by lazy { MutableLiveData<EventData<String>>() }
    val liveDataTips by lazy { MutableLiveData<EventData<Double>>() }
    private val _liveOldQrisConfirmationFragment by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveOldQrisConfirmationFragment: LiveData<EventData<Boolean>>
        get() = _liveOldQrisConfirmationFragment

    private val _liveQrisConfirmationFragmentWithPaylaterComponent by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveQrisConfirmationFragmentWithPaylaterComponent: LiveData<EventData<Boolean>>
        get() = _liveQrisConfirmationFragmentWithPaylaterComponent

    /**
     * Holds digits only. It starts at "0", so a backspace on a single digit falls back to "0"
     * rather than an empty string.
     */
    var strInputAmount = "0"
    /**
     * Stays empty until a key is pressed for ANY tips. For FIXED and PERCENTAGE tips it is
     * overwritten from the QR data whenever validateTipOrAmount reads the tip.
     */
    var strInputTips = ""

    /**
     * Applies one keypad press to the amount (isAmount true) or tip field. An empty amount
     * means backspace; anything else is appended. The result is kept only if amount plus tip stays
     * within limit, so a press that would exceed it is dropped.
     */
    fun validateInputAmountOrTips(transactionData: InquiryViewData, amount: String, limit: Double, isAmount: Boolean){
        var input = validateTipOrAmount(isAmount, transactionData)
        // Example: "150" with an empty key gives "15", "5" with an empty key gives "0", and "150"
        // with key "0" gives "1500".
        input = if (amount.isEmpty() && input.isNotEmpty()){
            var shortened = input.substring(0, input.length - 1)
            if (shortened.isEmpty()) shortened = "0"
            shortened
        }else{
            "$input$amount"
        }

        val isPercentageTips = transactionData.qrData.tip?.type == TipType.PERCENTAGE
        if (isPercentageTips)
            // This uses the candidate input before the limit check. The call at the end of the
            // method recomputes from the stored amount, so after a rejected press the tip matches
            // what was kept.
            calculateTipsPercentage(transactionData, input)

        val valueAmount = try {
            // Dots are stripped before parsing, so "1.500" reads as 1500. Unparseable input counts
            // as 0.
            input.replace(".", "").toDouble()
        } catch (e:Exception) {
            e.printStackTrace()
            0.0
        }

        val valueOtherAmount = try {
            // The other field is read for the sum. With no tip type the !! throws and the catch
            // turns it into 0.0, so for a QR without tips only the amount is compared.
            validateTipOrAmount(!isAmount, transactionData).toDouble()
        } catch (e:Exception) {
            e.printStackTrace()
            0.0
        }
        // Example: with limit 2,000,000, amount "199999" and tip 0, key "9" gives 1,999,999, which
        // is kept. Another "9" gives 19,999,999, which fails, so strInputAmount stays "1999999".
        val isFulfill = (valueAmount + valueOtherAmount).compareTo(limit) <= 0
        if (isFulfill && isAmount) {
            strInputAmount = input
        } else if (isFulfill) {
            strInputTips = input
        }
        // This reports the stored value, so a rejected press shows the last accepted amount
        // together with isFulfill false.
        validateLimitAmount(limit, isFulfill, validateTipOrAmount(isAmount, transactionData))
        calculateTipsPercentage(transactionData, strInputAmount)
    }

    // Returns the current amount input, or the tip input (refreshed from the QR data for fixed/percentage tips)
    private fun validateTipOrAmount(isAmount: Boolean, transactionData: InquiryViewData): String {
        return if (isAmount) {
            strInputAmount
        } else {
            // The !! throws when the QR has no tip or no tip type.
            when (transactionData.qrData.tip?.type!!){
                TipType.FIXED, TipType.PERCENTAGE -> {
                    // BigDecimal.valueOf(2500.0).toString() gives "2500.0", which later parses
                    // back as a double.
                    strInputTips = (transactionData.qrData.tip?.amount?.let { BigDecimal.valueOf(it).toString() }).toString()
                }
                else -> {}
            }
            strInputTips
        }
    }

    /**
     * Throws unless tip.amount is set, and transactionAmount too when no amount is given.
     */
    private fun calculateTotal(transactionData: InquiryViewData, amount: Double = transactionData.qrData.transactionAmount!!) {
        liveDataTotalAmount.value = EventData(
            data = amount + transactionData.qrData.tip?.amount!!
        )
    }

    private fun calculateTipsPercentage(transactionData: InquiryViewData, inputAmount: String){
        if (transactionData.qrData.tip?.type == TipType.PERCENTAGE ){
            var tips = transactionData.qrData.tip?.amount ?: 0.0
            if (transactionData.qrData.tip?.type!! == TipType.PERCENTAGE){
                // Example: percentage 10 and input "15000" give 0.1 × 15000 = 1500.0000, stored as
                // 1500.0. Dividing by 100 always terminates, so the exact divide cannot throw.
                tips = (BigDecimal.valueOf(transactionData.qrData.tip!!.percentage!!).divide(BigDecimal(100)).multiply(BigDecimal.valueOf(inputAmount.toDouble()))).setScale(4, RoundingMode.HALF_UP).toDouble()
                // The tip is written back into the shared QR data, so the tip field and later
                // totals read this value.
                transactionData.qrData.tip!!.amount = tips
            }
            liveDataTips.value = EventData(
                data = tips
            )
            // The total uses the typed amount, not transactionAmount.
            calculateTotal(transactionData, inputAmount.toDouble())
        }
    }

    private fun validateLimitAmount(limit: Double, isFulfill: Boolean, value : String){
        // 2,000,000 is the Classic user limit
        if (limit.compareTo(2_000_000.0) == 0) {
            liveDataAmountLimitClassic.value = EventData(
                data = ValidationAmount(
                    isFulfill,
                    try {
                        // Groups thousands with no decimals and turns commas into dots, so
                        // "1500000" shows as "1.500.000" in a locale that groups with commas. A
                        // non-numeric value shows as "0".
                        String.format("%1\$,.0f", value.toDouble()).replace(",".toRegex(), ".")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0"
                    },
                    data = DialogPopUpViewData(
                        title = "Melebihi Limit",
                        desc = "Limit transaksi user Classic maximal Rp 2.000.000, upgrade dulu ke User Preferred yuk ",
                        image = R.drawable.jaldezo_sdk_icon_limit,
                        button = "Ubah Nominal"
                    )
                )
            )
        } else {
            // Any limit other than exactly 2,000,000 gets the Preferred dialog.
            liveDataAmountLimitPreferred.value = EventData(
                data = ValidationAmount(
                    isFulfill,
                    try {
                        String.format("%1\$,.0f", value.toDouble())
                            .replace(",".toRegex(), ".")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0"
                    },
                    data = DialogPopUpViewData(
                        title = "Melebihi Limit",
                        desc = "Limit transaksi QRIS, maximal Rp 10.000.000",
                        image = R.drawable.jaldezo_sdk_icon_limit,
                        button = "Ubah Nominal"
                    )
                )
            )
        }
    }

    /**
     * Computes the tip from the QR's own transactionAmount rather than from typed input. tip!!
     * throws when there is no tip, and a percentage tip also needs percentage and
     * transactionAmount set.
     */
    fun validateTips(transactionData: InquiryViewData) {
        var tips = transactionData.qrData.tip?.amount ?: 0.0
        if (transactionData.qrData.tip!!.type == TipType.PERCENTAGE){
            tips = (BigDecimal.valueOf(transactionData.qrData.tip!!.percentage!!).divide(BigDecimal(100)).multiply(BigDecimal.valueOf(transactionData.qrData.transactionAmount!!))).setScale(4, RoundingMode.HALF_UP).toDouble()
            transactionData.qrData.tip!!.amount = tips
        }

        liveDataTips.value = EventData(
            data = tips
        )
        // Relies on the default amount, transactionAmount, which must be non-null.
        calculateTotal(transactionData)
    }

    fun validateTipsType(transactionData: InquiryViewData) {
        // ANY posts true and NONE posts false. FIXED and a missing type post no type event.
        if (transactionData.qrData.tip?.type == TipType.ANY){
            liveDataTipsTypeAny.value  = EventData(
                data = true
            )
        }else if (transactionData.qrData.tip?.type == TipType.NONE){
            liveDataTipsTypeNone.value = EventData(
                data = false
            )
        }
        if (transactionData.qrData.tip?.type == TipType.PERCENTAGE){
            liveDataTipsTypePercentage.value = EventData(
                data = "Tip (${transactionData.qrData.tip?.percentage?.toInt()}%)"
            )
        }
    }

    /**
     * Posts exactly one of the two confirmation events, chosen by the paylaterComponentEnabled
     * flag in the SDK config.
     */
    fun setQrisConfirmationFragment() {
        if (!JaldeZoQris.sdkConfig.paylaterComponentEnabled) {
            _liveOldQrisConfirmationFragment.value = EventData(
                data = true
            )
        } else {
            _liveQrisConfirmationFragmentWithPaylaterComponent.value = EventData(
                data = true
            )
        }
    }
}
