/*
 * Shows a bottom sheet with a title, description, image and one confirm button, filled from a
 * DialogPopUpViewData. The dialog and its view binding are created once per instance and set up in
 * init. Each show call overwrites the texts, the image and the click handler, so one instance can
 * be reused for successive pop-ups.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData
import com.google.android.material.bottomsheet.BottomSheetDialog

class PopUpBottomSheet(context: Context) {
    val dialog: Dialog? = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
    val binding = DlgInfoPopupBinding.inflate(LayoutInflater.from(context))

    init {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the line above, outside taps and the back button cannot close the sheet;
        // buttonOk is the only way out.
        dialog?.setCancelable(false)
    }

    fun show(data: DialogPopUpViewData, onActionPrimary: ((String) -> Unit)?) = showPopUp(data, onActionPrimary)

    fun showPopUp(data: DialogPopUpViewData, onConfirm: ((String) -> Unit)?) {
        binding.titleDialogCustom.text = data.title
        binding.descDialogCustom.text = data.desc
        // When button is null or empty the label is left as it was, so a reused instance keeps the
        // text from an earlier call.
        data.button?.takeIf(String::isNotEmpty)?.let { binding.buttonOk.text = it }

        binding.customImage.setImageResource(data.image)

        binding.buttonOk.setOnClickListener {
            dialog?.dismiss()
            dialog?.cancel()
            // The callback runs after the dialog is closed and receives the title that was shown.
            onConfirm?.invoke(data.title)
        }

        dialog?.show()
    }
}
