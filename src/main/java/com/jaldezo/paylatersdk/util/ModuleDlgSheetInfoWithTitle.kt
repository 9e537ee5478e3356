/*
 * Builds and shows a bottom-sheet dialog with an optional icon, two text lines and one action
 * button, plus preset variants for PIN and limit errors that fill it from string and drawable
 * resources. show inflates the layout, binds and fills the views, and wires the button. It then
 * passes the root view to createAndShowDialog, which creates the dialog, stores it in dlg and
 * shows it. Touches outside the sheet do not close it.
 */
package com.jaldezo.paylatersdk.util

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
     * Set by each show call to the newly created dialog; the primary button reads it only when
     * clicked.
     */
    private var dlg: BottomSheetDialog? = null
    /**
     * Assigned at the start of show, before any view is read.
     */
    private lateinit var binding: ActionButtonsBinding

    fun show(
        context: Context,
        @DrawableRes icon: Int?,
        title: String,
        message: String,
        btnFirstTitle: String,
        onBtnFirstClick: () -> Unit,
        onDialogCancel: (() -> Unit)? = null
    ) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dlg_sheet_info, null, false)

        // ambil reference ke tombol berdasarkan ID layout
        binding = ActionButtonsBinding.bind(view)

        // A null icon hides the image; otherwise the given drawable is shown.
        if (icon == null) {
            binding.iconImage.setVisibleOrGone(false)
        } else {
            binding.iconImage.setVisibleOrGone(true)
            binding.iconImage.setImageResource(icon)
        }

        binding.subtitleText.text = title
        binding.subtitleText.setVisibleOrGone(true)
        binding.titleText.text = message

        binding.primaryButton.text = btnFirstTitle
        // Closes the sheet before running the caller's action.
        binding.primaryButton.setOnClickListener {
            dlg?.hide()
            dlg?.dismiss()
            onBtnFirstClick.invoke()
        }
        // These sheets offer only one button, so the secondary one stays hidden.
        binding.secondaryButton.setVisibleOrGone(false)

        createAndShowDialog(context, binding.root, onDialogCancel)
    }

    fun lastChancePin(context: Context){
        // Both lambdas are empty, so the button only closes the sheet and cancelling triggers
        // nothing further.
        show(
            context,
            R.drawable.jaldezo_sdk_ic_illustration_pin,
            context.getString(R.string.error_pin_max_failed_limit_title),
            context.getString(R.string.pin_input_alert_one_more_chance),
            context.getString(R.string.retry),
            {},
            {},
        )
    }

    fun pinLocked(context: Context, msg: String, callback: () -> Unit){
        show(
            context,
            R.drawable.jaldezo_sdk_ic_illustration_pin,
            context.getString(R.string.error_pin_temporary_limit_title_new),
            msg,
            context.getString(R.string.button_ok),
            callback,
            {},
        )
    }

    fun limitNotAvailable(context: Context, callback: () -> Unit){
        show(
            context,
            R.drawable.jaldezo_sdk_ic_illustration_error,
            context.getString(R.string.gagal_memproses_title),
            context.getString(R.string.jaldezo_sdk_paylater_limit_not_available),
            context.getString(R.string.jaldezo_sdk_back_to_home),
            callback,
            {},
        )
    }

    private fun createAndShowDialog(
        context: Context,
        view: View,
        onDialogCancel: (() -> Unit)?
    ) {
        dlg = BottomSheetDialog(context, R.style.BottomSheetDialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            setCanceledOnTouchOutside(false)
            // When null, no cancel listener is set; the back key can still cancel, because only
            // outside touches are disabled.
            if (onDialogCancel != null) {
                setOnCancelListener { onDialogCancel.invoke() }
            }
        }
        dlg?.show()
    }
}
