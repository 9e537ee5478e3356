/*
 * Asks for a PIN, then shows a payment QR code with a three-minute expiry countdown and the user's
 * balance beside it. initComponent builds the view model from a QrisRepository and a CacheAuth and
 * opens the PIN dialog. An entered PIN sends one generate request and one balance request, and the
 * observers in initObserver draw the QR with a logo, start the countdown and fill in the balance.
 * Failures, a 401, a PIN timeout and the PasswordLockListener callbacks close the dialogs and
 * either show a popup or go back to the scanner screen with "failed", "retry" or "unauthorized".
 * The window is kept from screen capture between onCreateView and onDestroyView.
 */
package com.jaldezo.qrissdk.ui.qrcpm

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.cpm.TypeCpm
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData
import com.jaldezo.sdk.astrapayui.enums.BadgeType
import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.LoadingDialog
import unnamed.PasswordLockListener
import unnamed.PinEntryDialog
import unnamed.PopUpBottomSheet
import unnamed.QrisRepository
import unnamed.ResultDialog
import unnamed.SharedPreferenceFactory
import unnamed.SheetGenerateQrisCpmBinding

class QrGenerateQrCpmFragment :
    BaseFragment(R.layout.jaldezo_sdk_dlg_sheet_generate_qris_cpm),
    PasswordLockListener {
    /**
     * Created in initComponent with a factory, so it must not be read before that method has run.
     */
    internal lateinit var viewModel: QrGenerateQrCpmViewModel

    /**
     * One PIN dialog instance serves both the first QR and every renewal, and the error and lock
     * paths dismiss this same instance.
     */
    private val dlgPasswordFullscreen by lazy {
        PinEntryDialog(
            requireContext()
        )
    }

    private val sharedPreferenceFactory by lazy { SharedPreferenceFactory(requireContext()) }

    private val dialogLoading: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    private val dlgInfoPopup by lazy { PopUpBottomSheet(requireContext()) }
    private val dlgInfo by lazy { ResultDialog(requireContext()) }

    lateinit var binding: SheetGenerateQrisCpmBinding
    /**
     * Holds the last PIN entered in either PIN callback.
     */
    var pin: String? = null
    lateinit var cacheAuth: CacheAuth

    /**
     * When true, the masked amount label is shown and the plain amount is hidden. Each eye tap
     * flips it.
     */
    private var isShowed = true

    /**
     * Kept so a renewal and onDestroyView can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FLAG_SECURE goes on the host activity's window, not only this fragment's view. It keeps
        // the QR code and balance out of screenshots and screen recordings. onDestroyView clears
        // it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        return inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_generate_qris_cpm, container, false)
    }

    private fun countDownExpireTime() {
        // The QR stays valid for 3 minutes (180000 ms) and ticks every second. For example, 125000
        // ms left shows "02:05". A running countdown (the previous QR's) is cancelled first.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000 * 3.toLong(), 1000) {
            @SuppressLint("DefaultLocale", "SetTextI18n")
            override fun onTick(millisToFinished: Long) {
                val minutes: Long = (millisToFinished / 1000) / 60
                val seconds: Long = (millisToFinished / 1000) % 60
                // At or below 15000 ms the badge turns DANGER. For example, 14000 ms left shows
                // "00:14" on a danger badge, while 16000 ms shows "00:16" on a light one.
                binding.badgeExpiry.badgeLabel = String.format("%02d:%02d", minutes, seconds)
                if (millisToFinished <= 15000) {
                    binding.badgeExpiry.setBadgeType(BadgeType.DANGER)
                } else {
                    binding.badgeExpiry.setBadgeType(BadgeType.LIGHT)
                }
            }

            // The expired QR card is swapped for the time-out card, which holds the renew button.
            override fun onFinish() {
                binding.badgeExpiry.badgeLabel = "Expired"
                binding.cardViewTimeOut.visibility = View.VISIBLE
                binding.cardViewQrCode.visibility = View.GONE
            }
        }.start()
    }

    @SuppressLint("SetTextI18n")
    private fun setAmountJaldezoError() {
        binding.payMethodJaldezo.visibility = View.VISIBLE
        binding.labelAmountJaldezo.binding.label.text = "Maaf Terjadi Gangguan"
        binding.payMethodJaldezo.isClickable = false
    }

    @SuppressLint("SetTextI18n")
    private fun setAmountJaldezo(amount: String) {
        binding.payMethodJaldezo.visibility = View.VISIBLE
        binding.labelAmountJaldezo.binding.label.text = amount
    }

    /**
     * The scanner screen gets "failed" from the first button and "retry" from the second.
     */
    private fun showFailedInformation() {
        dlgInfo.setFirstButton(true, getString(R.string.jaldezo_sdk_back_to_home))
        dlgInfo.setSecondButton(true, getString(R.string.retry))
        dlgInfo.showTextResult(
            title = getString(R.string.jaldezo_sdk_generate_qris_cpm_failed_title),
            detail = getString(R.string.jaldezo_sdk_generate_qris_cpm_failed_message),
            onFirstClick = {
                navigate(
                    QrGenerateQrCpmFragmentDirections.actionQrGenerateQrCpmFragmentToQrScanV2Fragment(
                        "failed"
                    )
                )
            },
            onSecondClick = {
                navigate(
                    QrGenerateQrCpmFragmentDirections.actionQrGenerateQrCpmFragmentToQrScanV2Fragment(
                        "retry"
                    )
                )
            }
        )
    }

    override fun initComponent() {
        cacheAuth = CacheAuth(sharedPreferenceFactory = sharedPreferenceFactory)

        // The repository and cacheAuth go to the view model through its factory, so cacheAuth has
        // to be built on the line above first.
        viewModel = ViewModelProvider(
            this,
            QrGenerateQrisCpmViewModelFactory(
                QrisRepository(),
                cacheAuth
            )
        ).get(QrGenerateQrCpmViewModel::class.java)

        // The PIN dialog opens as soon as the screen starts. Its callback sends a GENERATE request
        // and a balance request, then shows the loading dialog, which the QR, error and timeout
        // observers hide again.
        dlgPasswordFullscreen.show(
            { pin ->
                this@QrGenerateQrCpmFragment.pin = pin
                viewModel.generateQrCpm(pin = pin, TypeCpm.GENERATE)
                viewModel.requestGetBalance()
                dialogLoading.show()
            },
            { }, this
        )

        // Binds to the already inflated root view. Every later use of binding in the listeners,
        // observers and timer depends on this assignment, because reading the lateinit property
        // before it is set throws.
        binding = SheetGenerateQrisCpmBinding.bind(requireView())
    }

    override fun initEventListener() {
        // The toolbar icon sends the user back to the scanner with "retry".
        binding.toolbar.setIconClickListener {
            navigate(
                QrGenerateQrCpmFragmentDirections.actionQrGenerateQrCpmFragmentToQrScanV2Fragment(
                    "retry"
                )
            )
        }

        binding.btnRenewQrCode.setOnClickListener {
            // Renewal repeats the first request with RENEW. It puts the QR card back in place of
            // the time-out card before the new code arrives, and the new countdown replaces the
            // old one once the QR observer fires.
            dlgPasswordFullscreen.show(
                { pin ->
                    this@QrGenerateQrCpmFragment.pin = pin
                    viewModel.generateQrCpm(pin = pin, TypeCpm.RENEW)
                    viewModel.requestGetBalance()
                    binding.cardViewTimeOut.visibility = View.GONE
                    binding.cardViewQrCode.visibility = View.VISIBLE
                    dialogLoading.show()
                }
                ,
                {}, this
            )
        }

        binding.imgEye.setOnClickListener {
            isShowed = !isShowed
            // Only the eye icon and the visibility of the two amount labels change; the amount
            // text stays the same.
            if (isShowed) {
                binding.imgEye.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_eye_closed
                    )
                )
                binding.labelAmountJaldezo.visibility = View.GONE
                binding.labelAmountJaldezoHidden.visibility = View.VISIBLE
            } else if (!isShowed) {
                binding.imgEye.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_eye_open
                    )
                )
                binding.labelAmountJaldezo.visibility = View.VISIBLE
                binding.labelAmountJaldezoHidden.visibility = View.GONE
            }
        }
    }

    override fun initObserver() {
        with(viewModel) {
            liveDataGenerateQrCpm.observe(viewLifecycleOwner, EventObserver {
                // The app logo is turned into a bitmap and drawn into the QR built from the event
                // content. If the drawable is null, no image is set, but the dialogs are still
                // closed and the countdown still starts.
                val drawableLogo =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.jaldezo_sdk_ic_logo_white_border_foreground)
                val qrLogo: Bitmap? = drawableLogo?.toBitmap()
                val img = qrLogo?.let { logo ->
                    viewModel.generateQRCodeWithLogo(
                        text = it.content.toString(),
                        logo = logo
                    )
                }
                with(binding) {
                    img?.let {
                        qrCodeImageview.setImageBitmap(it)
                    }
                }
                // A QR result closes both the PIN and loading dialogs and restarts the countdown.
                dlgPasswordFullscreen.dismiss()
                dialogLoading.hide()
                countDownExpireTime()
            })

            liveDataBalance.observe(viewLifecycleOwner, EventObserver {
                // The balance is formatted with no decimals and the default locale's grouping, and
                // then any commas become dots. For example, 1500000.0 in a comma-grouping locale
                // becomes "1,500,000" and then "Rp1.500.000". A null content throws here.
                setAmountJaldezo(
                    "Rp${
                        String.format("%1\$,.0f", it.content!!.balance)
                    }"
                        .replace(",".toRegex(), ".")
                )
            })

            // A failed balance request only changes the amount row; the QR flow goes on.
            liveDataBalanceError.observe(viewLifecycleOwner, EventObserver {
                setAmountJaldezoError()
                Log.i("-->BALANCE_FAILED", "--> " + it)
            })

            liveInvalidToken.observe(viewLifecycleOwner, EventObserver {
                dialogLoading.hide()
                dlgPasswordFullscreen.dismiss()
                // The QR and the balance requests may both answer 401. Only the first one navigates:
                // the second finds the scanner already current, while this view is not yet gone.
                if (findNavController().currentDestination?.id == R.id.qrGenerateQrCpmFragment) {
                    navigate(QrGenerateQrCpmFragmentDirections.actionQrGenerateQrCpmFragmentToQrScanV2Fragment("unauthorized"))
                }
            })

            // A failed generate request leaves the screen open behind the failure dialog, whose
            // buttons navigate away.
            liveErrorGenerateQrisCpm.observe(viewLifecycleOwner, EventObserver {
                dialogLoading.hide()
                showFailedInformation()
                dlgPasswordFullscreen.dismiss()
            })

            livePasswordError.observe(viewLifecycleOwner, EventObserver {
                dialogLoading.hide()
                // A wrong PIN keeps the PIN dialog open and shows the message from the event in
                // it.
                dlgPasswordFullscreen.showError(it.content!!)
            })

            livePINTimeout.observe(viewLifecycleOwner, EventObserver {
                // The failure handling is delayed by 20 seconds on a Handler created on the
                // observing thread.
                Handler().postDelayed({
                    Log.i("JaldeZo", "Generate QRIS CPM :: PIN Timeout")
                    // The screen may be gone by then; the loading and PIN dialogs close first.
                    if (isAdded) {
                        dialogLoading.hide()
                        dlgPasswordFullscreen.dismiss()
                        showFailedInformation()
                    }
                }, 20000) //20sec
            })
        }
    }

    override fun onPasswordTemporaryLocked() {
        // The observer on livePinError is only registered when this callback runs, so the popup
        // appears once that LiveData emits an event.
        viewModel.livePinError.observe(viewLifecycleOwner, EventObserver {
            // the message holds the lock duration in seconds
            val time = it.message!!.toDouble() / 60
            // For example, a message of 90 gives 1.5, which is rounded up to 2.0 and shown as "2"
            // after the text from the dot onward is cut.
            val lockMinutes = Math.ceil(time)

            dlgPasswordFullscreen.dismiss() //clear state pin sebelumnya
            dialogLoading.hide()

            val data = DialogPopUpViewData(
                title = getString(R.string.jaldezo_sdk_sorry),
                desc = "Kamu sudah melewati batas 3 kali salah PIN.\nCoba kembali setelah ${
                    lockMinutes.toString().substringBefore(".")
                } menit.",
                image = R.drawable.jaldezo_sdk_pin,
                button = getString(R.string.jaldezo_sdk_back_to_home)
            )

            dlgInfoPopup.show(
                data,
                onActionPrimary = {
                    navigate(QrGenerateQrCpmFragmentDirections.actionQrGenerateQrCpmFragmentToQrScanV2Fragment("unauthorized"))
                }
            )
        })
    }

    override fun onPasswordPermanentLocked() {
        dlgPasswordFullscreen.dismiss() //clear state pin sebelumnya
        dialogLoading.hide()

        // A permanent lock uses a fixed string resource with no duration, and its popup leads to
        // the scanner with "failed".
        val data = DialogPopUpViewData(
            title = getString(R.string.jaldezo_sdk_sorry),
            desc = getString(R.string.jaldezo_sdk_input_limit_pin_exceeded),
            image = R.drawable.jaldezo_sdk_pin
        )

        dlgInfoPopup.show(
            data,
            onActionPrimary = {
                navigate(
                    QrGenerateQrCpmFragmentDirections.actionQrGenerateQrCpmFragmentToQrScanV2Fragment(
                        "failed"
                    )
                )
            }
        )
    }

    override fun onPasswordTransactionExpired() {
        // An expired transaction closes the PIN dialog and offers the same back and retry choices
        // as a failed generate request.
        dlgPasswordFullscreen.dismiss()

        showFailedInformation()
    }

    /**
     * The countdown ends with the view, and the window may be captured again once the QR is gone.
     */
    override fun onDestroyView() {
        // Cancelling first stops onTick and onFinish from writing to the binding of a destroyed
        // view.
        countDownTimer?.cancel()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }
}
