/*
 * Builds and shows a Material bottom-sheet dialog with an optional icon, a heading, a message and
 * one button, then closes it when that button is tapped. The preset methods fill in icons and
 * string resources and pass them to show, which inflates the layout, fills its views and hands the
 * root view to createAndShowDialog. Each show call replaces both binding and dlg, and the button's
 * click listener reads dlg when it is tapped, so the stored dialog is the one it closes.
 */
package com.jaldezo.usersdk.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import com.jaldezo.qrissdk.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ActionButtonsBinding
import unnamed.setVisibleOrGone

class ModuleDlgSheetInfoWithTitle {
    /**
     * Set anew on each show call; it must be set before createAndShowDialog reads its root view.
     */
    private lateinit var binding: ActionButtonsBinding
    /**
     * Stays null until the first show call.
     */
    private var dlg: BottomSheetDialog? = null

    fun show(
        context: Context,
        @DrawableRes icon: Int?,
        title: String,
        message: String,
        btnFirstTitle: String,
        onBtnFirstClick: () -> Unit,
        onDialogCancel: (() -> Unit)? = null
    ) {
        binding = ActionButtonsBinding.inflate(LayoutInflater.from(context))
        // A null icon hides the image view entirely, so the layout has no gap where the icon would
        // be.
        if (icon == null) {
            binding.iconImage.setVisibleOrGone(false)
        } else {
            binding.iconImage.setVisibleOrGone(true)
            binding.iconImage.setImageResource(icon)
        }
        // The layout's heading is subtitleText, as in the paylater sheet.
        binding.subtitleText.text = title
        binding.subtitleText.setVisibleOrGone(true)
        binding.titleText.text = message
        binding.primaryButton.text = btnFirstTitle
        // The sheet is closed before the caller's callback runs, so the callback never sees it
        // still on screen.
        binding.primaryButton.setOnClickListener {
            dlg?.hide()
            dlg?.dismiss()
            onBtnFirstClick()
        }
        // Hiding the second button leaves a single-action sheet.
        binding.secondaryButton.setVisibleOrGone(false)
        createAndShowDialog(context, binding.root, onDialogCancel)
    }

    fun showProblem(context: Context, message: String, callback: () -> Unit) {
        // The trailing empty lambda is onDialogCancel, so a cancel listener is still registered.
        show(
            context = context,
            icon = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = context.getString(R.string.jaldezo_sdk_msg_general_error_title),
            message = message,
            btnFirstTitle = context.getString(R.string.jaldezo_sdk_button_ok),
            onBtnFirstClick = {
                callback()
            }
        ) {}
    }

    fun showRequestOtpLimitExceeded(context: Context, title: String) {
        show(
            context = context,
            icon = R.drawable.ic_time_waiting,
            title = title,
            message = context.getString(R.string.jaldezo_sdk_otp_limit_retry_description),
            btnFirstTitle = context.getString(R.string.button_ok),
            onBtnFirstClick = {

            },
            onDialogCancel = {
            }
        )
    }

    /**
     * With a null callback, the button only closes the sheet.
     */
    fun showRequestOtpTomorrow(context: Context, onBtnFirstClick: (() -> Unit)? = null) {
        show(
            context = context,
            icon = R.drawable.ic_time_waiting,
            title = context.getString(R.string.jaldezo_sdk_otp_limit_retry_tomorrow_title),
            message = context.getString(R.string.jaldezo_sdk_otp_limit_retry_tomorrow_description),
            btnFirstTitle = context.getString(R.string.button_ok),
            onBtnFirstClick = {
                onBtnFirstClick?.invoke()
            },
            onDialogCancel = {

            }
        )
    }

    fun showErrorNetworkDialog(context: Context) {
        show(
            context = context,
            icon = R.drawable.jaldezo_sdk_illustration_rejected,
            title = context.getString(R.string.jaldezo_sdk_problem_network_title),
            message = context.getString(R.string.jaldezo_sdk_problem_network_description),
            btnFirstTitle = context.getString(R.string.button_ok),
            onBtnFirstClick = {

            },
            onDialogCancel = {

            }
        )
    }

    private fun createAndShowDialog(
        context: Context,
        view: View,
        onDialogCancel: (() -> Unit)?
    ) {
        // A new dialog is built each time and replaces the one held in dlg.
        dlg = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        dlg?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg?.setContentView(view)
        // Touching outside the sheet does not close it, but the back button can still cancel it.
        dlg?.setCanceledOnTouchOutside(false)
        // With a null onDialogCancel, no cancel listener is set. Closing through the button calls
        // dismiss, which does not trigger this listener.
        if (onDialogCancel != null) {
            dlg?.setOnCancelListener {
                onDialogCancel.invoke()
            }
        }
        dlg?.show()
    }
}
