/*
 * Shows a voucher picker with two paged lists, eligible and not eligible, each fed by its own view
 * model, and hands the chosen voucher back to the previous screen. loadData asks both view models
 * for a first page, and their LiveData events fill the adapters, replace the loading shimmer with
 * the sections and toggle the view-more buttons. Only the eligible list takes selections: taps
 * toggle its checkboxes, and setLayoutOnItemEligibleClick restyles the bottom button from the
 * selected count. That button stores the voucher as JSON through CacheAuth. Every way back
 * (button, toolbar, system back) then copies the cached voucher and the payment method into the
 * previous back stack entry before popping.
 */
package com.jaldezo.loprosdk.ui.applyvoucher

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldezo.loprosdk.client.dto.BenefitType
import com.jaldezo.loprosdk.component.JaldezoSdkCompRecyclerView
import com.jaldezo.loprosdk.ui.applyvoucher.component.DlgSheetApplyVoucherDetail
import com.jaldezo.loprosdk.ui.applyvoucher.component.LoproApplyVoucherEligibleAdapter
import com.jaldezo.loprosdk.ui.applyvoucher.component.LoproApplyVoucherNotEligibleAdapter
import com.jaldezo.loprosdk.ui.applyvoucher.enum_.BackstackSavedStateKey
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherArgumentData
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.paylatersdk.util.ModuleDlgSheetInfoWithTitle
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel.ButtonType
import com.jaldezo.qrissdk.databinding.JaldezoSdkLoproApplyVoucherBinding
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import unnamed.ApLogAnalytic
import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.DataConverter
import unnamed.HtmlConverter
import unnamed.PromotionRepository
import unnamed.SharedPreferenceFactory
import unnamed.setVisibleOrGone as setVisible
import unnamed.viewBinding

class LoproApplyVoucherFragment : BaseFragment(R.layout.jaldezo_sdk_lopro_apply_voucher) {

    private val binding by viewBinding(JaldezoSdkLoproApplyVoucherBinding::bind)
    /**
     * A new sheet on each use, so that the two lists' errors each get a sheet their button closes.
     */
    private val dialogBottomSheet get() = ModuleDlgSheetInfoWithTitle()
    /**
     * Built without CacheAuth, unlike the eligible adapter, because this list only gets a detail
     * listener and no selection; lazy, so it exists before initComponent attaches it to its list.
     */
    private val adapterNotEligibleVoucher by lazy { LoproApplyVoucherNotEligibleAdapter() }
    /**
     * Calls requireContext() on first access, so that access must happen while the fragment is
     * attached; initComponent makes it when it builds CacheAuth.
     */
    private val sharedPreferenceFactory by lazy { SharedPreferenceFactory(requireContext()) }
    private val dataConvert by lazy { DataConverter() }

    private val args: LoproApplyVoucherFragmentArgs by navArgs()
    private lateinit var spannableHelper: HtmlConverter
    private lateinit var cacheAuth: CacheAuth
    private lateinit var apLogAnalytic: ApLogAnalytic
    private lateinit var adapterEligibleVoucher: LoproApplyVoucherEligibleAdapter
    private lateinit var viewModelEligible: LoproApplyVoucherEligibleViewModel
    private lateinit var viewModelNotEligible: LoproApplyVoucherNotEligibleViewModel
    private lateinit var loproApplyVoucherArgumentData: LoproApplyVoucherArgumentData
    /**
     * Shared by both sections' empty observers and compared with totalVoucherSection, so the empty
     * screen waits for both lists no matter which reports first.
     */
    private var countEmptySection = 0
    /**
     * Baseline for setLayoutOnItemEligibleClick; nothing in this class changes it, so it stays 0
     * and any selection of one or more vouchers takes the primary-button branch.
     */
    private var countSelectedVoucher = 0
    private val totalVoucherSection = 2
    /**
     * A reload shows the section's view-more button only when the adapter then holds more than
     * this many items: 3 items shows it, 2 does not.
     */
    private val minimumLoadData = 2
    private val emptySectionIncrementer = 1

