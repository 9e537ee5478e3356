package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.jaldezo.usersdk.util.ApOtpHelper

/**
 * Receives the SMS Retriever's SMS_RETRIEVED broadcast (sent by Play services once an SMS ending
 * with the app hash arrives) and hands on the first six-digit code of the message.
 */
class SmsBroadcastReceiver(private val onOtpReceived: (String) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val otp = ApOtpHelper.getOtpValue(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty())
            if (otp.isNotEmpty()) onOtpReceived(otp)
        }
    }
}
