/*
 * Shows a bottom sheet with an error illustration, a message and one button. The static show fills
 * the fields and displays the sheet through the activity's fragment manager. onCreateView then
 * copies those fields into the inflated layout. Tapping the button dismisses the sheet and runs
 * onConfirm, so all fields must be set before the view is created.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Display information in bottom sheet dialog.
 * [ImageTextButtonBinding] for the display
 */
@Deprecated("change to DlgSheetInfoWithTitle")
class InfoBottomSheetDialog(val activityCtx: Context? = null) : BottomSheetDialogFragment() {
    /**
     * Bound in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImageTextButtonBinding
    var iconRes: Int = R.drawable.jaldezo_sdk_ic_illustration_error
    var message = ""
    /**
     * Default label; show replaces it with the localized OK string.
     */
    var buttonText = "OK"
    var onConfirm: (() -> Unit)? = null
    private lateinit var currentTag: String

    override fun getTheme() = R.style.JaldezoSdkBottomSheetDialogTheme

    /**
     * The system recreates a shown sheet (rotation, process restore) through the no-argument
     * constructor, without its message and callback, so the recreated sheet closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_info, container, false)

        binding = ImageTextButtonBinding.bind(view)

        // These values are read only once, here, so changing iconRes, message or buttonText later
        // does not update a visible sheet.
        binding.image.setImageResource(iconRes)

        binding.text.text = message

        binding.button.text = buttonText
        binding.button.setOnClickListener {
            onCloseClicked(this, it)
        }

        return view
    }

    companion object {
        /**
         * Display the dialog
         */
        @JvmOverloads
        @JvmStatic
        fun show(
            dlg: InfoBottomSheetDialog,
            message: String,
            onConfirm: (() -> Unit)? = null
        ) {
            // Nothing happens, not even storing onConfirm, unless the context is
            // JaldeZoSdkMainActivity.
            with(dlg.activityCtx) {
                if (this is JaldeZoSdkMainActivity) {
                    dlg.onConfirm = onConfirm
                    dlg.iconRes = R.drawable.jaldezo_sdk_ic_illustration_error
                    dlg.message = message
                    dlg.buttonText = getString(R.string.jaldezo_sdk_button_ok)
                    // The millisecond timestamp gives each showing its own fragment tag, for
                    // example DLGINFO- followed by the current millis.
                    dlg.currentTag = "DLGINFO-${System.currentTimeMillis()}"
                    dlg.show(supportFragmentManager, dlg.currentTag)
                    // Closing the sheet by back press or an outside tap does not go through
                    // onCloseClicked, so onConfirm does not run.
                    dlg.isCancelable = true
                }
            }
        }

        /**
         * Hiding this dialog fragment
         */
        @JvmStatic
        fun onCloseClicked(dlg: InfoBottomSheetDialog, view: View) {
            // The sheet is dismissed before onConfirm runs; with a null onConfirm the tap only
            // closes it.
            dlg.dismiss()
            dlg.onConfirm?.invoke()
        }
    }
}
