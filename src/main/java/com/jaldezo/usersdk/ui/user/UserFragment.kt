/*
 * Runs the registration OTP flow. A click stores the phone number and builds the shared request
 * field, and the attempt lookup then triggers the send. The send's reply opens the OTP screen with
 * that same request. Errors from both view models all close the wait dialog and show a sheet.
 */
package com.jaldezo.usersdk.ui.user

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jaldezo.paylatersdk.util.ModuleDlgWait
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.usersdk.client.AuthenticationClient
import com.jaldezo.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.usersdk.configuration.DeviceInfo
import com.jaldezo.usersdk.ui.otp.component.ApOtpViewModel
import com.jaldezo.usersdk.ui.otp.viewdata.ListenerSdkOtp
import com.jaldezo.usersdk.ui.otp.viewdata.OtpArgs
import com.jaldezo.usersdk.ui.otp.viewdata.OtpResendData
import com.jaldezo.usersdk.ui.otp.viewdata.OtpVerifyData
import com.jaldezo.usersdk.ui.user.dto.Claim
import com.jaldezo.usersdk.ui.user.dto.OtpRegisterVerifyRequest
import com.jaldezo.usersdk.ui.user.dto.ResendRequest
import com.jaldezo.usersdk.util.ModuleDlgSheetInfoWithTitle
import unnamed.AuthenticationService
import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.SharedPreferenceFactory
import unnamed.UserFragmentBinding
import unnamed.viewBinding

/**
 * The start screen: a phone number, then its OTP attempt status, then the OTP is sent and the OTP
 * screen opens. A verified OTP ends the activity.
 */
class UserFragment : BaseFragment(R.layout.user_fragment) {
    private val binding by viewBinding(UserFragmentBinding::bind)
    /**
     * This is lazy because requireContext only works once the fragment is attached.
     */
    private val dlgWait by lazy { ModuleDlgWait(requireContext()) }
    private val dlgSheetInfoWithTitle by lazy { ModuleDlgSheetInfoWithTitle() }

    /**
     * One CacheAuth instance serves the click handler, DeviceInfo and the service built for both
     * view models.
     */
    private val cacheAuth by lazy { CacheAuth(sharedPreferenceFactory = SharedPreferenceFactory(requireContext())) }
    /**
     * Both view models share one AuthenticationService, and viewModelFactory picks the initializer
     * by the requested class.
     */
    private val factory by lazy {
        val authenticationService = AuthenticationService(cacheAuth)
        viewModelFactory {
            initializer { UserViewModel(authenticationService) }
            initializer { ApOtpViewModel(authenticationService) }
        }
    }
    private val userViewModel: UserViewModel by viewModels { factory }
    private val apOtpViewModel: ApOtpViewModel by viewModels { factory }

    /**
     * It is set on each click before any request starts, and the observers read it. Reading it
     * before the first click throws UninitializedPropertyAccessException.
     */
    private lateinit var request: ResendRequest

    override fun initEventListener() {
        binding.btnSendOtp.setOnClickListener {
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            // A blank or whitespace-only number does nothing, so no dialog is shown and no request
            // is sent.
            if (phoneNumber.isEmpty()) return@setOnClickListener
            // The OTP screen reads it back to renew an access session.
            cacheAuth.preferences.edit().putString("RetryPhoneNumber", phoneNumber).apply()
            request = ResendRequest(DeviceInfo(cacheAuth).id, phoneNumber, Claim.REGISTRATION)
            dlgWait.show()
            // The wait dialog stays up until the send-OTP result or an error observer hides it.
            apOtpViewModel.getOtpAttempt(phoneNumber)
        }
    }

    override fun initObserver() {
        // With or without earlier attempts the OTP is sent; a locked number is refused by the send.
        apOtpViewModel.liveOtpAttemptFound.observe(viewLifecycleOwner, EventObserver { userViewModel.sendOtp(request) })
        apOtpViewModel.liveOtpAttemptNotFound.observe(viewLifecycleOwner, EventObserver { userViewModel.sendOtp(request) })

        userViewModel.liveSendOtp.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            // Empty content closes the dialog but leaves the user on this screen.
            val response = it.content ?: return@EventObserver
            // Resend and verify post to the same path. A missing otpStatus becomes an empty
            // OtpStatusResponse.
            navigate(
                UserFragmentDirections.actUserToOtp(
                    OtpArgs(
                        phoneNumber = request.phoneNumber,
                        mechanism = request.mechanism,
                        otpId = response.referenceNumber,
                        otpStatus = response.otpStatus ?: OtpStatusResponse(),
                        urlPathResend = "${AuthenticationClient.PATH}/otps",
                        requestResend = OtpResendData(request),
                        urlPathVerify = "${AuthenticationClient.PATH}/otps",
                        requestVerify = OtpVerifyData(OtpRegisterVerifyRequest(request.phoneNumber)),
                        listener = object : ListenerSdkOtp() {
                            override fun onSuccess(data: Any, otpId: Long) {
                                super.onSuccess(data, otpId)
                                // The superclass handling runs first, then the whole activity
                                // closes.
                                activity?.finish()
                            }

                            // An error is shown the same way as an unauthorized result, as the
                            // general error sheet.
                            override fun onError(data: Any) = onUnAuthorized()

                            override fun onUnAuthorized() {
                                dlgSheetInfoWithTitle.showProblem(requireContext(), getString(R.string.jaldezo_sdk_msg_general_error)) {}
                            }
                        },
                    )
                )
            )
        })

        // The same handlers are attached to both view models. Three streams show the general error
        // sheet, and network errors get their own dialog.
        for (viewModel in listOf(userViewModel, apOtpViewModel)) {
            for (liveError in listOf(viewModel.liveError, viewModel.liveTimeout, viewModel.liveInvalidToken)) {
                liveError.observe(viewLifecycleOwner, EventObserver {
                    dlgWait.hide()
                    dlgSheetInfoWithTitle.showProblem(requireContext(), getString(R.string.jaldezo_sdk_msg_general_error)) {}
                })
            }
            viewModel.liveErrorNetwork.observe(viewLifecycleOwner, EventObserver {
                dlgWait.hide()
                dlgSheetInfoWithTitle.showErrorNetworkDialog(requireContext())
            })
        }
    }
}
