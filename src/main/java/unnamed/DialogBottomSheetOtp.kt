/*
 * Shows a bottom sheet that puts the given phone number into a formatted line and forwards the two
 * button taps to a Listener. The dialog is held in dlg so that dismiss, called by the listener or
 * the host, can close it and drop the reference.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaldezo.qrissdk.R

/**
 * The sheet where the user picks how the OTP is resent: WhatsApp or SMS.
 */
class DialogBottomSheetOtp {
    private var dlg: BottomSheetDialog? = null

    interface Listener {
        fun onClickWhatsApp()
        fun onClickSms()
    }

    fun show(context: Context, listener: Listener, phoneNumber: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_otp, null, false)
        // phoneNumber is passed as the format argument of the string resource.
        view.findViewById<TextView>(R.id.tvOtpChoosePhoneNumber).text =
            context.getString(R.string.jaldezo_sdk_otp_choose_phone_number, phoneNumber)
        view.findViewById<TextView>(R.id.btnOtpWhatsapp).setOnClickListener { listener.onClickWhatsApp() }
        view.findViewById<TextView>(R.id.btnOtpSms).setOnClickListener { listener.onClickSms() }
        dlg = BottomSheetDialog(context, R.style.BottomSheetDialogTheme).apply {
            setContentView(view)
            show()
        }
    }

    fun dismiss() {
        dlg?.dismiss()
        dlg = null
    }
}
