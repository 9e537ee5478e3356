/*
 * Shows a bottom sheet where the user types an amount, formatted live with dots as thousand
 * separators, and hands back the digits alone on confirm. show2 stores the callback and a starting
 * amount, then shows the sheet on the activity's fragment manager. onCreateView binds the views,
 * attaches the formatting watcher and fills in that amount. The confirm button strips the dots,
 * invokes the callback and dismisses the sheet.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

import com.jaldezo.qrissdk.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class InputNumberDialog(private val activityCtx: Context? = null) : BottomSheetDialogFragment() {

    private lateinit var binding: InputFieldBinding

    private var onAmountSelected: ((amount: String) -> Unit)? = null
    private var amountText:String? = null
    /**
     * Guards the watcher against re-entry, because its own setText call fires afterTextChanged
     * again.
     */
    private var isUpdating = false
    /**
     * Holds the unformatted text from the previous change; when it was "0", the leading zero is
     * dropped from the next input.
     */
    private var lastValue: String = ""

    override fun getTheme(): Int {
        return R.style.JaldezoSdkBottomSheetDialogTheme
    }

    /**
     * The system recreates a shown sheet (rotation, process restore) through the no-argument
     * constructor, without its amount listener, so the recreated sheet closes.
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
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; each required child is looked up by ID, and a missing one
        // throws with its resource name.
        val root = inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_inputnumber, null, false)
        val btnConfirmId = R.id.btnConfirm
        val button = ViewBindings.findChildViewById<MaterialButton>(root, btnConfirmId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(btnConfirmId)))
        val inputNotesId = R.id.inputNotes
        val inputField = ViewBindings.findChildViewById<TextInputEditText>(root, inputNotesId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(inputNotesId)))
        val labelErrorMsgId = R.id.labelErrorMsg
        val text = ViewBindings.findChildViewById<TextView>(root, labelErrorMsgId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(labelErrorMsgId)))
        val labelTitleId = R.id.labelTitle
        val title = ViewBindings.findChildViewById<TextView>(root, labelTitleId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(labelTitleId)))
        val layoutPaymentPasswordId = R.id.layoutPaymentPassword
        val pinLayout = ViewBindings.findChildViewById<LinearLayout>(root, layoutPaymentPasswordId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(layoutPaymentPasswordId)))
        this.binding = InputFieldBinding(root as LinearLayout, button, inputField, text, title, pinLayout)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.button.isEnabled = true
        binding.button.setOnClickListener { v -> onConfirmClick(this, v) }

        binding.inputField.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (!isUpdating) {
                    isUpdating = true
                    // For example, typing 5 after "0" gives "05", which is trimmed to "5". Typing
                    // 4 into "1.23" gives "1.234", whose dots are removed to 1234 and which is
                    // formatted "1,234" and then "1.234". Emptying the field after "0" leaves "",
                    // which fails to parse, so the catch writes "0".
                    val rawValue = if (s.toString().length > 0 ) s.toString() else "0"
                    val newValue = if(lastValue == "0") rawValue.substring(1) else rawValue

                    binding.text.visibility = View.INVISIBLE

                    lastValue = newValue

                    binding.inputField.setText(
                        try {
                            val digits = newValue.replace(".", "")
                            String.format(Locale.US, "%1\$,.0f", digits.toDouble()).replace(",", ".")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "0"
                        }
                    )
                    // Keeps the cursor at the end after reformatting changes the text length.
                    binding.inputField.setSelection(binding.inputField.text!!.length)
                }
                // Reset outside the check, so the nested call from setText also clears the flag;
                // the outer call still finishes its setSelection first.
                isUpdating = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Setting the text runs the watcher, so the starting amount appears formatted, for example
        // "150000" as "150.000".
        if (!amountText.isNullOrEmpty()){
            binding.inputField.setText(amountText)
        }

        return binding.root
    }
    private var currentTag: String? = null
    fun show2(callback: (amount:String)->Unit , maxAmount: Double, lastTransactionAmount :Double ) {
        this.onAmountSelected = callback
        // Truncates to a whole number, for example 150000.75 becomes "150000".
        this.amountText = (maxAmount.toInt()).toString()
        // The timestamp gives each showing its own fragment tag.
        val nowTag = "DLGINFO" + "-" + System.currentTimeMillis()
        currentTag = nowTag
        // activityCtx must be a non-null AppCompatActivity, or the cast throws.
        this.show((activityCtx as AppCompatActivity).supportFragmentManager, nowTag)
    }
    companion object {
        private fun onConfirmClick(dialog: InputNumberDialog, view: View) {
            // Removes the display dots, so "150.000" reaches the callback as "150000"; nothing is
            // sent if no callback was set, but the sheet still closes.
            dialog.onAmountSelected?.invoke(dialog.binding.inputField.text.toString().replace(".",""))
            dialog.dismiss()
        }
    }
}
