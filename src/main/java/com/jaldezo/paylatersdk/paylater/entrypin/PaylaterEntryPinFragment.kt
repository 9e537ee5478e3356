/*
 * Runs the PIN entry step of a pay-later payment. The screen copies the payment arguments into the
 * view model and builds the PIN from a custom keypad. Once the PIN reaches six digits, it starts
 * payment creation behind a wait dialog. The screen then reacts to view model events: it opens the
 * webview, returns an error result, pops back, shows mismatch timers or shows a lock dialog.
 * Results travel to the calling screen under the "paylaterCallback" key in the previous back stack
 * entry's SavedStateHandle, and then this screen pops.
 */
package com.jaldezo.paylatersdk.paylater.entrypin

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.paylatersdk.paylater.CallbackCode
import com.jaldezo.paylatersdk.paylater.ModuleEvent
import com.jaldezo.paylatersdk.util.ModuleDlgSheetInfoWithTitle
import com.jaldezo.paylatersdk.util.ModuleDlgWait
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.EventObserver
import kotlin.math.roundToInt
import unnamed.EntryPinToPaylaterWebviewDirections
import unnamed.ModuleEntryPinTransactionBinding
import unnamed.PaylaterEntryPinViewModel
import unnamed.PaylaterEntryPinArgs
import unnamed.setVisibleOrGone
import unnamed.viewBinding

class PaylaterEntryPinFragment : Fragment(R.layout.module_entry_pin_transaction) {
    /**
     * Internal, so other classes in the module that hold this fragment can reach the views.
     */
    internal val binding by viewBinding(ModuleEntryPinTransactionBinding::bind)
    private val viewModel: PaylaterEntryPinViewModel by viewModels()
    private val args: PaylaterEntryPinArgs by navArgs()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached, so the dialog is
     * built on first show.
     */
    private val dlgWait: ModuleDlgWait by lazy { ModuleDlgWait(requireContext()) }
    /**
     * Internal for the same reason as binding; it is reused for the lock dialog.
     */
    internal val dlgSheetInfoWithTitle: ModuleDlgSheetInfoWithTitle by lazy { ModuleDlgSheetInfoWithTitle() }
    /**
     * Holds the most recently started error timer so onDestroyView can cancel it.
     */
    private var timerError: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.password.requestFocus()
        val navBackStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        // A later screen, such as the webview, hands its result back by setting "paylaterCallback"
        // on this entry. The observer forwards that result one level further back and pops, so it
        // reaches the screen that opened the PIN step.
        val liveData = savedStateHandle?.getLiveData<ModuleEvent>("paylaterCallback")
        liveData?.observe(viewLifecycleOwner) {
            val previousBackStackEntry = findNavController().previousBackStackEntry
            // Pass the result data via the SavedStateHandle of the previous screen
            previousBackStackEntry?.savedStateHandle?.set("paylaterCallback", it)
            findNavController().popBackStack()
        }

        viewModel.productCode = args.paymentInfo.productCode
        viewModel.inquiryId = args.paymentInfo.inquiryId
        // Passing through toInt means the stored string carries no decimal part.
        viewModel.totalAmount = args.paymentInfo.totalAmount.toInt().toString()
        viewModel.tipAmount = args.paymentInfo.tipAmount
        viewModel.tenor = args.tenor
        viewModel.promoCode = args.paymentInfo.couponCode
        viewModel.farePrice = args.paymentInfo.farePrice.toString()
        viewModel.discountPaymentCode = args.paymentInfo.discountPaymentCode

