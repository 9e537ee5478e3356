/*
 * Shows a bottom sheet whose two buttons only call the matching Listener method, and keeps the
 * dialog in dlg. Tapping a button does not close the sheet, so the listener or host must call
 * dismiss.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaldezo.qrissdk.R

/**
 * Asks before leaving the OTP screen: primary leaves, secondary stays.
 */
class DialogBottomSheetBack {
    private var dlg: BottomSheetDialog? = null

    interface Listener {
        fun onClickPrimary()
        fun onClickSecondary()
    }

    fun show(context: Context, listener: Listener) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_back, null, false)
        view.findViewById<TextView>(R.id.btnBackPrimary).setOnClickListener { listener.onClickPrimary() }
        view.findViewById<TextView>(R.id.btnBackSecondary).setOnClickListener { listener.onClickSecondary() }
        dlg = BottomSheetDialog(context, R.style.BottomSheetDialogTheme).apply {
            setContentView(view)
            show()
        }
    }

    /**
     * Does nothing when no sheet is held, and clearing dlg drops the reference to the closed
     * dialog.
     */
    fun dismiss() {
        dlg?.dismiss()
        dlg = null
    }
}
