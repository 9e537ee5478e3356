/*
 * Shows a bottom sheet where the user types a six-digit OTP, then submits it or asks for a new
 * code. showOtpSheet stores an OtpCallback and shows the sheet. onViewCreated wires the text field
 * and both buttons and starts a 60-second countdown that keeps resend disabled until it ends.
 * Submit and resend switch to the progress view and hand off to the callback. The host then
 * reports back through handleError, showErrorMessage or showInputForm, whose view changes apply
 * only while the sheet is visible, and onDismiss stops the timer.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.component.JaldezoSdkKeyboardEvent
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter.OtpErrorAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OtpBottomSheet(
    private val activityCtx: Context? = null
) : BottomSheetDialogFragment() {
    /**
     * Resend lockout length, counted down in one-second ticks and shown as mm:ss by
     * startCountdown.
     */
    private val resendDelayMillis: Long = 60_000L
    /**
     * Assigned in onCreateView, so anything reading it before the view exists throws; the public
     * view helpers guard with isVisible.
     */
    private lateinit var binding: PinEntryProgressBinding
    /**
     * At most one timer runs: startCountdown cancels the previous one and onDismiss cancels and
     * clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only by showOtpSheet, so it stays null when the sheet is shown any other way.
     */
    private var callback: OtpCallback? = null
    private lateinit var currentTag: String

    override fun getTheme(): Int {
        return R.style.JaldezoSdkBottomSheetDialogTheme
    }

    /**
     * The system recreates a shown sheet (rotation, process restore) through the no-argument
     * constructor, without its callback, so the recreated sheet closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_otp, container, false)
        // Resizes the sheet's window when the soft keyboard opens so the OTP field stays in view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = PinEntryProgressBinding.bind(view)
        // Back press and outside taps no longer close the sheet; it closes only through dismiss.
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start state: no error, submit disabled until six characters, resend disabled until the
        // countdown ends, field shown and spinner hidden.
        binding.labelErrorOtp.visibility = View.GONE
        binding.labelResendOtp.isEnabled = false
        binding.btnSubmit.isEnabled = false
        binding.otp.visibility = View.VISIBLE
        binding.wait.visibility = View.GONE

        //setup view field/listener
        binding.otp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears a shown error; submit turns on only at exactly six characters, e.g.
            // five stays off and six turns it on.
            override fun afterTextChanged(s: Editable?) {
                binding.labelErrorOtp.visibility = View.GONE
                binding.btnSubmit.isEnabled = s.toString().length == 6
            }
        })

        binding.labelResendOtp.setOnClickListener {
            handleRequestClick(it)
        }

        binding.btnSubmit.setOnClickListener {
            handleSubmitClick(it)
        }

        // The countdown starts with the view, so resend is locked for the first minute of every
        // showing.
        startCountdown()
    }

    /**
     * Does nothing unless activityCtx is JaldeZoSdkMainActivity. The callback is stored only in
     * that case.
     */
    fun showOtpSheet(sheetId: Int, callback: OtpCallback) {
        if (activityCtx is JaldeZoSdkMainActivity) {
            this.callback = callback
            // The millisecond timestamp gives each showing its own fragment tag.
            this.currentTag = "OTP-${System.currentTimeMillis()}"
            show(activityCtx.supportFragmentManager, currentTag)
        }
    }

    /**
     * Also swaps the spinner back to the input field, not just the error text.
     */
    fun hideErrorLabel() {
        if (this.isVisible) {
            showInputForm()
            binding.labelErrorOtp.visibility = View.GONE
        }
    }

    /**
     * Limit errors restore the form and defer to the callback; wrong or expired codes show a
     * message; token expiry defers only; DEFAULT_ERROR_OTP just restores the form.
     */
    fun handleError(error: OtpErrorAction) {
        when (error) {
            OtpErrorAction.OTP_REQUEST_LIMIT -> {
                hideErrorLabel()
                callback?.onOtpRequestLimit()
            }

            OtpErrorAction.WRONG_OTP -> {
                showErrorMessage("OTP yang kamu masukkan salah")
            }

            OtpErrorAction.WRONG_OTP_LIMIT -> {
                hideErrorLabel()
                callback?.onOtpSubmitLimit()
            }

            OtpErrorAction.OTP_EXPIRED -> {
                showErrorMessage("OTP Kadaluarsa, silahkan kirim kembali OTP")
            }

            OtpErrorAction.TRANSACTION_TOKEN_EXPIRED -> {
                callback?.onOtpTransactionExpired()
            }

            OtpErrorAction.DEFAULT_ERROR_OTP -> {
                showInputForm()
            }

            else -> {}
        }
    }

    /**
     * Cancelling here stops onTick and onFinish from touching the binding after the sheet is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    fun onKeyboardVisibilityChanged(keyboardEvent: JaldezoSdkKeyboardEvent) {
        // Without a view the binding is not ready, so keyboard events that arrive early or late
        // are ignored.
        if (view == null) return

        val button = binding.btnSubmit
        val context = requireContext()
        // At density 2.0, 70dp is 140px.
        val singleMarginDp = 70

        val singleMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            singleMarginDp.toFloat(),
            context.resources.displayMetrics
        ).toInt()

        // The cast requires the submit button's parent to be a LinearLayout.
        val layoutParams = button.layoutParams as LinearLayout.LayoutParams

        // While the keyboard is open, the button sits 70 dp above it.
        layoutParams.bottomMargin = if (keyboardEvent.isOpen) {
            singleMarginPx
        } else {
            0
        }

        button.layoutParams = layoutParams

    }

    /**
     * Restarting the countdown locks resend for another 60 seconds before the host is asked for a
     * new code.
     */
    private fun handleRequestClick(view: View) {
        showProgress()
        startCountdown()
        callback?.onOtpRequest()
    }

    /**
     * The spinner stays up until the host calls showInputForm, showErrorMessage or handleError.
     */
    private fun handleSubmitClick(view: View) {
        showProgress()
        callback!!.onOtpSubmit(binding.otp.text.toString())
    }

    fun showProgress() {
        if (this.isVisible) {
            // INVISIBLE keeps the field's space, so the sheet keeps its height while the spinner
            // shows.
            binding.otp.visibility = View.INVISIBLE
            binding.wait.visibility = View.VISIBLE
        }
    }

    fun showInputForm() {
        if (this.isVisible) {
            binding.otp.visibility = View.VISIBLE
            binding.wait.visibility = View.INVISIBLE
        }
    }

    fun showErrorMessage(msg: String) {
        if (this.isVisible) {
            showInputForm()
            binding.labelErrorOtp.text = msg
            binding.labelErrorOtp.visibility = View.VISIBLE
        }
    }

    fun startCountdown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        countDownTimer = object : CountDownTimer(resendDelayMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.labelResendOtp.isEnabled = false
                // For example, 45_300 ms left gives 45 seconds, formatted as "00:45" and put into
                // the resource template.
                val totalSeconds = millisUntilFinished / 1000

                val otpInfoTemplate = requireContext().getString(R.string.jaldezo_sdk_label_otp_info)
                val formattedTime = String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
                val finalOtpInfo = String.format(otpInfoTemplate, formattedTime)

                binding.labelResendOtp.text = finalOtpInfo
            }

            // When the time runs out, the label text changes and resend becomes clickable.
            override fun onFinish() {
                val resendInfoTemplate = requireContext().getString(R.string.jaldezo_sdk_label_resend_otp_info)
                binding.labelResendOtp.text = resendInfoTemplate
                binding.labelResendOtp.isEnabled = true
            }
        }.start()
    }


}