        binding.toolbar.apply {
            setClickListener {
                // Back from the toolbar pops without setting any callback result.
                findNavController().popBackStack()
            }
            title = ""
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // Hides the incorrect-PIN label as soon as the field holds any text again, including
            // text written by the keypad.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.tvErrorIncorrectPin.setVisibleOrGone(false)
                }
            }
        })

        // An empty key means backspace, which drops the last digit unless the PIN is already
        // empty. For example, "12345" plus "6" gives "123456". Payment starts only when the length
        // is exactly six.
        binding.cpKeyboardPinView.keyListener = {
            var currentPin = binding.password.text.toString()

            currentPin = if (it.isEmpty()) {
                if (currentPin.isNotEmpty())
                    currentPin.dropLast(1)
                else
                    currentPin
            } else {
                "$currentPin$it"
            }

            viewModel.pin = currentPin

            if (viewModel.pin.length == 6) {
                // Posting the PIN here triggers the loadingState observer, which shows the wait
                // dialog and calls createPayment.
                viewModel.loadingState.value =
                    EventData(content = viewModel.pin)
            }
            binding.password.setText(viewModel.pin)
        }

        // The content is always the PIN string posted by the keypad listener.
        viewModel.loadingState.observe(viewLifecycleOwner, EventObserver {
            dlgWait.show()

            // create payment
            viewModel.createPayment(it.content!! as String)
        })

        viewModel.paylaterWebViewEvent.observe(viewLifecycleOwner,
            EventObserver {
                dlgWait.hide()

                val content = it.content
                if (content != null) {
                    // A null payload only hides the wait dialog and stays on this screen.
                    val data = EntryPinToPaylaterWebviewDirections(content.paylaterWebviewUrl,
                        transactionId = content.transactionId,
                        referenceNumber = content.referenceNumber)
                    findNavController().navigate(data)
                }
            })

        viewModel.paylaterNoUrlEvent.observe(viewLifecycleOwner,
            EventObserver {
                dlgWait.hide()
                // A response without a webview URL is reported back as ON_ERROR_UPDATE_TRX, and
                // then the screen pops.
                val previousBackStackEntry = findNavController().previousBackStackEntry
                // Pass the result data via the SavedStateHandle of the previous screen
                previousBackStackEntry?.savedStateHandle?.set("paylaterCallback",
                    ModuleEvent(CallbackCode.ON_ERROR_UPDATE_TRX))

                findNavController().popBackStack()
            }
        )

        // A server error pops without setting any callback result.
        viewModel.serverErrorEvent.observe(viewLifecycleOwner,
            EventObserver {
                dlgWait.hide()
                findNavController().popBackStack()
            })

        viewModel.pinMismatchEvent.observe(viewLifecycleOwner,
            EventObserver {
                dlgWait.hide()
                binding.password.setError(true)
                 // The retry count is the value of the last "retryCount" entry in the first
                 // detail's additionalData, and it defaults to 0 when absent. A value of "2"
                 // starts LastChancePinTimer, and any other count starts PinErrorTimer.
                 val pinCount =
                     ((it.content as BadRequestResponse?)?.details?.firstOrNull()?.additionalData?:listOf()).lastOrNull {
                         it?.key == "retryCount"
                     }?.let { item -> item.value!!.toInt() }?:0
                 if(pinCount == 2){
                     timerError = LastChancePinTimer(this).start()
                 }else
                     timerError = PinErrorTimer(this).start()
             })
        viewModel.pinLockedEvent.observe(viewLifecycleOwner,
            EventObserver {

                dlgWait.hide()
                // The lock duration in seconds comes from the first detail. It is read from the
                // first additionalData entry when its key is "retryIn", and otherwise from the
                // second entry.
                val sec = if ((it.content as BadRequestResponse?)?.details?.get(0)?.additionalData?.get(0)?.key == "retryIn") {
                    (it.content as BadRequestResponse).details?.get(0)?.additionalData?.get(0)?.value?.toDouble()!!
                } else {
                    (it.content as BadRequestResponse?)?.details?.get(0)?.additionalData?.get(1)?.value?.toDouble()!!
                }
                // Under 60 seconds the value is shown in seconds, otherwise in minutes. For
                // example, 150 gives 2.5, which rounds to "3 Menit", and 3700 gives "62 Menit".
                val time = when {
                    // Rounding happens after this test, so 59.6 seconds is shown as "60 Detik".
                    sec < 60.0 -> {
                        "${sec.roundToInt()} Detik"
                    }
                    else -> {
                        val minute = sec / 60
                        "${minute.roundToInt()} Menit"
                    }
                }
                // The dialog text embeds the formatted wait time, and its callback receives this
                // fragment.
                dlgSheetInfoWithTitle.pinLocked(requireContext(),
                    getString(R.string.error_pin_temporary_limit_desc_new, time),
                    callback = OnAccountLockedAction(fragment = this))
            })
    }

    // The error timers touch the view, so none may outlive it.
    override fun onDestroyView() {
        super.onDestroyView()
        timerError?.cancel()
    }

    /**
     * Marks the field as errored and shows the "pin_masih_salah" message. The TextWatcher hides
     * that message again once the field holds text.
     */
    internal fun showErrorPin() {
        binding.password.setError(true)
        binding.tvErrorIncorrectPin.text = getString(R.string.pin_masih_salah)
        binding.tvErrorIncorrectPin.setVisibleOrGone(true)
    }
}
