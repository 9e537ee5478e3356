/*
 * Shows the merchant details from scanned QR inquiry data and lets the user enter a payment
 * amount, and possibly a tip, on a number pad. Each key press goes to the view model, and its
 * one-shot events come back to update labels, show limit pop-ups and pick the confirmation screen.
 * The amountOrTip flag decides which label receives the result. On Continue the dot-grouped label
 * text is parsed back into numbers, written into inquiryData, and that changed object is
 * serialized for the next screen.
 */
package com.jaldezo.qrissdk.ui.qrinputamount

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.inquiry.TipType
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.qrissdk.ui.qrinputamount.viewdata.ValidationAmount
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.DataConverter
import unnamed.PopUpBottomSheet
import unnamed.QrInputAmountBinding
import unnamed.SharedPreferenceFactory
import java.util.Locale

class QrInputAmountFragment : BaseFragment(R.layout.jaldezo_sdk_qr_input_amount_fragment) {
    private val viewModel: QrInputAmountViewModel by viewModels()
    private val args: QrInputAmountFragmentArgs by navArgs()
    private lateinit var binding: QrInputAmountBinding
    private val dialogPopUp: PopUpBottomSheet by lazy {
        PopUpBottomSheet(
            requireContext()
        )
    }
    private lateinit var inquiryData: InquiryViewData
    private val dataConvert: DataConverter by lazy {
        DataConverter()
    }
    private val sharedPreferenceFactory: SharedPreferenceFactory by lazy {
        SharedPreferenceFactory(
            requireContext()
        )
    }
    private var cacheAuth: CacheAuth? = null
    /**
     * True sends pad results to the amount label, false sends them to the tip label. It becomes
     * false only through the tip-area click listener, and a tapping of the amount label sets it
     * back to true.
     */
    private var amountOrTip = true