    /**
     * Wires the eligible view model's events to the eligible section; the viewLifecycleOwner
     * scoping drops these observers when the view is destroyed.
     */
    private fun observerEligibleVoucher() {
        with(viewModelEligible) {
            // Stops and hides the shimmer so the error sheet is not drawn over a loading
            // placeholder. The section layouts stay hidden. Timeouts, network errors and an
            // invalid token come on their own streams and get the same sheet.
            listOf(liveError, liveTimeout, liveErrorNetwork, liveInvalidToken).forEach { it.observe(viewLifecycleOwner, EventObserver {
                showErrorSheet()
                binding.rvApplyVoucherShimmer.showShimmer(false)
                binding.rvApplyVoucherShimmer.setVisible(false)
            }) }

            // First page of eligible vouchers: reveals the sections container, stops the shimmer,
            // replaces the adapter data and shows the section.
            liveReloadVoucherResult.observe(viewLifecycleOwner, EventObserver {
                it.content?.let { data ->
                    binding.llVoucherAll.setVisible(true)
                    binding.rvApplyVoucherShimmer.showShimmer(false)
                    binding.rvApplyVoucherShimmer.setVisible(false)
                    adapterEligibleVoucher.refreshData(data)
                    binding.llVoucherEligible.setVisible(true)
                    binding.rvLoproEligibleVoucher.setVisible(true)
                    // Runs after refreshData, so the selection stored in CacheAuth is applied to
                    // the new items and a voucher picked earlier stays checked.
                    getCacheSelectedVoucher()?.let { voucher ->
                        adapterEligibleVoucher.setSelectedVoucher(voucher)
                        setLayoutOnItemEligibleClick()
                    }
                    if (adapterEligibleVoucher.getDataSize() > minimumLoadData) {
                        binding.clViewMoreEligible.setVisible(true)
                    }
                    setLayoutOnItemEligibleClick()
                }
            })

            // Next page: appends rather than replaces, then calls finishLoading so the list can
            // request again.
            liveLoadMoreVoucherResult.observe(viewLifecycleOwner, EventObserver {
                it.content?.let { data ->
                    adapterEligibleVoucher.addData(data)
                    binding.rvLoproEligibleVoucher.finishLoading()
                }
            })

            // Hides the view-more button once the view model reports no further pages; paging from
            // the list end still goes through the listener set in initEventListener.
            liveLastPage.observe(viewLifecycleOwner, EventObserver {
                it.content?.let {
                    binding.clViewMoreEligible.setVisible(false)
                }
            })

            // No eligible vouchers: clears the adapter, ends loading and hides only the list, then
            // lets removeLayoutOnEmptyData decide on the whole screen.
            liveShowEmptyMessage.observe(viewLifecycleOwner, EventObserver {
                it.content?.let {
                    // Eligible empty first gives 1, so nothing changes yet; the other section
                    // reporting empty makes it 2 and shows the empty layout.
                    countEmptySection += emptySectionIncrementer
                    removeLayoutOnEmptyData()
                    adapterEligibleVoucher.clearData()
                    binding.rvLoproEligibleVoucher.finishLoading()
                    binding.rvLoproEligibleVoucher.setVisible(false)
                }
            })
        }
    }

    /**
     * Mirrors observerEligibleVoucher for the non-eligible section, but never restores a cached
     * selection, since these vouchers cannot be picked.
     */
    private fun observerNotEligibleVoucher() {
        with(viewModelNotEligible) {
            listOf(liveError, liveTimeout, liveErrorNetwork, liveInvalidToken).forEach { it.observe(viewLifecycleOwner, EventObserver {
                showErrorSheet()
                binding.rvApplyVoucherShimmer.showShimmer(false)
                binding.rvApplyVoucherShimmer.setVisible(false)
            }) }

            liveReloadVoucherResult.observe(viewLifecycleOwner, EventObserver {
                it.content?.let { data ->
                    binding.llVoucherAll.setVisible(true)
                    binding.rvApplyVoucherShimmer.showShimmer(false)
                    binding.rvApplyVoucherShimmer.setVisible(false)
                    adapterNotEligibleVoucher.refreshData(data)
                    binding.llVoucherNotEligible.setVisible(true)
                    binding.rvLoproNotEligibleVoucher.setVisible(true)
                    if (adapterNotEligibleVoucher.getDataSize() > minimumLoadData) { binding.clViewMoreNotEligible.setVisible(true) }
                    // Called here too, so the bottom button gets its first state even when this
                    // list answers before the eligible one.
                    setLayoutOnItemEligibleClick()
                }
            })

            liveLoadMoreVoucherResult.observe(viewLifecycleOwner, EventObserver {
                it.content?.let { data ->
                    adapterNotEligibleVoucher.addData(data)
                    binding.rvLoproNotEligibleVoucher.finishLoading()
                }
            })

            liveLastPage.observe(viewLifecycleOwner, EventObserver {
                it.content?.let {
                    binding.clViewMoreNotEligible.setVisible(false)
                }
            })

            liveShowEmptyMessage.observe(viewLifecycleOwner, EventObserver {
                it.content?.let {
                    countEmptySection += emptySectionIncrementer
                    removeLayoutOnEmptyData()
                    adapterNotEligibleVoucher.clearData()
                    binding.rvLoproNotEligibleVoucher.finishLoading()
                    binding.rvLoproNotEligibleVoucher.setVisible(false)
                }
            })
        }
    }

