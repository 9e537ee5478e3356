/*
 * Wraps a title-less, transparent-backed dialog showing the SDK loading layout; show and hide are
 * aliases for showLoading and dismissLoading.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.jaldezo.qrissdk.R

class LoadingDialog(context: Context) {

    val dialog: Dialog? = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.jaldezo_sdk_dlg_custom_loading)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Only outside taps are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false)
    }

    fun showLoading() {
        dialog?.run {
            show()
        }
    }

    fun show() = showLoading()

    fun hide() = dismissLoading()

    fun dismissLoading() {
        dialog?.let {
            dialog?.dismiss()
            dialog?.cancel()
        }
    }
}
