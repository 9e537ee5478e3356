package com.jaldezo.usersdk.ui.otp.component

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

/**
 * The WhatsApp OTP is read from its notification by the host app's notification listener, which
 * relays it to OtpFragment as the local broadcast "com.jaldezo.otpreader.action".
 */
object ApOtp {
    /**
     * Without notification access the settings screen to grant it opens; the resend goes out
     * either way, since the code can still be typed in.
     */
    fun checkPermissionListenerWhatsAppNotification(fragment: Fragment, onChecked: () -> Unit) {
        val context = fragment.requireContext()
        if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)) {
            fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
        onChecked()
    }
}