    // Shows the empty state once every voucher section has reported no data
    private fun removeLayoutOnEmptyData() {
        // With totalVoucherSection at 2, one empty section leaves the other visible; only two
        // reports hide the sections container and show emptyLayoutApplyVoucher.
        if (countEmptySection == totalVoucherSection) {
            binding.rvApplyVoucherShimmer.showShimmer(false)
            binding.rvApplyVoucherShimmer.setVisible(false)
            binding.llVoucherAll.setVisible(false)
            binding.emptyLayoutApplyVoucher.setVisible(true)
        }
    }

    /**
     * Picks the bottom button state from the adapter's selected count: with 2 selected and
     * countSelectedVoucher at 0 the first branch shows a primary button whose title is formatted
     * with "2"; with 0 selected it shows an outlined continue-without-voucher button; the else
     * branch hides it.
     */
    fun setLayoutOnItemEligibleClick() {
        when {
            adapterEligibleVoucher.getSelectedDataSize() > countSelectedVoucher -> {
                binding.btnUsePromo.setVisible(true)
                binding.btnUsePromo.setButtonTitle(getString(R.string.jaldezo_sdk_lopro_btn_use_voucher_total_voucher, adapterEligibleVoucher.getSelectedDataSize().toString()))
                binding.btnUsePromo.setButtonType(ButtonType.PRIMARY)
            }
            adapterEligibleVoucher.getSelectedDataSize() == 0 -> {
                binding.btnUsePromo.setVisible(true)
                binding.btnUsePromo.setButtonTitle(getString(R.string.jaldezo_sdk_lopro_btn_continue_without_voucher))
                binding.btnUsePromo.setButtonType(ButtonType.OUTLINED)
            }
            else -> {
                binding.btnUsePromo.setVisible(false)
            }
        }
    }

    /**
     * Every back path ends here; the results are written into the previous entry's
     * SavedStateHandle so the screen below can read them after it resumes.
     */
    private fun onBackListener() {
        getCacheSelectedVoucher()?.let {
            // Skipped when CacheAuth holds no voucher, so the previous screen keeps whatever
            // voucher value it already had under this key.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(BackstackSavedStateKey.SelectedVoucher.name, getCacheSelectedVoucher())
        }
        // The payment method from the navigation arguments is always passed back, selection or
        // not.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(BackstackSavedStateKey.SelectedPaymentMethod.name, args.paymentMethod)
        // Pops only after the writes; once popped, previousBackStackEntry would no longer be the
        // screen that needs the results. With no previous entry the writes are skipped but the pop
        // still runs.
        findNavController().popBackStack()
    }

    private fun getCacheSelectedVoucher(): LoproApplyVoucherViewData? {
        return cacheAuth.getSelectedVoucher()
    }

    /**
     * Must run before loadData and the listeners, since they read the lateinit fields set here and
     * would throw if these were unassigned.
     */
    override fun initComponent() {
        spannableHelper = HtmlConverter()
        cacheAuth = CacheAuth(sharedPreferenceFactory = sharedPreferenceFactory)
        apLogAnalytic = aPLogAnalytic()

        // The adapter and both view models share one CacheAuth, so they all see the same stored
        // selection. Each view model gets its own PromotionRepository.
        adapterEligibleVoucher = LoproApplyVoucherEligibleAdapter(cacheAuth)

        // ViewModelProvider scoped to this fragment returns the existing view model if one is
        // already stored, and the factory is only used to create it the first time.
        viewModelEligible = ViewModelProvider(
            this,
            LoproApplyVoucherEligibleViewModelFactory(
                repository = PromotionRepository(),
                cacheAuth = cacheAuth,
                apLogAnalytic = apLogAnalytic
            )
        ).get(LoproApplyVoucherEligibleViewModel::class.java)

        viewModelNotEligible = ViewModelProvider(
            this,
            LoproApplyVoucherNotEligibleViewModelFactory(
                repository = PromotionRepository(),
                cacheAuth = cacheAuth,
                apLogAnalytic = apLogAnalytic
            )
        ).get(LoproApplyVoucherNotEligibleViewModel::class.java)

        // The voucher argument is JSON; the !! makes a null parse result throw here rather than in
        // later requests.
        loproApplyVoucherArgumentData = dataConvert.getParsedJsonObject<LoproApplyVoucherArgumentData>(args.voucher)!!

        // Shimmer runs until a reload result, an error or the empty state of both sections stops
        // it.
        binding.rvApplyVoucherShimmer.showShimmer(true)

        // Each section stays hidden until its own reload result arrives.
        binding.llVoucherEligible.setVisible(false)
        binding.rvLoproEligibleVoucher.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvLoproEligibleVoucher.adapter = adapterEligibleVoucher

        binding.llVoucherNotEligible.setVisible(false)
        binding.rvLoproNotEligibleVoucher.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvLoproNotEligibleVoucher.adapter = adapterNotEligibleVoucher
    }

