/*
 * Shows a full-screen result dialog in one of three looks: success with merchant name and date,
 * processing, or failure. All three share one dialog, one view binding and two buttons. Each show
 * method first sets which single icon is visible, then fills the texts, then replaces both button
 * listeners so that a tap runs its callback and then closes the dialog. setFirstButton and
 * setSecondButton set label and visibility independently, and no show method resets what they set.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.ui.qrconfirmation.QrConfirmationViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ResultDialog(val context: Context) {
    /**
     * Key searched for among the transaction detail entries to find the merchant name.
     */
    val merchantNameKey = "merchantName"
    val dialog: Dialog? = Dialog(context, R.style.Theme_JaldeZo_Sdk)
    val binding = DlgInfoFullscreenBinding.inflate(LayoutInflater.from(context))

    init {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
    }

    fun setFirstButton(enabled: Boolean, title: String) {
        binding.buttonOkFirst.text = title
        if (enabled) {
            binding.buttonOkFirst.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it is hidden.
            binding.buttonOkFirst.visibility = View.INVISIBLE
        }
    }

    fun setSecondButton(enabled: Boolean, title: String) {
        binding.buttonOkSecond.text = title
        if (enabled) {
            binding.buttonOkSecond.visibility = View.VISIBLE
        } else {
            binding.buttonOkSecond.visibility = View.INVISIBLE
        }
    }

    fun showTransactionResult(
        title: String,
        detail: Spannable,
        transactionData: EventData<QrConfirmationViewModel.ViewDataBundle>,
        onFirstClick: (() -> Unit)?,
        onSecondClick: (() -> Unit)?
    ) {
        binding.imgIconSuccess.visibility = View.VISIBLE
        binding.imgIconFail.visibility = View.GONE
        binding.imgIconProcessing.visibility = View.GONE
        binding.labelTitle.text = title
        binding.labelDescription.text = detail
        // content is asserted non-null and throws NullPointerException when the event holds none.
        // Every matching entry is written, so with duplicate keys the last one wins. With no
        // match, the label keeps its previous text.
        transactionData.content!!.transactionDetailData.forEach {
            if (merchantNameKey == it.key) binding.labelMerchantName.text = it.value
        }

        // Reformat the raw timestamp for display; the raw value is kept if it cannot be parsed
        var dateTime = transactionData.content.transactionData.dateTime
        val customFormat = "dd MMM yyyy ${context.getString(R.string.jaldezo_sdk_bullet)} HH:mm:ss"
        // Parsing and formatting both use the Indonesian locale, so month abbreviations are
        // rendered in Indonesian.
        val bahasaIndonesia = Locale("id", "ID")
        // Input must follow yyyy-MM-dd HH:mm:ss; the output pattern above puts the bullet string
        // resource between the date and the time.
        val fSource = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", bahasaIndonesia)

        try {
            val dateSource = fSource.parse(dateTime)
            val fDest = SimpleDateFormat(customFormat, bahasaIndonesia)
            // parse throws instead of returning null on bad input, so the assertion holds whenever
            // this line is reached.
            dateTime = fDest.format(dateSource!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        binding.labelTransactionDate.text = dateTime
        // Listeners are replaced on every show call, so only the latest callbacks fire. Each
        // callback runs before the dialog closes.
        binding.buttonOkFirst.setOnClickListener {
            onFirstClick?.invoke()
            dismissDialog()
        }
        binding.buttonOkSecond.setOnClickListener {
            onSecondClick?.invoke()
            dismissDialog()
        }
        dialog?.show()
    }

    fun showSpannableResult(
        title: String,
        detail: Spannable,
        onFirstClick: (() -> Unit)?,
        onSecondClick: (() -> Unit)?
    ) {
        binding.imgIconSuccess.visibility = View.GONE
        binding.imgIconFail.visibility = View.GONE
        binding.imgIconProcessing.visibility = View.VISIBLE
        binding.labelTitle.text = title
        binding.labelDescription.text = detail
        // showTransactionResult never sets this visibility, so on a reused instance the merchant
        // block stays hidden after this method or showTextResult has run.
        binding.layoutMerchantInfo.visibility = View.GONE
        binding.buttonOkFirst.setOnClickListener {
            onFirstClick?.invoke()
            dismissDialog()
        }
        binding.buttonOkSecond.setOnClickListener {
            onSecondClick?.invoke()
            dismissDialog()
        }
        dialog?.show()
    }

    fun showTextResult(
        title: String,
        detail: String,
        onFirstClick: (() -> Unit)?,
        onSecondClick: (() -> Unit)?
    ) {
        binding.imgIconSuccess.visibility = View.GONE
        // Failure look: only the fail icon is visible, and the date and merchant fields are not
        // touched.
        binding.imgIconFail.visibility = View.VISIBLE
        binding.imgIconProcessing.visibility = View.GONE
        binding.labelTitle.text = title
        binding.labelDescription.text = detail
        binding.layoutMerchantInfo.visibility = View.GONE
        binding.buttonOkFirst.setOnClickListener {
            onFirstClick?.invoke()
            dismissDialog()
        }
        binding.buttonOkSecond.setOnClickListener {
            onSecondClick?.invoke()
            dismissDialog()
        }
        dialog?.show()
    }

    /**
     * Both calls are made; cancel also notifies any cancel listener set on the dialog, which
     * dismiss alone would not.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog?.cancel()
    }
}
