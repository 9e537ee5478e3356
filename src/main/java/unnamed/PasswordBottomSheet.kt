/*
 * Bottom sheet that takes a six-character PIN and hands it to onPasswordComplete. onCreateView
 * resolves every child view into binding. onViewCreated hides the error and progress views and
 * attaches a watcher that submits once. onDismiss restores the initial state and then calls
 * onDismissCallback. The submitted flag is shared by the watcher and onDismiss, and binding must
 * be set in onCreateView before either of them runs.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.jaldezo.paylatersdk.component.keyboardpin.CompKeyboardPinView
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.progressindicator.CircularProgressIndicator

class PasswordBottomSheet(val activityCtx: Context) : BottomSheetDialogFragment() {

    var onPasswordComplete: ((String) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Blocks a second submission while six characters remain in the field. It is cleared only in
     * onDismiss.
     */
    var submitted = false

    /**
     * Reading this before onCreateView has assigned it throws.
     */
    private lateinit var binding: KeyboardPinProgressBinding

    var password: String = ""
    var listener: PasswordLockListener? = null

    override fun getTheme(): Int = R.style.JaldezoSdkBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent is passed here, so the fragment attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_password, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val cpKeyboardPinView = requireChild<CompKeyboardPinView>(R.id.cpKeyboardPinView)
        val ivIcon = requireChild<ImageView>(R.id.iv_icon)
        val layoutPaymentOtp = requireChild<LinearLayout>(R.id.layoutPaymentOtp)
        val lblErrorPassword = requireChild<TextView>(R.id.lblErrorPassword)
        val pinEntry = requireChild<PinEntryEditText>(R.id.password)
        // This cast throws if the layout's root is not a LinearLayout. The root is passed as both
        // the first and the seventh argument below.
        val rootLayout = rootView as LinearLayout
        val toolbar = requireChild<JaldezoSdkCompToolbarQr>(R.id.toolbar)
        val userForgotPinInformationBox = requireChild<TextView>(R.id.userForgotPinInformationBox)
        val wait = requireChild<CircularProgressIndicator>(R.id.wait)

        binding = KeyboardPinProgressBinding(
            rootLayout,
            cpKeyboardPinView,
            ivIcon,
            layoutPaymentOtp,
            lblErrorPassword,
            pinEntry,
            rootLayout,
            toolbar,
            userForgotPinInformationBox,
            wait
        )

        // With resize mode, the window shrinks when the keyboard opens instead of panning.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the error text and the progress indicator
        binding.lblErrorPassword.visibility = View.INVISIBLE
        // The error label stays INVISIBLE and keeps its space, while the indicator is GONE and
        // takes none.
        binding.progressIndicator.visibility = View.GONE

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            // The length must equal exactly 6. Typing from 5 to 6 characters submits. Deleting one
            // character and retyping it does not submit again, because submitted stays true until
            // dismissal.
            override fun afterTextChanged(s: Editable?) {
                // Submit once, as soon as six digits have been entered
                if (s.toString().length == 6 && submitted == false) {
                    submitted = true
                    binding.password.visibility = View.INVISIBLE
                    binding.progressIndicator.visibility = View.VISIBLE
                    // Back press and outside touches can no longer close the sheet while the
                    // entered value is handled.
                    isCancelable = false
                    // The callback receives the field text. If the callback is unset, the sheet
                    // stays on the spinner.
                    onPasswordComplete?.invoke(s.toString())
                }
            }
        })

        binding.password.requestFocus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The flag is cleared first. The setText("") that follows fires afterTextChanged with
        // length 0, which does not submit.
        submitted = false
        binding.password.setText("")
        binding.password.visibility = View.VISIBLE
        binding.progressIndicator.visibility = View.GONE
        binding.lblErrorPassword.text = ""
        binding.lblErrorPassword.visibility = View.GONE
        isCancelable = true

        // Notify the caller
        onDismissCallback?.invoke()
    }
}