    override fun initEventListener() {
        // Routes through the dispatcher so the toolbar takes the same path as system back, the
        // callback below.
        binding.toolbar.setClickListener{
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackListener()
                }
            }
        )

        // Saves the current eligible selection and leaves the screen; with nothing selected, data
        // is null and the null value is still serialized and stored.
        binding.btnUsePromo.setOnClickCallback {
            val data = adapterEligibleVoucher.getCurrentSelectedItem()
            if (data != null) {
                // The label depends on the benefit type, each format filled with
                // redemptionValueFormatted; benefit types other than the three listed get a fixed
                // text.
                val cashbackInfo: String =
                    when (data.benefitType) {
                        BenefitType.BALANCE -> {
                            getString(
                                R.string.jaldezo_sdk_lopro_voucher_cashback_balance,
                                data.redemptionValueFormatted
                            )
                        }
                        BenefitType.POINT -> {
                            getString(
                                R.string.jaldezo_sdk_lopro_voucher_cashback_point,
                                data.redemptionValueFormatted
                            )
                        }
                        BenefitType.DISCOUNT -> {
                            getString(
                                R.string.jaldezo_sdk_lopro_voucher_discount,
                                data.redemptionValueFormatted
                            )
                        }
                        else -> {
                            "Invalid benefit type!"
                        }
                    }
                data.cashbackInfo = cashbackInfo
            }
            // Records how many vouchers were checked on the voucher object that gets stored.
            data?.countSelected = adapterEligibleVoucher.getSelectedDataSize()

            // A Moshi instance with KotlinJsonAdapterFactory is built on each click to serialize
            // LoproApplyVoucherViewData through reflection.
            val cacheVoucher = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
                LoproApplyVoucherViewData::class.java
            ).toJson(data)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the read in onBackListener right after sees the new value.
            cacheAuth.preferences.edit().putString("SelectedVoucher", cacheVoucher).apply()

            // Sends the current button title next to the continue-without-voucher title and the
            // voucher title, which is null when nothing is selected.
            viewModelEligible.sendBtnUsePromoClickedAnalytic(
                binding.btnUsePromo.getButtonTitle(),
                getString(R.string.jaldezo_sdk_lopro_btn_continue_without_voucher),
                data?.title,
                getString(R.string.jaldezo_sdk_lopro_apply_voucher_qris_product)
            )

            // Runs last so onBackListener reads the voucher just stored.
            onBackListener()
        }

        // Reaching the end of the list fetches the next page, as the "view more" button below
        // does.
        binding.rvLoproEligibleVoucher.setListener(object : JaldezoSdkCompRecyclerView.OnMoreRequestListener {
            override fun onMoreRequest() {
                viewModelEligible.getVoucherList(
                    isReloadData = false,
                    merchantId = loproApplyVoucherArgumentData.merchantId,
                    nns = loproApplyVoucherArgumentData.nns,
                    totalPrice = loproApplyVoucherArgumentData.totalPrice,
                    paymentCode = args.paymentMethod
                )
            }
        })

        // Manual paging: the same request parameters as loadData but with isReloadData false,
        // after setLoadingLayout(false) on the list.
        binding.btnViewMoreEligible.setOnClickListener {
            binding.rvLoproEligibleVoucher.setLoadingLayout(false)
            viewModelEligible.getVoucherList(
                isReloadData = false,
                merchantId = loproApplyVoucherArgumentData.merchantId,
                nns = loproApplyVoucherArgumentData.nns,
                totalPrice = loproApplyVoucherArgumentData.totalPrice,
                paymentCode = args.paymentMethod
            )
        }

        // A tap logs the analytic, toggles that item's checkbox in the adapter, then refreshes the
        // bottom button from the new count.
        adapterEligibleVoucher.setOnItemClickListener(object :
            LoproApplyVoucherEligibleAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: LoproApplyVoucherViewData) {
                viewModelEligible.sendApplyVoucherAnalytic("Lopro Pakai Promo List Clicked", voucherTitle = data.title)
                adapterEligibleVoucher.onCheckBoxChecked(position, data)
                setLayoutOnItemEligibleClick()
            }
        })

        adapterEligibleVoucher.setOnItemDetailClickListener(object :
            LoproApplyVoucherEligibleAdapter.OnItemDetailClickListener {
            override fun onItemClick(position: Int, data: LoproApplyVoucherViewData) {
                viewModelEligible.sendApplyVoucherAnalytic("Lopro Pakai Promo List Info Clicked", voucherTitle = data.title)

                // The sheet's button depends on whether this voucher is already selected ("use" or
                // "use later"). Its action toggles the same checkbox as a tap on the item.
                DlgSheetApplyVoucherDetail(requireActivity(), spannableHelper).apply {
                    setOnButtonClickListener(object : DlgSheetApplyVoucherDetail.OnButtonClickListener {
                        override fun onButtonClick(position: Int, data: LoproApplyVoucherViewData) {
                            adapterEligibleVoucher.onCheckBoxChecked(position, data)
                            setLayoutOnItemEligibleClick()
                        }
                    })
                }.show(position, data, isEligibleVoucher = true)
            }
        })

        // Paging for the non-eligible list, with the same arguments as the eligible one but
        // through its own view model.
        binding.rvLoproNotEligibleVoucher.setListener(object : JaldezoSdkCompRecyclerView.OnMoreRequestListener {
            override fun onMoreRequest() {
                viewModelNotEligible.getVoucherList(
                    isReloadData = false,
                    merchantId = loproApplyVoucherArgumentData.merchantId,
                    nns = loproApplyVoucherArgumentData.nns,
                    totalPrice = loproApplyVoucherArgumentData.totalPrice,
                    paymentCode = args.paymentMethod
                )
            }
        })

        binding.btnViewMoreNotEligible.setOnClickListener {
            binding.rvLoproNotEligibleVoucher.setLoadingLayout(false)
            viewModelNotEligible.getVoucherList(
                isReloadData = false,
                merchantId = loproApplyVoucherArgumentData.merchantId,
                nns = loproApplyVoucherArgumentData.nns,
                totalPrice = loproApplyVoucherArgumentData.totalPrice,
                paymentCode = args.paymentMethod
            )
        }

        // The detail sheet for non-eligible vouchers has no button, so these vouchers cannot be
        // selected from it.
        adapterNotEligibleVoucher.setOnItemDetailClickListener(object :
            LoproApplyVoucherNotEligibleAdapter.OnItemDetailClickListener {
            override fun onItemClick(position: Int, data: LoproApplyVoucherViewData) {
                // The info tap for this list also logs through viewModelEligible.
                viewModelEligible.sendApplyVoucherAnalytic("Lopro Pakai Promo List Info Clicked", voucherTitle = data.title)

                DlgSheetApplyVoucherDetail(requireActivity(), spannableHelper).show(position, data, isEligibleVoucher = false)
            }
        })
    }

    /**
     * The sheet the UI kit showed on a failed load: an error sheet whose button only closes it.
     */
    private fun showErrorSheet() {
        // Passes an empty lambda as the button action, so closing the sheet triggers no retry.
        dialogBottomSheet.show(requireContext(), R.drawable.jaldezo_sdk_ic_illustration_error, getString(R.string.gagal_memproses_title),
            getString(R.string.jaldezo_sdk_lopro_voucher_load_failed), getString(R.string.button_ok), {})
    }

    /**
     * Both sections are observed before loadData starts their requests.
     */
    override fun initObserver() {
        observerEligibleVoucher()
        observerNotEligibleVoucher()
    }

    /**
     * Requests page one of both lists, with isReloadData true; results can arrive in either order,
     * which is why the empty count and the button state are handled per section.
     */
    override fun loadData() {
        viewModelEligible.getVoucherList(
            isReloadData = true,
            merchantId = loproApplyVoucherArgumentData.merchantId,
            nns = loproApplyVoucherArgumentData.nns,
            totalPrice = loproApplyVoucherArgumentData.totalPrice,
            paymentCode = args.paymentMethod
        )

        viewModelNotEligible.getVoucherList(
            isReloadData = true,
            merchantId = loproApplyVoucherArgumentData.merchantId,
            nns = loproApplyVoucherArgumentData.nns,
            totalPrice = loproApplyVoucherArgumentData.totalPrice,
            paymentCode = args.paymentMethod
        )

        // Logs the screen-opened event once per loadData call, with the product name string.
        viewModelEligible.sendApplyVoucherAnalytic("Lopro Pakai Promo List Opened", getString(R.string.jaldezo_sdk_lopro_apply_voucher_qris_product))
    }
}
