/*
 * Runs an OTP entry screen: it reads the request from navigation arguments, shows where the code
 * was sent, and counts down until a resend is allowed. Typed input, SMS Retriever broadcasts and a
 * local broadcast all write into the same input field, and reaching six characters starts
 * verification through OtpViewModel. The view model reports back through the observers in
 * initObserver, which hide the wait dialog and then update the UI, restart a countdown or call
 * args.otp.listener. The shared `event` field records whether a resend or a verify was last
 * requested, so the observer can repeat that request after a session-id refresh. Only one
 * countdown is kept in countDownTimer, and removeTimer runs before each new one is assigned.
 */
package com.jaldezo.usersdk.ui.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.paylatersdk.util.ModuleDlgWait
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.databinding.ModuleFragmentOtpBinding
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.usersdk.enums.OtpMechanism
import com.jaldezo.usersdk.ui.otp.component.ApOtp
import com.jaldezo.usersdk.util.ModuleDlgSheetInfoWithTitle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.AuthenticationService
import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.DialogBottomSheetBack
import unnamed.DialogBottomSheetOtp
import unnamed.SharedPreferenceFactory
import unnamed.SmsBroadcastReceiver
import unnamed.viewBinding

class OtpFragment : BaseFragment(R.layout.module_fragment_otp) {
    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val dlgWait by lazy { ModuleDlgWait(requireContext()) }
    private val dlgSheetInfoWithTitle by lazy { ModuleDlgSheetInfoWithTitle() }
    /**
     * Created once and reused: each show is paired with a dismiss in the listeners below.
     */
    private val dialogBottomSheetOtp = DialogBottomSheetOtp()
    private val dialogBottomSheetBack = DialogBottomSheetBack()

    /**
     * Assigned in initComponent, so initObserver and every request path depend on initComponent
     * having run first.
     */
    private lateinit var viewModel: OtpViewModel
    private val binding by viewBinding(ModuleFragmentOtpBinding::bind)

    /**
     * Shared by the resend countdown and the submit-lock countdown. timerError is kept separate so
     * the one-second error flash never cancels either of them.
     */
    private var countDownTimer: CountDownTimer? = null
    private var timerError: CountDownTimer? = null

    private var mechanism: OtpMechanism = OtpMechanism.SMS
    /**
     * Starts from the arguments and is replaced by referenceNumber after each resend, or by 0 if
     * that is absent. It is sent with verification and handed to onSuccess.
     */
    private var otpId: Long = 0
    /**
     * One-second ticks, so the mm:ss labels change once per second.
     */
    private val countDownInterval: Long = 1000

    /**
     * Set from the arguments and again from every resend response. While it is true, the resend
     * rows stay hidden behind the rule-reached block.
     */
    private var isOtpLocked = false
    /**
     * Together with SECOND_INDEX, this picks the lock duration at details[0].additionalData[1] in
     * the submit-lock response.
     */
    private var FIRST_INDEX = 0
    private val SECOND_INDEX = 1
    private val MAX_LENGTH_OTP = 6

    private lateinit var cacheAuth: CacheAuth
    private val sharedPreferenceFactory by lazy { SharedPreferenceFactory(requireContext()) }

    private val args by navArgs<OtpFragmentArgs>()

    /**
     * Captured when the field reaches six characters. verifyOtp reads it again if verification is
     * retried after a session refresh.
     */
    private var otpValue = ""

    /**
     * Starts as RESEND. Only the text watcher sets VERIFY, and resendOtp sets it back.
     */
    private var event = Event.RESEND

    enum class Event {
        RESEND,
        VERIFY,
    }

    override fun initComponent() {
        super.initComponent()
        // Must exist before the view model factory is built and before resend or verify read
        // AccessSessionId from its preferences.
        cacheAuth = CacheAuth(sharedPreferenceFactory = sharedPreferenceFactory)

        otpId = args.otp.otpId
        mechanism = args.otp.mechanism
        // Stores the transaction token in SDK-wide config, not in this fragment.
        JaldeZoQris.SdkConfig.extraValue = args.otp.transactionToken

        val otpStatus = args.otp.otpStatus
        isOtpLocked = otpStatus.isLocked
        setUiByMechanism()
        // A screen that opens already locked shows the rule-reached block and starts no countdown.
        // Otherwise the countdown runs for limitRetryIn seconds.
        if (isOtpLocked) {
            setUiOtpRuleReached()
        } else {
            startTimerResend(otpStatus)
        }

        viewModel = ViewModelProvider(
            this,
            OtpViewModelFactory(AuthenticationService(cacheAuth, null), cacheAuth),
        ).get(OtpViewModel::class.java)

        showDescOtp()
        showSoftKeyboard(binding.etOtpInput)
        args.otp.listener.onOpen()
    }

