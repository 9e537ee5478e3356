/*
 * Full-screen dialog where a PIN is typed on a custom keypad. The constructor builds the dialog
 * and wires the toolbar and keypad, and show() then stores the callbacks those handlers call. Once
 * six characters are typed the PIN goes to the validate callback. The caller reports the result
 * through showError, which either shows a message and clears the field later or passes lock and
 * expiry cases to the listener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter.PinErrorAction

class PinEntryDialog(activityCtx: Context) {

    val dialog: Dialog?
    lateinit var binding:  DlgSheetPasswordFullScreenBinding
    private var validateCallback: ((password: String) -> Unit)? = null
    private var errorCallback: PasswordLockListener? = null
    private var dismissCallback: (() -> Unit)? = null

    init {
        dialog = Dialog(activityCtx, R.style.Theme_JaldeZo_Sdk)
        binding = DlgSheetPasswordFullScreenBinding.inflate(LayoutInflater.from(activityCtx))
        dialog.setContentView(binding.rootLayout)

        dialog.window?.statusBarColor = ContextCompat.getColor(activityCtx, R.color.jaldezo_sdk_white)

        setupDismissAndFocus()
        setupPinInput()
    }

    /**
     * Returning true marks each touch as handled, so the field's own touch handling never runs.
     */
    private fun consumeTouch(v: View, event: MotionEvent) = true

    /**
     * The callbacks are stored after the dialog is shown, and each call replaces those from the
     * previous show.
     */
    fun show(onValidate: (password: String) -> Unit, onDismiss: () -> Unit, errorPasswordCallback: PasswordLockListener) {
        dialog?.show()
        this.validateCallback = onValidate
        this.errorCallback = errorPasswordCallback
        this.dismissCallback = onDismiss
    }

    /**
     * Closes the dialog and clears the typed PIN, so the next show starts empty.
     */
    fun dismiss() {
        dialog?.dismiss()
        clearPassword(this)
    }

    private fun clearPassword(entryDialog: PinEntryDialog) {
        with(entryDialog) {
            binding.password.setText(null)
        }
    }

    fun setupDismissAndFocus(): Unit = with(binding) {
        // Unlike dismiss(), the close icon clears the field a second later and calls the dismiss
        // callback at once.
        toolbar.setIconClickListener {
            dialog?.dismiss()
            scheduleClear()
            dismissCallback?.invoke()
        }
        binding.password.requestFocus()
    }

    fun setupPinInput() = with(binding) {
        // Swallows every touch on the PIN field; input comes from the PIN keyboard
        password.setOnTouchListener { v, e -> consumeTouch(v, e) }
        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                // Only a non-empty field hides the message, so clearing to null after an error
                // leaves it on screen until the next key.
                if (length > 0) {
                    tvErrorIncorrectPin.visibility = View.GONE
                }
            }
        })

        // Each key edits the field's current text. For example, "12345" plus "6" gives "123456"
        // and triggers validation, while an empty key on an empty field leaves it empty.
        keyboardPinView.keyListener = {
            var pass = password.text.toString()
            // An empty key removes the last digit
            pass = if (it.isEmpty() && pass.isNotEmpty()) pass.dropLast(1) else pass + it
            password.setText(pass)

            if (pass.length == 6) {
                validateCallback?.invoke(pass)
            }
        }
    }

    /**
     * WRONG_PIN and PIN_LAST_TRY differ only in their text, and both schedule a clear.
     * DEFAULT_ERROR_PIN is handled the same way as an expired token.
     */
    fun showError(errorCode: PinErrorAction) {
        binding.password.visibility = View.VISIBLE
        when (errorCode) {
            PinErrorAction.WRONG_PIN -> {
                binding.tvErrorIncorrectPin.text = "PIN yang kamu masukkan salah"
                binding.tvErrorIncorrectPin.visibility = View.VISIBLE
                scheduleClear()
            }
            PinErrorAction.PIN_LAST_TRY -> {
                binding.tvErrorIncorrectPin.text = "PIN salah, kamu punya kesempatan 1 kali lagi!"
                binding.tvErrorIncorrectPin.visibility = View.VISIBLE
                scheduleClear()
            }
            PinErrorAction.PIN_TEMPORARY_LOCK -> errorCallback?.onPasswordTemporaryLocked()
            PinErrorAction.PIN_PERMANENT_LOCK -> errorCallback?.onPasswordPermanentLocked()
            PinErrorAction.DEFAULT_ERROR_PIN -> errorCallback?.onPasswordTransactionExpired()
            PinErrorAction.TRANSACTION_TOKEN_EXPIRED -> errorCallback?.onPasswordTransactionExpired()
            else -> {}
        }
    }

    /**
     * The Handler posts to the current thread's Looper, and a dismiss in the meantime does not
     * cancel the clear.
     */
    fun scheduleClear() {
        Handler().postDelayed({
            clearPassword(this)
        }, 1000)
    }
}