    private fun initialViewData() {
        if (JaldeZoQris.isCobrand()) {
            binding.toolbar.resetDefaultStyle()
        }

        // Missing merchant fields are shown as "-", and a missing mpan as an empty string.
        val city = inquiryData.qrData.merchant?.merchantCity ?: "-"
        val postalCode = inquiryData.qrData.merchant?.postalCode ?: "-"
        val country = inquiryData.qrData.merchant?.countryCode ?: "-"
        val acquirerName = inquiryData.qrData.merchant?.acquirerName ?: "-"
        val mpan = inquiryData.qrData.merchant?.mpan ?: ""

        // This line needs both merchant and merchantName to be non-null and throws otherwise,
        // unlike the fallbacks around it.
        binding.initialComp.setInitial(inquiryData.qrData.merchant!!.merchantName!!)
        binding.lblMerchantName.text = inquiryData.qrData.merchant?.merchantName ?: "-"
        binding.lblMerchantInformation.text = "$city, $postalCode, $country"
        binding.lblAcquirerInformation.text = "$acquirerName - $mpan"
        val amount = try {
            // Groups thousands with commas whatever the device locale and rounds to a whole number:
            // 25000.0 becomes "25,000" and then "25.000". If the input cannot be parsed,
            // the field shows "0", which leaves Continue disabled.
            val initAmountAtStart = String.format(Locale.US, "%1$,.0f", viewModel.strInputAmount.toDouble())
            initAmountAtStart.replace(",".toRegex(), ".")
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
        setAmountAndButtonState(amount)

        // Uses the same formatting as the amount. While amountOrTip keeps its initial true value,
        // the setter below writes nothing.
        val tips = try {
            val initTipsAtStart = String.format(Locale.US, "%1$,.0f", viewModel.strInputTips.toDouble())
            initTipsAtStart.replace(",".toRegex(), ".")
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
        setTipsAndButtonState(tips)
        viewModel.validateTipsType(inquiryData)
        viewModel.validateTips(inquiryData)
    }

    /**
     * Continue is disabled only when the text is exactly "0". Any other text, including a
     * formatted value such as "1.000", enables it.
     */
    private fun setAmountAndButtonState(amount: String) {
        if (amountOrTip) {
            binding.labelAmount.text = amount
            binding.btnContinue.isEnabled = amount != "0"
        }
    }

    /**
     * A tip never changes the button state, so a tip cannot enable Continue on its own.
     */
    private fun setTipsAndButtonState(amount: String) {
        if (!amountOrTip) {
            binding.lblTip.text = amount
        }
    }

    override fun initComponent() {
        // A selected voucher stored in shared preferences is cleared each time the component is
        // initialised.
        cacheAuth = CacheAuth(sharedPreferenceFactory = sharedPreferenceFactory)
        cacheAuth!!.clearSelectedVoucher()
        // binding and inquiryData must both be assigned before initialViewData, because it reads
        // both of them.
        binding = QrInputAmountBinding.bind(requireView())
        // Turns the navigation argument back into InquiryViewData and throws if the conversion
        // returns null. The same converter serializes the object again before navigating on.
        inquiryData = dataConvert.convert<InquiryViewData>(args.inquiryData)!!
        initialViewData()
    }

    override fun initEventListener() {
        binding.toolbar.setIconClickListener {
            findNavController().popBackStack()
        }
        // Each key is sent together with the merchant's maximumAmount and the current mode. A null
        // maximumAmount makes this listener throw.
        binding.padView.onKeyPressed = {
            viewModel.validateInputAmountOrTips(
                inquiryData,
                it,
                inquiryData.maximumAmount!!,
                amountOrTip
            )
        }

        // Puts input back on the amount and turns its underline blue. Choosing the tip turns the
        // underline light gray instead.
        binding.labelAmount.setOnClickListener {
            amountOrTip = true
            context?.let { ctx ->
                binding.labelAmountLine.setBackgroundColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_blue))
            }
        }

        // The label holds dot-grouped text, so the dots are removed before parsing: "25.000"
        // becomes "25000" and then 25000.0. Text that cannot be parsed becomes 0.0.
        binding.btnContinue.setOnClickListener {
            val strInputAmount = binding.labelAmount.text.toString()
            val transactionAmount = try {
                strInputAmount.replace(".", "").toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }

            // The tip is read from its label only for the ANY tip type. For other types the
            // existing tip amount in inquiryData is left unchanged.
            if (TipType.ANY == inquiryData.qrData.tip?.type) {
                val strInputTip = binding.lblTip.text.toString()
                val tipAmountInput = try {
                    strInputTip.replace(".", "").toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
                inquiryData.qrData.tip?.amount = tipAmountInput
            }

            // inquiryData is changed before the route is requested, because the navigation
            // observers serialize this same object when their event fires.
            inquiryData.qrData.transactionAmount = transactionAmount
            // The view model then fires one of the two confirmation events observed below.
            viewModel.setQrisConfirmationFragment()
        }
    }

    override fun initObserver() {
        viewModel.liveOldQrisConfirmationFragment.observe(
            viewLifecycleOwner,
            EventObserver {
                val intentData = dataConvert.convert(inquiryData)
                navigate(
                    QrInputAmountFragmentDirections.actionQrInputAmountFragmentToQrConfirmationFragment(
                        intentData
                    )
                )
            }
        )

        viewModel.liveQrisConfirmationFragmentWithPaylaterComponent.observe(
            viewLifecycleOwner,
            EventObserver {
                val intentData = dataConvert.convert(inquiryData)
                navigate(
                    QrInputAmountFragmentDirections.actionQrInputAmountFragmentToQrConfirmationWithPaylaterComponentFragment(
                        intentData
                    )
                )
            }
        )

        // Both limit streams are handled the same way. A false status shows the returned message
        // in a bottom sheet, and the returned amount text is then offered to both setters, of
        // which the amountOrTip flag lets only one write.
        viewModel.liveDataAmountLimitClassic.observe(
            viewLifecycleOwner,
            EventObserver { data: EventData<ValidationAmount> ->
                if (!data.content!!.status) {
                    dialogPopUp.showPopUp(data.content.data) { }
                }
                setAmountAndButtonState(data.content.amount)
                setTipsAndButtonState(data.content.amount)
            }
        )

        viewModel.liveDataAmountLimitPreferred.observe(
            viewLifecycleOwner,
            EventObserver { data: EventData<ValidationAmount> ->
                if (!data.content!!.status) {
                    dialogPopUp.showPopUp(data.content.data) { }
                }
                setAmountAndButtonState(data.content.amount)
                setTipsAndButtonState(data.content.amount)
            }
        )

        // Shows the tip value in dot-grouped form, falling back to "0" if it cannot be parsed. The
        // tip labels are greyed, which marks the tip as not editable here.
        viewModel.liveDataTips.observe(viewLifecycleOwner,
            EventObserver {
                binding.lblTip.text = try {
                    val initAmountAtStart = String.format(Locale.US, "%1$,.0f", it.content.toString().toDouble())
                    initAmountAtStart.replace(",".toRegex(), ".")
                } catch (e: Exception) {
                    e.printStackTrace()
                    "0"
                }
                context?.let { ctx ->
                    binding.lblTip.setTextColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_label_disable))
                    binding.lblRpTip.setTextColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_label_disable))
                }
            }
        )

        // For the NONE tip type the whole tip area is removed from the layout.
        viewModel.liveDataTipsTypeNone.observe(
            viewLifecycleOwner,
            EventObserver {
                binding.tipArea.visibility = View.GONE
            }
        )

        // The tip-area click listener is attached only here, so the user can switch input to the
        // tip only for the ANY tip type. That type also shows the tip labels in black.
        viewModel.liveDataTipsTypeAny.observe(
            viewLifecycleOwner,
            EventObserver {
                context?.let { ctx ->
                    binding.lblTip.setTextColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_black))
                    binding.lblRpTip.setTextColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_black))
                }
                binding.tipArea.setOnClickListener {
                    amountOrTip = false
                    context?.let { ctx ->
                        binding.labelAmountLine.setBackgroundColor(
                            ContextCompat.getColor(
                                ctx,
                                R.color.jaldezo_sdk_light_gray
                            )
                        )
                    }
                }
            }
        )

        // The percentage tip is shown in the title, for example "5000" becomes "Rp5.000". If the
        // text cannot be parsed, it is shown as it is without the "Rp" prefix.
        viewModel.liveDataTipsTypePercentage.observe(
            viewLifecycleOwner,
            EventObserver {
                val tipAmount = it.content!!
                binding.lblTipTitle.text = try {
                    val initAmountAtStart = String.format(Locale.US, "%1$,.0f", tipAmount.toDouble())
                    val initAmountAtDone = initAmountAtStart.replace(",".toRegex(), ".")
                    "Rp$initAmountAtDone"
                } catch (e: Exception) {
                    e.printStackTrace()
                    tipAmount
                }
                // The tip value labels are greyed for this type as well.
                context?.let { ctx ->
                    binding.lblTip.setTextColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_label_disable))
                    binding.lblRpTip.setTextColor(ContextCompat.getColor(ctx, R.color.jaldezo_sdk_label_disable))
                }
            }
        )
    }
}