    override fun initEventListener() {
        // Both receivers are registered on every call and unregistered in onDestroyView, which
        // needs both lateinit fields to be set by then.
        setupSmsReceiver()
        setupWhatsAppReceiver()

        binding.etOtpInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(text: Editable?) {
                    // Only an exact length of six triggers verification, for example on typing the
                    // sixth digit of "123456". Shorter, non-empty input clears the previous error
                    // message. Empty text, such as after onErrorOtp clears the field, matches
                    // neither branch.
                    if (text.toString().length == MAX_LENGTH_OTP) {
                        event = Event.VERIFY
                        otpValue = text.toString()
                        args.otp.listener.onOtpSubmitted()
                        verifyOtp()
                    } else if (text.toString().isNotEmpty()) {
                        binding.tvErrorOtpText.apply {
                            visibility = View.GONE
                            setText("")
                        }
                    }
                }
            })
        }

        binding.toolbar.setIconClickListener {
            showBottomSheetBack()
        }

        // Bound to the view lifecycle, so the callback is removed with the view. System back and
        // the toolbar icon both go through the confirmation sheet.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { showBottomSheetBack() }

        // The SMS link and "try another way" open the mechanism picker. The WhatsApp link resends
        // at once on the current mechanism.
        binding.tvResendOtpTextSms.setOnClickListener { goToBottomSheetOtp() }
        binding.tvResendOtpTextWhatsapp.setOnClickListener { resendOtp(mechanism) }
        binding.tvTryAnotherWay.setOnClickListener { goToBottomSheetOtp() }
    }

    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    private lateinit var whatsAppReceiver: BroadcastReceiver

    private fun setupSmsReceiver() {
        // Success or failure is only logged, and the receiver is registered either way.
        val client = SmsRetriever.getClient(requireActivity())
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { Log.d("JaldeZo", "SMS Retriever has started") }
        task.addOnFailureListener { Log.d("JaldeZo", "Error to start SMS Retriever") }

        // Writing the code into the field fires afterTextChanged, so a six-character code is
        // verified with no tap.
        smsBroadcastReceiver = SmsBroadcastReceiver { otp ->
            binding.etOtpInput.setText(otp)
        }

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The flags overload of registerReceiver exists from API 33. It is exported because the
        // broadcast comes from Play services, and SEND_PERMISSION limits senders to holders of
        // that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED,
            )
        } else {
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
            )
        }
    }

    private fun setupWhatsAppReceiver() {
        whatsAppReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Intents without a string "otp" extra are ignored.
                intent?.getStringExtra("otp")?.let { otp ->
                    binding.etOtpInput.setText(otp)
                }
            }
        }
        // LocalBroadcastManager only delivers broadcasts sent inside this process.
        val intentFilter = IntentFilter("com.jaldezo.otpreader.action")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(whatsAppReceiver, intentFilter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(smsBroadcastReceiver)

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(whatsAppReceiver)
        // The countdowns touch the view, so none may outlive it.
        removeTimer()
        timerError?.cancel()
    }

    override fun initObserver() {
        // Each observer is bound to viewLifecycleOwner and starts by hiding the wait dialog shown
        // by resendOtp or verifyOtp.
        viewModel.liveInvalidToken.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            args.otp.listener.onUnAuthorized()
        })

        viewModel.liveTimeout.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showProblem(
                requireContext(),
                getString(R.string.jaldezo_sdk_msg_general_error),
            ) {
                // do nothing
            }
        })

        viewModel.liveErrorNetwork.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showErrorNetworkDialog(requireContext())
        })

        viewModel.liveVerifyOtp.observe(viewLifecycleOwner, EventObserver {
            removeTimer()
            dlgWait.hide()
            // The OTP screen is popped first, and onSuccess is posted to run after the pop. A null
            // content becomes an empty string.
            findNavController().popBackStack()
            Handler(Looper.getMainLooper()).postDelayed({
                args.otp.listener.onSuccess(it.content ?: "", otpId)
            }, 1)
        })

        viewModel.liveError.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showProblem(
                requireContext(),
                getString(R.string.jaldezo_sdk_msg_general_error),
            ) {
                // do nothing
            }
        })

        viewModel.liveGenericError.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            // The listener receives the error content, or an empty string if it is null.
            args.otp.listener.onError(it.content ?: "")
        })

        // otp request lock
        viewModel.liveOtpRequestLock.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showRequestOtpTomorrow(
                requireContext(),
            )
        })

        // otp phone number not same
        viewModel.liveOtpPhoneNumberNotMatch.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            onErrorOtp(getString(R.string.jaldezo_sdk_msg_error_invalid_phone_number))
        })

        // otp not match
        viewModel.liveOtpNotMatch.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            onErrorOtp(getString(R.string.jaldezo_sdk_msg_error_invalid_otp))
        })

        // otp expired
        viewModel.liveOtpExpired.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            onErrorOtp(getString(R.string.jaldezo_sdk_msg_error_expired_otp))
        })

        // submit otp choose lock
        viewModel.liveOtpSubmitLocked.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            // If resends are already locked, the sheet's callback leaves the screen. Otherwise
            // input is locked for a countdown taken from the response.
            if (isOtpLocked) {
                dlgSheetInfoWithTitle.showRequestOtpTomorrow(
                    requireContext(),
                ) {
                    dialogBottomSheetBack.dismiss()
                    backPressed()
                }
            } else {
                setUiSubmittedLock(true)
                // The value is read as whole seconds. For example, "30" gives a 30,000 ms timer
                // whose label starts at 00:30, and onFinish then unlocks the UI.
                val lockSeconds = it.content?.details?.get(FIRST_INDEX)?.additionalData
                    ?.get(SECOND_INDEX)?.value!!.toLong()
                removeTimer()
                countDownTimer = object : CountDownTimer(lockSeconds * 1000, countDownInterval) {
                    override fun onTick(millisUntilFinished: Long) {
                        onTickCountdownLock(millisUntilFinished)
                    }

                    override fun onFinish() {
                        setUiSubmittedLock(false)
                    }
                }.start()
            }
        })

        viewModel.liveSendOtpAttempt.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            // The new reference number replaces otpId for the next verification.
            otpId = it.content?.referenceNumber ?: 0L
            isOtpLocked = it.content?.otpStatus!!.isLocked
            // A locked response re-enables input but shows the rule-reached block. Otherwise the
            // listener hears of the resend and the countdown restarts from the new limitRetryIn.
            if (isOtpLocked) {
                binding.etOtpInput.isEnabled = true
                setUiOtpRuleReached()
            } else {
                args.otp.listener.onResend()
                startTimerResend(it.content?.otpStatus)
            }
        })

        // Session refresh chain: a new session id leads to an access session id, and the original
        // request is then repeated.
        viewModel.liveSuccessGenerateSessionId.observe(viewLifecycleOwner, EventObserver {
            viewModel.generateAccessSessionId()
        })

        viewModel.liveSuccessGenerateAccessSessionId.observe(viewLifecycleOwner, EventObserver {
            // Repeats whichever request `event` last recorded, using the otpValue or mechanism
            // stored in the fields.
            if (event == Event.VERIFY) {
                verifyOtp()
            } else {
                resendOtp(mechanism)
            }
        })
    }

    private fun showBottomSheetBack() {
        hideKeyboard(this)
        dialogBottomSheetBack.show(
            requireContext(),
            object : DialogBottomSheetBack.Listener {
                override fun onClickPrimary() {
                    dialogBottomSheetBack.dismiss()
                    // The countdown is stopped before popping so that no tick reaches a destroyed
                    // view.
                    removeTimer()
                    backPressed()
                }

                override fun onClickSecondary() {
                    dialogBottomSheetBack.dismiss()
                }
            },
        )
    }

    private fun startTimerResend(otpStatus: OtpStatusResponse?) {
        // WhatsApp uses a string resource label. Any other mechanism is formatted through the
        // enum's string form.
        binding.tvOtpInputDesc.text = if (mechanism == OtpMechanism.WHATSAPP) {
            getString(
                R.string.jaldezo_sdk_otp_input_code,
                getString(
                    R.string.jaldezo_sdk_label_contact_us_whatsapp,
                ),
                args.otp.phoneNumber,
            )
        } else {
            getString(
                R.string.jaldezo_sdk_otp_input_code,
                mechanism,
                args.otp.phoneNumber,
            )
        }

        setUiResend(true)

        binding.etOtpInput.isEnabled = true
        binding.etOtpInput.requestFocus()

        removeTimer()
        // A null limitRetryIn gives a zero-length timer that shows the resend link almost at once.
        // For example, 90 gives 90,000 ms with the label starting at 01:30.
        countDownTimer = object : CountDownTimer((otpStatus?.limitRetryIn ?: 0L) * 1000, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                onTickCountdownResend(millisUntilFinished)
            }

            override fun onFinish() {
                setUiResend(false)
            }
        }.start()
    }

    private fun onErrorOtp(message: String) {
        // The first onTick fires right after start and shows the error. About one second later
        // onFinish clears the field and reopens the keyboard.
        timerError = object : CountDownTimer(1000, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                binding.etOtpInput.setError(true)

                binding.tvErrorOtpText.apply {
                    text = message
                    visibility = View.VISIBLE
                }
            }

            override fun onFinish() {
                binding.etOtpInput.text?.clear()
                showSoftKeyboard(binding.etOtpInput)
            }
        }.start()
    }

    private fun onTickCountdownResend(millisUntilFinished: Long) {
        binding.tvResendOtpCountdownText.text = getString(R.string.jaldezo_sdk_otp_resend_after, getTime(millisUntilFinished))
    }

    private fun onTickCountdownLock(millisUntilFinished: Long) {
        binding.tvResendOtpCountdownText.text =
            getString(R.string.jaldezo_sdk_otp_limit_retry, getTime(millisUntilFinished))
    }

    private fun getTime(millisUntilFinished: Long): String {
        // Truncates to whole seconds. For example, 89,500 ms becomes 89 s, shown as "01:29".
        val seconds = millisUntilFinished / 1000
        return String.format(
            "%02d:%02d",
            seconds / 60,
            (seconds % 60),
        )
    }

    private fun removeTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Sets the same text as startTimerResend, but with a literal WhatsApp label instead of the
     * string resource.
     */
    private fun showDescOtp() {
        binding.tvOtpInputDesc.text = getString(
            R.string.jaldezo_sdk_otp_input_code,
            if (mechanism == OtpMechanism.WHATSAPP) {
                "WhatsApp"
            } else {
                mechanism
            },
            args.otp.phoneNumber,
        )
    }

    private fun goToBottomSheetOtp() {
        hideKeyboard(this)
        dialogBottomSheetOtp.show(
            requireContext(),
            object : DialogBottomSheetOtp.Listener {
                // Changing the field here only updates the visible rows once the resend succeeds
                // and startTimerResend calls setUiResend.
                override fun onClickWhatsApp() {
                    mechanism = OtpMechanism.WHATSAPP
                    resendOtp(mechanism)
                }

                override fun onClickSms() {
                    mechanism = OtpMechanism.SMS
                    resendOtp(mechanism)
                }
            },
            args.otp.phoneNumber,
        )
    }

    /**
     * The parameter shadows the field. Writing it into requestResend.data changes the shared
     * argument object, so later resends carry the last choice.
     */
    private fun resendOtp(mechanism: OtpMechanism) {
        event = Event.RESEND
        dialogBottomSheetOtp.dismiss()
        val requestResend = args.otp.requestResend
        requestResend.data.mechanism = mechanism
        val resendData = requestResend.data
        // When the flow is not phone-number based, the payload is round-tripped through JSON into
        // a mutable map so accessSessionId can be added. That value is an empty string if it is
        // not stored.
        val userData = if (args.otp.isPhoneNumber) {
            resendData
        } else {
            val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java).toJson(resendData)
            val mapData: MutableMap<String, Any> = Moshi.Builder().build().adapter(Map::class.java).fromJson(json)
                as MutableMap<String, Any>
            mapData["accessSessionId"] = cacheAuth.preferences.getString("AccessSessionId", "")!!
            mapData
        }
        // For WhatsApp, the request is only sent from ApOtp's callback.
        if (mechanism == OtpMechanism.WHATSAPP) {
            ApOtp.checkPermissionListenerWhatsAppNotification(this) {
                resendOtp(userData)
            }
        } else resendOtp(userData)
    }

    private fun resendOtp(request: Any) {
        // Both resend paths end here, and the wait dialog is hidden by whichever observer fires.
        dlgWait.show()
        viewModel.resendOtp(
            args.otp.urlPathResend,
            request,
        )
    }

    private fun setUiByMechanism() {
        binding.llWhatsapp.isVisible = mechanism == OtpMechanism.WHATSAPP
        binding.llSms.isVisible = mechanism == OtpMechanism.SMS
    }

    /**
     * true shows the countdown and hides the resend link for the current mechanism. false does the
     * reverse.
     */
    private fun setUiResend(isResend: Boolean) {
        setUiByMechanism()
        binding.tvResendOtpCountdownText.isVisible = isResend
        if (mechanism == OtpMechanism.WHATSAPP) {
            binding.llResendWhatsapp.isVisible = !isResend
        } else {
            binding.tvResendOtpTextSms.isVisible = !isResend
        }
    }

    private fun setUiSubmittedLock(isSubmitted: Boolean) {
        setUiByMechanism()
        // Input is disabled for both values. It is re-enabled only by startTimerResend or by the
        // locked branch of the resend observer.
        binding.etOtpInput.isEnabled = false
        binding.etOtpInput.text?.clear()

        binding.tvErrorOtpText.isVisible = false
        binding.llErrorRuleOtpReached.isVisible = false

        binding.tvResendOtpCountdownText.isVisible = isSubmitted

        if (mechanism == OtpMechanism.WHATSAPP) {
            binding.llResendWhatsapp.isVisible = !isSubmitted
            binding.tvHaveNotReceivedTheCodeWhatsapp.text = if (isSubmitted) getString(R.string.jaldezo_sdk_otp_limit_error_text) else {
                getString(R.string.jaldezo_sdk_otp_have_not_received_the_code)
            }
        } else {
            binding.tvResendOtpTextSms.isVisible = !isSubmitted
            binding.tvHaveNotReceivedTheCodeSms.text = if (isSubmitted) getString(R.string.jaldezo_sdk_otp_limit_error_text) else {
                getString(R.string.jaldezo_sdk_otp_have_not_received_the_code)
            }
        }

        // When a submit lock ends while resends are also locked, the rule-reached block takes over
        // from the resend rows.
        if (isOtpLocked && !isSubmitted) {
            setUiOtpRuleReached()
        }
    }

    private fun setUiOtpRuleReached() {
        // Stops any countdown so that no later tick or onFinish can show the rows hidden below.
        removeTimer()

        binding.llWhatsapp.isVisible = false
        binding.llSms.isVisible = false
        binding.llErrorRuleOtpReached.isVisible = true
    }

    private fun verifyOtp() {
        dlgWait.show()
        hideKeyboard(this)

        val url = if (args.otp.isPhoneNumber) {
            args.otp.urlPathVerify
        } else {
            // Non-phone flows put the stored access session id in place of the {sessionId}
            // placeholder.
            args.otp.urlPathVerify.replace("{sessionId}", cacheAuth.preferences.getString("AccessSessionId", "")!!)
        }
        val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java).toJson(args.otp.requestVerify.data)
        val map = Moshi.Builder().build().adapter(Map::class.java).fromJson(json) as Map<String, Any>
        // The OTP goes under the key named in the arguments. Map plus replaces any same-named
        // field from the request data.
        val data = map + mapOf(args.otp.keyJsonOtpValue to otpValue)
        viewModel.verifyOtp(
            url,
            data,
            otpId,
        )
    }

    private fun backPressed() {
        // As on success, the pop happens first and the listener runs in a later main-thread
        // message.
        findNavController().popBackStack()
        // notify the listener once the navigation pop has been handled
        Handler(Looper.getMainLooper()).postDelayed({
            args.otp.listener.onBackPressed()
        }, 1)
    }
}
