/*
 * Runs the payment confirmation screen for a scanned QR inquiry: it shows merchant, amount, tip,
 * voucher discount and total, lets the user pick balance or paylater, and pays. initComponent
 * decodes the inquiry JSON from the navigation arguments into qrTransactionData, which later steps
 * read and which the discount observers update in place. QrConfirmationViewModel handles tips,
 * vouchers, discounts, PIN and OTP payment and the result fetch, while PaymentMethodViewModel
 * handles method selection and paylater callbacks; the fragment relays events between the two.
 * Balance payment goes through the PIN dialog, sometimes an OTP sheet, then a detail fetch whose
 * outcome opens a success, processing or failed dialog. Paylater hands off to a separate module
 * whose result comes back through the back stack saved state, and most exits navigate to the scan
 * screen with a status string such as "failed" or "processing".
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.loprosdk.ui.applyvoucher.enum_.BackstackSavedStateKey
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherArgumentData
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.paylatersdk.paylater.ModuleEvent
import com.jaldezo.paylatersdk.paylater.tenor.PaylaterTenorArgs
import com.jaldezo.paylatersdk.paymentmethod.PaymentMethodViewModel
import com.jaldezo.paylatersdk.paymentmethod.configuration.PaylaterConfiguration
import com.jaldezo.paylatersdk.util.DlgSheetInfoConfirmation
import com.jaldezo.paylatersdk.util.ModuleDlgSheetInfoWithTitle
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.inquiry.TipType
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.JaldezoBalanceStateViewData
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.PaymentMethodViewData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.math.ceil
import unnamed.BaseFragment
import unnamed.InputNumberDialog
import unnamed.KeyboardVisibilityListener
import unnamed.LoadingDialog
import unnamed.OtpBottomSheet
import unnamed.OtpCallback
import unnamed.PasswordBottomSheet
import unnamed.PasswordLockListener
import unnamed.PaymentClientHolder
import unnamed.PinEntryDialog
import unnamed.PopUpBottomSheet
import unnamed.QrConfirmationBinding
import unnamed.ResultDialog
import unnamed.FontSpan
import unnamed.DataConverter
import unnamed.TransactionMessageFormatter
import unnamed.CacheAuth
import unnamed.SharedPreferenceFactory
import unnamed.RetryOtpResponse
import unnamed.setVisibleOrInvisible

/**
 * Gets OTP sheet callbacks through OtpCallback and PIN lock outcomes through PasswordLockListener.
 * All dialogs are lazy, so they are built on first use, after the fragment has a context.
 */
