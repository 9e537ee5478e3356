/*
 * Shows a bottom-sheet confirmation with a title, a message and two buttons. show inflates and
 * binds the layout, wires both buttons, then passes the root view to createAndShowDialog.
 * createAndShowDialog builds and shows the dialog and stores it in dlg. The click handlers read
 * dlg only when pressed, so they reach the dialog that exists at that moment, and a later show
 * call on the same instance replaces it.
 */
package com.jaldezo.paylatersdk.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.QrFooterBinding
import unnamed.setVisibleOrGone

class DlgSheetInfoConfirmation {
    private lateinit var binding: QrFooterBinding
    private var dlg: BottomSheetDialog?=null

    private fun createAndShowDialog(context: Context, view: View, onDialogCancel: (() -> Unit)?) {
        val dlg = BottomSheetDialog(context, com.jaldezo.qrissdk.R.style.BottomSheetDialogTheme)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.setContentView(view)
        this.dlg = dlg
        // Taps outside the sheet do nothing, while the back key cancels it and runs onDialogCancel
        // through the listener below, if one was given.
        dlg.setCanceledOnTouchOutside(false)
        onDialogCancel?.let {
            dlg.setOnCancelListener { it() }
        }
        dlg.show()
    }

    fun show(context: Context,title:String,message:String,
             btnFirstTitle:String,btnSecondTitle:String,onBtnFirstClick:() -> Unit, onDialogCancel: (() -> Unit)? = null){

        val view = LayoutInflater.from(context).inflate(com.jaldezo.qrissdk.R.layout.dlg_sheet_info_confirmation, null, false)
        binding = QrFooterBinding.bind(view)
        binding.title.text = title
        binding.title.setVisibleOrGone(true)
        binding.leftText.text = message
        binding.firstButton.text = btnFirstTitle
        binding.secondButton.text = btnSecondTitle
        binding.secondButton.setOnClickListener {
           dlg?.apply {
               hide()
               dismiss()
           }
            // dismiss does not fire the cancel listener, so onDialogCancel runs once here rather
            // than twice.
            onDialogCancel?.invoke()
        }
        binding.firstButton.setOnClickListener {
            dlg?.apply {
                hide()
                dismiss()
            }
            onBtnFirstClick()
        }
        createAndShowDialog(context,binding.root,onDialogCancel)
    }
}
