package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.ui.qrconfirmation.QrConfirmationViewModel

/**
 * Builds the payment-success text, with the amount in semibold and the rest in regular.
 */
object TransactionMessageFormatter {
    /**
     * Builds the success message for a QR payment.
     *
     * @param data    Event data containing the transaction amount
     * @param context Android context used to load font assets
     * @param payment The payment method used
     * @return A Spannable with different fonts for different parts of the message
     */
    fun buildSuccessMessage(
        data: EventData<QrConfirmationViewModel.ViewDataBundle>,
        context: Context,
        payment: PaymentMethod,
    ): Spannable {
        // Format the transaction amount (e.g., "Rp10.000")
        val amount = data.content?.transactionData!!.amount
        // Grouped with no decimals, then commas become dots, e.g. 10000.0 -> "10,000" ->
        // "Rp10.000". Uses the default locale, so the swap assumes a comma grouping separator.
        val formattedAmount = "Rp${"%1$,.0f".format(amount).replace(",", ".")}"

        // Load Inter SemiBold font from assets
        val fontBold = Typeface.createFromAsset(context.assets, "fonts/inter_semibold.ttf")

        // Load Inter Regular font from assets
        val fontRegular = Typeface.createFromAsset(context.assets, "fonts/inter_regular.ttf")

        // Build the message parts
        val part1 = "Transaksi sebesar " // String in Inter Regular
        val part2 = formattedAmount // Amount in Inter SemiBold
        // Only BALANCE gets the wallet wording. Every other method falls through to the Paylater
        // text.
        val part3 = when (payment) {
            PaymentMethod.BALANCE -> " menggunakan saldo ExampleWallet telah berhasil." // Rest in Inter Regular
            else -> " menggunakan Paylater telah berhasil." // Rest in Inter Regular
        }

        // Span offsets below come from the part lengths, so the parts must stay in this order.
        val text = part1 + part2 + part3
        val spannable = SpannableString(text)

        // Apply Inter Regular to the first part
        spannable.setSpan(
            FontSpan("", fontRegular),
            0,
            part1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // Apply Inter SemiBold ONLY to the amount (part2)
        spannable.setSpan(
            FontSpan("", fontBold),
            part1.length,
            part1.length + part2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // Apply Inter Regular to the rest
        spannable.setSpan(
            FontSpan("", fontRegular),
            part1.length + part2.length,
            part1.length + part2.length + part3.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // The three spans together cover the whole text.
        return spannable
    }
}
