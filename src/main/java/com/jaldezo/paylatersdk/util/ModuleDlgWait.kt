/*
 * Wraps a single plain Dialog that shows the wait layout. It is built once at construction, so
 * show and hide can be called repeatedly.
 */
package com.jaldezo.paylatersdk.util

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.jaldezo.qrissdk.R

class ModuleDlgWait(
    private val context: Context
) {

    private val dlg: Dialog? = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dlg_wait)
        setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the layout itself visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun show() {
        dlg?.show()
    }

    fun hide() {
        dlg?.dismiss()
        dlg?.cancel()
    }
}