class QrConfirmationWithPaylaterComponentFragment : BaseFragment(R.layout.jaldezo_sdk_qr_confirmation_with_component_fragment),
        OtpCallback, PasswordLockListener {  
  
    /**
     * Owns the tip, voucher, discount, PIN/OTP payment and result-fetch flow. Its events are
     * consumed in initObserver.
     */
    internal val viewModel: QrConfirmationViewModel by viewModels()  
    lateinit var cacheAuth: CacheAuth  
    /**
     * Owns payment method selection, pay-button readiness and paylater module callbacks.
     * doPayment, setPayment and loadData are driven from this fragment.
     */
    internal val paymentMethodViewModel: PaymentMethodViewModel by viewModels()  
    /**
     * Method currently in effect. It starts as BALANCE, is replaced in initEventListener by any
     * method stored in saved state, and is switched to PAYLATER when the paylater module is
     * entered or reports success. showSuccessInformation reads it to word the result.
     */
    internal var paymentMethod: PaymentMethod = PaymentMethod.BALANCE  
    private var paymentMethodViewData: PaymentMethodViewData? = null  
  
    /**
     * Set only in initComponent. Every other method reads it, so none of them may run before
     * initComponent.
     */
    lateinit var qrTransactionData: InquiryViewData  
  
    private val args by navArgs<QrConfirmationFragmentArgs>()  
    /**
     * Transaction amount plus tip, set once in initComponent. Voucher discounts are not applied to
     * it.
     */
    internal var totalAmount: Double = 0.0  
    private var jaldezoBalanceStateViewData = JaldezoBalanceStateViewData()  
  
    private val dataConvert by lazy {  
        DataConverter()  
    }  
  
    internal val dialogLoading by lazy {  
        LoadingDialog(requireContext())  
    }  
  
    /**
     * Built on first use by PasswordDialogInitializer, which is given this fragment.
     */
    private val dlgPassword by lazy(PasswordDialogInitializer(this))
  
    private val dlgPasswordFullscreen by lazy {  
        PinEntryDialog(requireContext())  
    }  
  
    /**
     * Tip entry dialog, built by InputTipsDialogInitializer. It is opened from iconTipEdit, and
     * TipAmountListener receives the result.
     */
    private val dlgInputTips by lazy(InputTipsDialogInitializer(this))
  
    private val dlgInfo by lazy {  
        ResultDialog(requireContext())  
    }  
  
    /**
     * OTP bottom sheet, built by OtpDialogInitializer. The keyboard observer also passes it
     * keyboard visibility changes.
     */
    private val dlgOTP by lazy(OtpDialogInitializer(this))
  
    /**
     * Registered as a global layout listener on the root view in initObserver. Its keyboardEvents
     * are forwarded to the OTP sheet.
     */
    private val keyboardHandler by lazy {  
        KeyboardVisibilityListener(requireContext())  
    }  
  
    private val dlgInfoPopup by lazy {  
        PopUpBottomSheet(requireContext())  
    }  
  
    private val paymentService by lazy {  
        PaymentClientHolder()  
    }  
  
    private val dlgSheetInfoWithTitle by lazy {  
        ModuleDlgSheetInfoWithTitle()  
    }  
  
    private val dlgSheetInfoConfirmation by lazy {  
        DlgSheetInfoConfirmation()  
    }  
  
    private val sharedPreferenceFactory by lazy {  
        SharedPreferenceFactory(requireContext())  
    }  
  
    /**
     * Bound in initComponent from requireView(), so it is valid only after the view exists.
     */
    internal lateinit var binding: QrConfirmationBinding  
  
    /**
     * TransactionMessageFormatter builds the message from the detail event and the current
     * paymentMethod, so paymentMethod must already name the method actually used. The first button
     * goes back to the scan screen with "success", and the second opens transaction detail with
     * JaldeZoQris.SdkConfig.extraValue.
     */
    private fun showSuccessInformation(data: EventData<QrConfirmationViewModel.ViewDataBundle>) {  
        val successResultMessage = TransactionMessageFormatter
            .buildSuccessMessage(  
                data = data, context = requireContext(), payment = paymentMethod  
            )  
  
        dlgInfo.apply {  
            setFirstButton(enabled = true, title = getString(R.string.jaldezo_sdk_back_to_home))  
            setSecondButton(  
                enabled = true,  
                title = getString(R.string.jaldezo_sdk_see_detail_transaction)  
            )  
        }.showTransactionResult(  
            title = getString(R.string.jaldezo_sdk_thank_you),  
            detail = successResultMessage,  
            transactionData = data,  
            onFirstClick = {  
                navigate(  
                    QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment(  
                        "success"  
                    )  
                )  
            },  
            onSecondClick = {  
                navigate(  
                    QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrisTransactionDetailFragment(  
                        JaldeZoQris.SdkConfig.extraValue  
                    )  
                )  
            },  
        )  
    }  
  
    /**
     * Shared by every failure path: error events, expired PIN or OTP, and paylater update errors.
     * Both buttons go to the scan screen, one with "failed" and one with "retry".
     */
    private fun showFailedInformation() {  
        dlgInfo.apply {  
            setFirstButton(enabled = true, title = getString(R.string.jaldezo_sdk_back_to_home))  
            setSecondButton(enabled = true, title = getString(R.string.retry))  
        }.showTextResult(title = getString(R.string.jaldezo_sdk_transaction_is_failed_title),  
            detail = getString(R.string.jaldezo_sdk_transaction_is_failed_message),  
            onFirstClick = {  
                navigate(  
                    QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment(  
                        "failed"  
                    )  
                )  
            },  
            onSecondClick = {  
                navigate(  
                    QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment(  
                        "retry"  
                    )  
                )  
            })  
    }  
  
    /**
     * Loads two font files from assets on each call. The message is built from three literal
     * pieces, and the spans must cover the same ranges.
     */
    private fun showProcessingInformation() {  
        val context = requireContext()  
        val interBold = Typeface.createFromAsset(context.assets, "fonts/inter_semibold.ttf")  
        val interRegular = Typeface.createFromAsset(context.assets, "fonts/inter_regular.ttf")  
  
        val message = SpannableString(buildString {  
            append("Transaksi kamu sedang dalam proses. Silakan periksa ")  
            append("Riwayat")  
            append(" transaksi kamu secara berkala")  
        }).apply {  
            // Regular font over the first piece: from 0 up to its length.
            setSpan(  
                FontSpan("", interRegular),  
                0,  
                "Transaksi kamu sedang dalam proses. Silakan periksa ".count(),  
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE  
            )  
  
            // Bold font over the middle word only. Its start is the end of the first span, so the
            // two meet with no gap. Editing any literal here without editing the matching count()
            // calls shifts the bold range.
            setSpan(  
                FontSpan("", interBold),  
                "Transaksi kamu sedang dalam proses. Silakan periksa ".count(),  
                "Transaksi kamu sedang dalam proses. Silakan periksa ".count() + "Riwayat".count(),  
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE  
            )  
  
            // Regular font from the end of the bold word to the full message length, which is the
            // sum of all three piece lengths.
            setSpan(  
                FontSpan("", interRegular),  
                "Transaksi kamu sedang dalam proses. Silakan periksa ".count() + "Riwayat".count(),  
                "Transaksi kamu sedang dalam proses. Silakan periksa ".count() + "Riwayat".count() + " transaksi kamu secara berkala".count(),  
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE  
            )  
        }  
        // The first button returns to the scan screen with "processing", and the second with
        // "showHistory".
        dlgInfo.apply {  
            setFirstButton(enabled = true, title = getString(R.string.jaldezo_sdk_back_to_home))  
            setSecondButton(enabled = true, title = getString(R.string.jaldezo_sdk_see_history))  
        }.showSpannableResult(  
            title = getString(R.string.jaldezo_sdk_transaction_is_in_process),  
            detail = message,  
            onFirstClick = {  
                navigate(  
                    QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment(  
                        "processing"  
                    )  
                )  
            },  
            onSecondClick = {  
                navigate(  
                    QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment(  
                        "showHistory"  
                    )  
                )  
            })  
    }  
  
    /**
     * Dismisses the OTP sheet only if it is showing, so failure paths can call this whether or not
     * OTP was reached.
     */
    private fun hideOtpDialog() {  
        if (dlgOTP.isVisible) {  
            dlgOTP.dismiss()  
        }  
    }  
  
    /**
     * Dismisses the PIN dialog's underlying dialog if one exists. A null dialog makes this a
     * no-op.
     */
    private fun hidePasswordDialog() {  
        dlgPasswordFullscreen.dialog?.dismiss()  
    }  
  
    /**
     * Hides the tip row only for TipType.NONE. A null tip leaves the row visible.
     */
    private fun hideTipLabel() {  
        val tips = qrTransactionData.qrData.tip  
        if (tips?.type == TipType.NONE) {  
            binding.lblTipsArea.visibility = View.GONE  
        }  
    }  
  
    /**
     * Must run before initEventListener and initObserver, because it sets cacheAuth, binding and
     * qrTransactionData, which they read.
     */
    override fun initComponent() {  
        cacheAuth = CacheAuth(sharedPreferenceFactory = sharedPreferenceFactory)  
        binding = QrConfirmationBinding.bind(requireView())  
  
        val qrTransactionDataParam = args.inquiryData  
        // An empty inquiryData string gives null. Otherwise Moshi with the Kotlin reflection
        // adapter decodes it into InquiryViewData.
        val parsedData = if (qrTransactionDataParam.isEmpty()) {  
            null  
        } else {  
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(InquiryViewData::class.java)  
            adapter.fromJson(qrTransactionDataParam)  
        }  
        qrTransactionData = parsedData!!  
        // Fills the merchant, amount and tip labels and starts tip validation. It needs binding
        // and qrTransactionData, both set just above.
        initialViewData()  
  
        // The tip is added as given, with no discount. For example, transactionAmount 50000.0 with
        // tip 2000.0 gives 52000.0.
        totalAmount =  
            qrTransactionData.qrData.transactionAmount!! + qrTransactionData.qrData.tip?.amount!!  
  
        binding.btnApplyVoucher.setupApplyVoucherComponent()  
        // The grey separator is shown only while the apply-voucher button is hidden, and kept
        // invisible (still taking space) otherwise.
        binding.grayLine.setVisibleOrInvisible(!binding.btnApplyVoucher.isApplyVoucherEnableShowed())  
        // Clears any discount code from the view model. The paylater handoff reads it to compute
        // dueAmount.
        viewModel.discountPaymentCode = null  
    }  
  
    /**
     * Merchant fields missing from the inquiry show "-", except mpan, which falls back to an empty
     * string. For example, a null acquirer with mpan "123" shows "- - 123".
     */
    private fun initialViewData() {  
        if (JaldeZoQris.isCobrand) {  
            binding.toolbar.resetDefaultStyle()  
        }  
  
        val merchant = qrTransactionData.qrData.merchant  
        val city = merchant?.merchantCity ?: "-"  
        val postalCode = merchant?.postalCode ?: "-"  
        val countryCode = merchant?.countryCode ?: "-"  
        val acquirerName = merchant?.acquirerName ?: "-"  
        val mpan = merchant?.mpan ?: ""  
  
        binding.initialComp.setInitial(qrTransactionData.qrData.merchant!!.merchantName!!)  
        binding.lblMerchantName.text = qrTransactionData.qrData.merchant?.merchantName ?: "-"  
        binding.lblMerhantInformation.text = "$city, $postalCode, $countryCode"  
        binding.lblAcquirerMpan.text = "$acquirerName - $mpan"  
        viewModel.validateTips(qrTransactionData)  
  
        val transactionAmount = qrTransactionData.qrData.transactionAmount!!  
        val tipAmount = qrTransactionData.qrData.tip?.amount!!  
  
        // %1$,.0f rounds to whole units with grouping separators. With a default locale that
        // groups by commas, the commas are then turned into dots, so 1500000.0 becomes
        // "Rp1.500.000". The same pattern is used for every amount label in this class.
        binding.lblAmount.text =  
            "Rp${String.format("%1\$,.0f", transactionAmount)}".replace(",".toRegex(), ".")  
        binding.lblTips.text = "Rp${String.format("%1\$,.0f", tipAmount)}".replace(",".toRegex(), ".")  
  
        hideTipLabel()  
        // The tip-type result comes back through liveDataTipsTypeAny or
        // liveDataTipsTypePercentage, both handled in initObserver.
        viewModel.validateTipsType(qrTransactionData)  
    }  
  
    override fun onCreate(saveInstanceState: Bundle?) {  
        super.onCreate(saveInstanceState)  
  
        // Configures the paylater library before any view work, using the SDK's authorization
        // token, QRIS service mode and an environment chosen by the lowercased build type name.
        PaylaterConfiguration.setup(  
            PaylaterConfiguration.Config(  
                requireContext(),  
                JaldeZoQris.SdkConfig.authorizationToken,  
                PaylaterConfiguration.ServiceMode.Qris,  
                PaylaterConfiguration.Environment.findByName(  
                    JaldeZoQris.SdkConfig.buildType.lowercase()  
                )  
            )  
        )  
    }  
  
    override fun initEventListener() {  
        binding.toolbar.setIconClickListener {  
            findNavController().popBackStack()  
        }  
  
        // Starts payment through the payment method view model. The balance or paylater path then
        // continues through liveBalancePaymentSelected or livePaylaterPaymentSelected.
        binding.btnPay.setOnClickCallback {  
            paymentMethodViewModel.doPayment()  
            binding.btnPay.setState(true)  
        }  
  
        binding.iconTipEdit.setOnClickListener {  
            // Opens tip entry with the current tip and, as the second limit value, maximumAmount
            // minus transactionAmount. For example, a maximum of 100000 and an amount of 60000
            // pass 40000.
            dlgInputTips.show2(TipAmountListener(this), qrTransactionData.qrData.tip?.amount!!, qrTransactionData.maximumAmount!! - qrTransactionData.qrData.transactionAmount!!)  
        }  
  
        // Clears the current voucher before leaving. The voucher screen gets the inquiry as JSON
        // plus the current payment method, and if serialisation returns null it gets an empty
        // string.
        binding.btnApplyVoucher.onClick {  
            viewModel.selectedVoucher = null  
  
            val arguments = LoproApplyVoucherArgumentData.from(qrTransactionData)  
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(LoproApplyVoucherArgumentData::class.java)  
            val argumentJsonString = adapter.toJson(arguments) ?: ""  
            val data = QrConfirmationFragmentDirections.actionQrConfirmationFragmentToNavLoproApplyVoucherFragment(  
                argumentJsonString, paymentMethod  
            )  
            navigate(data)  
        }  
  
        // The voucher screen returns its choice by writing to this entry's saved state under
        // SelectedVoucher. Observing the LiveData delivers it once the view is active again.
        val receiveSelectedVoucherData = findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<LoproApplyVoucherViewData>(  
                BackstackSavedStateKey.SelectedVoucher.name)  
        receiveSelectedVoucherData?.observe(viewLifecycleOwner) {  
            onVoucherSelected(it)  
        }  
  
        // Reads a payment method that another screen left in this entry's saved state, and falls
        // back to BALANCE when none is stored.
        paymentMethod = findNavController().currentBackStackEntry?.savedStateHandle?.get<PaymentMethod>(BackstackSavedStateKey.SelectedPaymentMethod.name)  
            ?: PaymentMethod.BALANCE  
  
        // clear the stored value  
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<PaymentMethod?>(BackstackSavedStateKey.SelectedPaymentMethod.name)  
        // Removes both keys after reading them, so a later pass through this method does not apply
        // a stale method or voucher again.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<LoproApplyVoucherViewData?>(  
            BackstackSavedStateKey.SelectedVoucher.name)  
        // Pushes the resolved method into the payment method view model, so its component matches
        // paymentMethod.
        paymentMethodViewModel.setPayment(paymentMethod)  
    }  
  
    /**
     * Shows the voucher, stores it as the selection and asks for its discount. The discount row
     * stays hidden until liveDiscountCalculated or liveNoDiscountCalculated answers.
     */
    private fun onVoucherSelected(voucher: LoproApplyVoucherViewData) {  
        viewModel.selectedVoucher = null  
        binding.btnApplyVoucher.showSelectedVoucherInfo(voucher)  
        viewModel.selectedVoucher = voucher  
        viewModel.calculateDiscount(voucher)  
        binding.lblDiscountArea.isVisible = false  
    }  
  
    override fun initObserver() {  
  
        // Keyboard changes are detected on each global layout of the root view.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardHandler)  
  
        // Uses the fragment as owner, unlike most observers here, which use viewLifecycleOwner.
        keyboardHandler.keyboardEvents.observe(this) { keyboardEvent ->  
            dlgOTP.onKeyboardVisibilityChanged(keyboardEvent)  
        }  
  
        // Writes the discount into qrTransactionData before validateTips, so tip and total
        // validation sees the new discount. For example, a content of 5000.0 shows "-Rp5.000". A
        // null content shows the label from the format call but stores 0.0.
        viewModel.liveDiscountCalculated.observe(viewLifecycleOwner, EventObserver {  
            binding.lblDiscount.text = "-" + "Rp${String.format("%1\$,.0f", it.content)}".replace(",".toRegex(), ".")  
            binding.lblDiscountArea.isVisible = true  
            qrTransactionData.discount = it.content ?: 0.0  
            viewModel.validateTips(qrTransactionData)  
        })  
  
        // Resets the stored discount to 0.0 and runs validation again, so the total no longer
        // includes an earlier discount.
        viewModel.liveNoDiscountCalculated.observe(viewLifecycleOwner, EventObserver {  
            binding.lblDiscountArea.isVisible = false  
            qrTransactionData.discount = 0.0  
            viewModel.validateTips(qrTransactionData)  
        })  
  
        // The payment was accepted. The PIN dialog closes, loading is shown again and the detail
        // fetch decides which result dialog appears.
        viewModel.liveDataTransaction.observe(viewLifecycleOwner, EventObserver {  
            hidePasswordDialog()  
            dialogLoading.dismissLoading()  
            dialogLoading.showLoading()  
            viewModel.getTransactionPaymentQrDetailProcessingIfTimeout()  
        })  
  
        // OTP is required. The loading and PIN dialogs are closed first so the OTP sheet (id 1) is
        // on top, and this fragment receives its callbacks.
        viewModel.liveDataShowOtp.observe(this, EventObserver {  
            dialogLoading.dismissLoading()  
            hidePasswordDialog()  
            dlgOTP.showOtpSheet(sheetId = 1, callback = this)  
        })  
  
        // After an OTP submit succeeds, it fetches the detail in the same way as the PIN path.
        viewModel.liveDataTransactionPaymentOtp.observe(viewLifecycleOwner, EventObserver {  
            hidePasswordDialog()  
            dialogLoading.showLoading()  
            viewModel.getTransactionPaymentQrDetailProcessingIfTimeout()  
        })  
  
        // End of the happy path for both the PIN and OTP flows: all overlays are closed before the
        // success dialog opens.
        viewModel.liveDataDetailTransaction.observe(viewLifecycleOwner, EventObserver {  
            //Success Detail Transaction  
            dialogLoading.dismissLoading()  
            hideOtpDialog()  
            showSuccessInformation(it)  
        })  
  
        viewModel.liveDataOtpRetrySuccess.observe(viewLifecycleOwner,  
            EventObserver<RetryOtpResponse> { data ->  
                dialogLoading.dismissLoading()  
                dlgOTP.hideErrorLabel()  
            })  
  
        // A content of true means the outcome is still undecided, so the processing dialog opens.
        // Any other value, null included, opens the failed dialog.
        viewModel.liveGetDetailError.observe(viewLifecycleOwner, EventObserver {  
            dialogLoading.dismissLoading()  
            hidePasswordDialog()  
            hideOtpDialog()  
  
            if (it.content == true) {  
                showProcessingInformation()  
            } else {  
                showFailedInformation()  
            }  
        })  
  
        // Keeps the PIN dialog open and shows the message in it, so the user can try again.
        viewModel.livePasswordError.observe(viewLifecycleOwner, EventObserver {  
            dialogLoading.dismissLoading()  
            dlgPasswordFullscreen.showError(it.content!!)  
        })  
  
        // The failed dialog opens before the PIN and OTP dialogs are dismissed.
        viewModel.liveErrorTransaction.observe(viewLifecycleOwner, EventObserver {  
            dialogLoading.dismissLoading()  
            showFailedInformation()  
            hidePasswordDialog()  
            hideOtpDialog()  
        })  
  
        // The OTP sheet stays open and shows the error itself.
        viewModel.liveOTPError.observe(viewLifecycleOwner, EventObserver {  
            dialogLoading.dismissLoading()  
            dlgOTP.handleError(it.content!!)  
        })  
  
        // An invalid token leaves the flow at once, and the scan screen gets "unauthorized".
        viewModel.liveInvalidToken.observe(viewLifecycleOwner, EventObserver {  
            dialogLoading.dismissLoading()  
            navigate(  
                QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment(  
                    "unauthorized"  
                )  
            )  
        })  
  
        // If the OTP sheet is showing, the retry error is shown in it. Otherwise it is handled as
        // the resend limit, which opens the limit popup and leaves.
        viewModel.liveDataOtpRetryError.observe(viewLifecycleOwner, EventObserver {  
            dialogLoading.dismissLoading()  
            hidePasswordDialog()  
            if (dlgOTP.isVisible) {  
                dlgOTP.handleError(it.content!!)  
            } else {  
                onOtpRequestLimit()  
            }  
        })  
  
        // After a PIN payment timeout, it waits 20000 ms (postDelayed takes milliseconds) and then
        // fetches the detail again.
        viewModel.livePINTimeout.observe(viewLifecycleOwner, EventObserver {  
            Handler().postDelayed({  
                Log.i("QrisSdk", "Load Get Detail PIN Timeout")  
                viewModel.getTransactionPaymentQrDetailProcessingIfTimeout()  
            }, 20000)  
        })  
  
        // Same delayed fetch after an OTP payment timeout.
        viewModel.liveOTPTimeout.observe(viewLifecycleOwner, EventObserver {  
            Handler().postDelayed({  
                Log.i("QrisSdk", "Load Get Detail OTP Timeout")  
                viewModel.getTransactionPaymentQrDetailProcessingIfTimeout()  
            }, 20000)  
        })  
  
  
        viewModel.liveVoucherSelectedNotNull.observe(viewLifecycleOwner, EventObserver { selectedPayment ->  
            dlgSheetInfoConfirmation.show(requireContext(),  
                getString(R.string.jaldezo_sdk_promo_will_reset),  
                getString(R.string.jaldezo_sdk_info_promo_will_reset),  
                getString(R.string.jaldezo_sdk_paylater_continue_text),  
                getString(R.string.jaldezo_sdk_cancel),  
                // continuing drops the selected voucher and applies the chosen payment method. The
                // new method is applied only when the user chooses to continue.
                PaymentMethodSelectedAction(this, selectedPayment))  
        })  
  
        // With no voucher to reset, the new method applies directly.
        viewModel.liveNonVoucherSelected.observe(viewLifecycleOwner, EventObserver {  
            paymentMethod = it.content!!  
            paymentMethodViewModel.setSelectedPayment(it.content)  
        })  
  
        // Insufficient balance disables the pay button. Only livePaymentReady enables it again.
        paymentMethodViewModel.liveBalanceUserInsufficient.observe(viewLifecycleOwner,  
            EventObserver {  
                binding.btnPay.setState(false)  
            })  
  
        // Closes the whole activity and tells the host app through JaldeZoQris.listener, if one is
        // set.
        paymentMethodViewModel.livePaylaterUnregistered.observe(viewLifecycleOwner, EventObserver {  
            binding.btnPay.setState(false)  
            requireActivity().finish()  
            JaldeZoQris.listener?.onUnregisteredPaylaterAccount()  
        })  
  
        paymentMethodViewModel.livePaymentReady.observe(viewLifecycleOwner, EventObserver {  
            binding.btnPay.setState(true)  
        })  
  
        paymentMethodViewModel.livePaymentNotReady.observe(viewLifecycleOwner, EventObserver {  
            binding.btnPay.setState(false)  
        })  
  
        // Passes both the newly chosen method and the method still in effect, so the view model
        // can decide whether a voucher has to be reset first.
        paymentMethodViewModel.livePaymentPaylaterSelected.observe(viewLifecycleOwner,  
            EventObserver {  
                viewModel.checkSelectedVoucher(it.content!!, paymentMethod)  
            })  
  
        paymentMethodViewModel.livePaymentBalanceSelected.observe(viewLifecycleOwner,  
            EventObserver {  
                viewModel.checkSelectedVoucher(it.content!!, paymentMethod)  
            })  
  
        // Updates only the label. The tip stored in qrTransactionData is not changed here.
        viewModel.liveDataTips.observe(viewLifecycleOwner, EventObserver {  
            binding.lblTips.text = "Rp${String.format("%1\$,.0f", it.content)}".replace(",".toRegex(), ".")  
        })  
  
        // For this tip type the edit icon is removed, so the tip cannot be edited.
        viewModel.liveDataTipsTypeAny.observe(viewLifecycleOwner, EventObserver {  
            binding.iconTipEdit.visibility = View.GONE  
        })  
  
        // Formats the content as money when it parses as a number. If parsing fails, the raw
        // string is shown, so "abc" appears unchanged.
        viewModel.liveDataTipsTypePercentage.observe(viewLifecycleOwner, EventObserver {  
            val content = it.content!!  
            val amount = try {  
                "Rp${String.format("%1\$,.0f", content.toDouble())}".replace(",".toRegex(), ".")  
            } catch (e: Exception) {  
                e.printStackTrace()  
                content  
            }  
            binding.lblTipsTitle.text = amount  
        })  
  
        // Each new total updates the label and reloads the payment method component with the
        // transaction token, the total (0.0 if null) and the acquirer name. Balance sufficiency
        // and readiness events come out of that reload.
        viewModel.liveDataTotalAmount.observe(viewLifecycleOwner, EventObserver {  
            val amount = "Rp${String.format("%1\$,.0f", it.content)}".replace(",".toRegex(), ".")  
            binding.lblTotalAmount.text = amount  
            paymentMethodViewModel.loadData(qrTransactionData.transactionToken!!,  
                it.content ?: 0.0,  
                qrTransactionData.qrData.merchant!!.acquirerName!!)  
        })  
  
        // For balance payment, it opens the full-screen PIN dialog. PinEntryListener handles the
        // entered PIN, the dismiss action does nothing, and this fragment receives lock callbacks.
        paymentMethodViewModel.liveBalancePaymentSelected.observe(viewLifecycleOwner,  
            EventObserver {  
                dlgPasswordFullscreen.show(onValidate = PinEntryListener(this), onDismiss = {  
                }, this)  
            })  
  
        paymentMethodViewModel.livePaylaterPaymentSelected.observe(viewLifecycleOwner,  
            EventObserver {  
                val transactionToken = qrTransactionData.transactionToken!!  
                val amountPaymentMethod = qrTransactionData.qrData.transactionAmount!!  
                // The due amount is the transaction amount minus the first value of the discount
                // pair, or minus nothing when there is no code. For example, 50000.0 with a
                // discount of 5000.0 gives 45000.0. The tip is not included.
                val dueAmount =  
                    qrTransactionData.qrData.transactionAmount!! - (viewModel.discountPaymentCode?.first  
                        ?: 0.0)  
  
                val tipAmount: Double =  
                    qrTransactionData.qrData.tip?.amount!!  
                // The tip is passed as the Double's string form, so 2000.0 becomes "2000.0".
                val tipAmountString = tipAmount.toString()  
                val selectedVoucherCode = viewModel.selectedVoucher?.couponCode  
  
                val data =  
                    QrConfirmationWithPaylaterComponentFragmentDirections.actionConfirmationFragmentToModulePaymentMethod(  
                        PaylaterTenorArgs(  
                            transactionToken,  
                            "00",  
                            dueAmount,  
                            tipAmountString,  
                            "QRIS",  
                            amountPaymentMethod,  
                            viewModel.discountPaymentCode,  
                            selectedVoucherCode))  
                navigate(data)  
                // Set after navigating, so showSuccessInformation words the later success as
                // paylater.
                paymentMethod = PaymentMethod.PAYLATER  
            })  
  
        // The paylater account is locked: the activity closes and the host app is told through the
        // listener.
        paymentMethodViewModel.liveCallbackErrorAccountLocked.observe(viewLifecycleOwner,  
            EventObserver {  
                requireActivity().finish()  
                JaldeZoQris.listener?.onPaylaterWrongPinAccountLocked()  
            })  
  
        paymentMethodViewModel.liveCallbackErrorTenor.observe(viewLifecycleOwner, EventObserver {  
            dlgSheetInfoWithTitle.limitNotAvailable(requireContext()) { }  
        })  
  
        paymentMethodViewModel.liveCallbackSuccessUpdateTrx.observe(viewLifecycleOwner,  
            EventObserver {  
                // Paylater reported success, so the result screen comes from the same detail fetch
                // used by the balance flow. Coming back rebuilt the view on balance, so the text
                // names paylater again.
                paymentMethod = PaymentMethod.PAYLATER  
                viewModel.getTransactionPaymentQrDetailProcessingIfTimeout()  
            })  
  
  
        // The paylater transaction is still pending and shows the processing dialog without a
        // detail fetch.
        paymentMethodViewModel.liveCallbackPendingUpdateTrx.observe(viewLifecycleOwner,  
            EventObserver {  
                showProcessingInformation()  
            })  
  
        paymentMethodViewModel.liveCallbackErrorUpdateTrx.observe(viewLifecycleOwner,  
            EventObserver {  
                showFailedInformation()  
            })  
  
        // This and the next two status outcomes all leave for the scan screen with "processing".
        paymentMethodViewModel.liveCallbackBackgroundUpdateTrx.observe(viewLifecycleOwner,  
            EventObserver {  
                navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("processing"))  
            })  
  
        paymentMethodViewModel.liveCallbackOtherTrxStatus.observe(viewLifecycleOwner, EventObserver {  
            navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("processing"))  
        })  
  
        paymentMethodViewModel.liveCallbackErrorTrxStatus.observe(viewLifecycleOwner, EventObserver {  
            navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("processing"))  
        })  
  
        // The paylater module returns its ModuleEvent under this key in this entry's saved state,
        // and callBackPaylater receives each one.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<ModuleEvent>("paylaterCallback")  
            ?.observe(viewLifecycleOwner) {  
                paymentMethodViewModel.callBackPaylater(it)  
            }  
    }  
  
    /**
     * Registers a livePinError observer on each call. The message is divided by 60 and rounded up
     * to whole minutes, and the ".0" is cut off, so "125" gives 2.08, then 3.0, then "3".
     */
    override fun onPasswordTemporaryLocked() {  
        viewModel.livePinError.observe(viewLifecycleOwner, EventObserver {  
            val lockMinutes = ceil(it.message!!.toDouble() / 60)  
  
            hidePasswordDialog()  
            dialogLoading.dismissLoading()  
            dlgInfoPopup.showPopUp(  
                DialogPopUpViewData(  
                    getString(R.string.jaldezo_sdk_sorry),  
                    "Kamu sudah melewati batas 3 kali salah PIN.\n" + "Coba kembali setelah ${  
                        lockMinutes.toString().substringBefore(".")  
                    } menit.",  
                    R.drawable.jaldezo_sdk_pin,  
                    getString(R.string.jaldezo_sdk_back_to_home)  
                ),  
            ) { navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("failed")) }  
        })  
    }  
  
    /**
     * Permanent lock: it closes the PIN and loading dialogs and shows a popup whose button leaves
     * with "failed".
     */
    override fun onPasswordPermanentLocked() {  
        hidePasswordDialog()  
        dialogLoading.dismissLoading()  
        dlgInfoPopup.showPopUp(  
            DialogPopUpViewData(  
                getString(R.string.jaldezo_sdk_sorry),  
                getString(R.string.jaldezo_sdk_input_limit_pin_exceeded),  
                R.drawable.jaldezo_sdk_pin  
            ),  
        ) { navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("failed")) }  
    }  
  
    /**
     * An expired transaction at the PIN step closes both input dialogs and opens the failed
     * dialog.
     */
    override fun onPasswordTransactionExpired() {  
        hidePasswordDialog()  
        hideOtpDialog()  
        showFailedInformation()  
    }  
  
    /**
     * Resend request from the OTP sheet. Success arrives as liveDataOtpRetrySuccess and failure as
     * liveDataOtpRetryError.
     */
    override fun onOtpRequest() {  
        //request resend otp  
       viewModel.getRetryOtp(qrTransactionData)  
    }  
  
    /**
     * Loading stays on until liveDataTransactionPaymentOtp or liveOTPError answers.
     */
    override fun onOtpSubmit(inputOtp: String) {  
        //after input otp and press button  
        dialogLoading.showLoading()  
        viewModel.doTransactionPaymentOtpQr(qrTransactionData, inputOtp)  
    }  
  
    /**
     * Also reached from liveDataOtpRetryError when the OTP sheet is not showing. The popup's
     * button leaves with "failed".
     */
    override fun onOtpRequestLimit() {  
        //Limit request resend otp  
        dialogLoading.dismissLoading()  
        dlgInfoPopup.showPopUp(  
            DialogPopUpViewData(  
                getString(R.string.jaldezo_sdk_sorry),  
                "Kamu sudah 3 kali kirim OTP.\nCoba kembali setelah 5 menit.",  
                R.drawable.jaldezo_sdk_pin,  
            ),  
        ) { navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("failed")) }  
    }  
  
    /**
     * Reached after repeated wrong OTP entries, and leaves with "failed" in the same way as the
     * resend limit.
     */
    override fun onOtpSubmitLimit() {  
        //After Three Input Wrong OTP  
        dialogLoading.dismissLoading()  
        dlgInfoPopup.showPopUp(  
            DialogPopUpViewData(  
                "OTP Masih Salah",  
                "Kamu sudah melewati batas 3 kali salah OTP. Coba kembali setelah 5 menit.",  
                R.drawable.jaldezo_sdk_pin,  
            ),  
        ) { navigate(QrConfirmationFragmentDirections.actionQrConfirmationFragmentToQrScanFragment("failed")) }  
    }  
  
    /**
     * Handled the same as an expired PIN step: both dialogs close and the failed dialog opens.
     */
    override fun onOtpTransactionExpired() {  
        hidePasswordDialog()  
        hideOtpDialog()  
        showFailedInformation()  
    }  
}
