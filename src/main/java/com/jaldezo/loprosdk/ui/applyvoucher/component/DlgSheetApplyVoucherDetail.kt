/*
 * Shows one voucher's title, description and terms in a bottom sheet, with a use button or a
 * use-later button depending on eligibility and on whether the voucher is already selected. The
 * caller sets a listener and calls show(itemIndex, data, isEligible). show stores the values that
 * onCreateView reads when it fills the views it finds through requireChildView. Once the dialog is
 * shown, setupRatio sizes the sheet and works out the margins of the button area, and onSlide
 * reuses those stored fields while the sheet is dragged. A tap on either button reports the stored
 * index and voucher to the listener and closes the sheet.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.component

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.ApplyVoucherBinding
import unnamed.HtmlConverter
import unnamed.setVisibleOrGone

/**
 * activityContext must be a JaldeZoSdkMainActivity, or show does nothing. spannableHelper turns
 * the description and terms text into spannables.
 */
class DlgSheetApplyVoucherDetail(
    private val activityContext: Context? = null,
    private val spannableHelper: HtmlConverter = HtmlConverter(),
) : BottomSheetDialogFragment() {

    /**
     * Assigned only in show, just before the fragment is shown under this tag.
     */
    private lateinit var currentTag: String
    private var onButtonClickListener: OnButtonClickListener? = null
    /**
     * A null index suppresses the listener call on click, but the sheet still dismisses.
     */
    private var itemIndex: Int? = 0
    private var isEligibleVoucher: Boolean? = false
    private var data: LoproApplyVoucherViewData? = null


    /**
     * Assigned in onCreateView. onViewCreated, onSlide and setupRatio all rely on it having run
     * first.
     */
    private lateinit var binding: ApplyVoucherBinding

    /**
     * The system recreates a shown sheet (rotation, process restore) through the no-argument
     * constructor, without its voucher and listener, so the recreated sheet closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_apply_voucher_detail, container, false).let {
            binding = ApplyVoucherBinding(
                it as ConstraintLayout,
                requireChildView<ImageView>(it, R.id.btn_close),
                requireChildView<JaldezoSdkCompButtonErrorLabel>(it, R.id.btn_use_voucher),
                requireChildView<CompButtonUseVoucherLater>(it, R.id.btn_use_voucher_later),
                requireChildView<RelativeLayout>(it, R.id.header_dialog),
                requireChildView<FrameLayout>(it, R.id.layout_btn_use_voucher),
                it,
                requireChildView<NestedScrollView>(it, R.id.scrollView_voucher_detail),
                requireChildView<TextView>(it, R.id.tv_deskripsi_voucher),
                requireChildView<TextView>(it, R.id.tv_tnc_voucher),
                requireChildView<TextView>(it, R.id.tv_voucher_title),
            )
            // The minimum height is the full display height in pixels, taken from the system
            // display metrics.
            binding.container.minimumHeight = getWindowHeight()
            // Missing data, or a missing title, description or terms, shows "-" instead.
            binding.textThird.text = data?.title ?: "-"
            binding.textFirst.text = spannableHelper.toSpannable(data?.description ?: "-")
            binding.textSecond.text = spannableHelper.toSpannable(data?.termAndCondition ?: "-")
            // Only an eligible voucher reveals a button here: a selected one gets the use-later
            // button and any other gets the use button.
            if (isEligibleVoucher == true) {
                if (data?.isSelected == true) {
                    binding.btnUseVoucherLater.setVisibleOrGone(true)
                    binding.btnUseVoucherLater.setState(true)
                } else {
                    binding.btnUseVoucher.setVisibleOrGone(true)
                    binding.btnUseVoucher.setState(true)
                }
            }
            // This returns from onCreateView itself, not just from the let block.
            return it
        }
    }

    // Looks up a required child view, failing the same way generated view bindings do.
    private fun <T : View> requireChildView(view: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener gets a call only when both index and data are non-null, and the sheet
        // dismisses either way.
        binding.btnUseVoucher.setOnClickCallback {
            itemIndex?.let { index ->
                data?.let { voucher -> onButtonClickListener?.onButtonClick(index, voucher) }
            }
            dismiss()
        }
        // This reports the same index and voucher as the use button, so the listener sees
        // identical arguments from both.
        binding.btnUseVoucherLater.onClick {
            itemIndex?.let { index ->
                data?.let { voucher -> onButtonClickListener?.onButtonClick(index, voucher) }
            }
            dismiss()
        }
        binding.image.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sizing is deferred to the show listener, by which point the dialog's sheet container exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            setupRatio(di as BottomSheetDialog)
        }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // Moves the button area along with the sheet between collapsed and expanded positions.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Worked example on a 2000 px display: expandedHeight 1800, peek 1384, a frame 100
                // px high gives buttonHeight 140 and collapsedMargin 1244. An offset of 0.5 gives
                // 1244 + 416 * 0.5 = 1452, and an offset of 1 gives 1660. Negative offsets, seen
                // while the sheet is hiding, keep 1244.
                if (slideOffset > 0)
                    buttonLayoutParams.topMargin =
                        (collapsedMargin + ((expandedHeight - buttonHeight - collapsedMargin) * slideOffset)).toInt()
                else buttonLayoutParams.topMargin = collapsedMargin
                // Reassigning the params is what makes the new top margin take effect.
                binding.frame.layoutParams = buttonLayoutParams
            }

        })
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.JaldezoSdkBottomSheetDialogTheme
    }

    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material container that holds this fragment's view. If it is
        // not found, nothing here is configured.
        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                buttonLayoutParams = binding.frame.layoutParams as ConstraintLayout.LayoutParams
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
                val layoutParams = bottomSheet.layoutParams
                // The sheet's full height is 90% of the display, and expandedHeight keeps it for
                // onSlide.
                layoutParams.height = getBottomSheetDialogDefaultHeight()
                expandedHeight = layoutParams.height
                // The peek height is the full height divided by 1.3, truncated, e.g. 1800 gives
                // 1384.
                val peekHeight = (getBottomSheetDialogDefaultHeight() / 1.3).toInt()
                bottomSheet.layoutParams = layoutParams
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
                BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
                BottomSheetBehavior.from(bottomSheet).isHideable = true
                // The button area counts as 40 px taller than its measured frame.
                buttonHeight = binding.frame.height + 40
                // This places the button area's bottom at the peek line while the sheet is
                // collapsed.
                collapsedMargin = peekHeight - buttonHeight
                buttonLayoutParams.topMargin = collapsedMargin
                binding.frame.layoutParams = buttonLayoutParams
                (binding.scrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The expression reduces to buttonHeight - 60 up to rounding, e.g. 140 gives
                    // 80, so the scroll content stops above the buttons.
                    bottomMargin = (((buttonHeight-60).toFloat()/buttonHeight)*buttonHeight).toInt()
                    binding.scrollView.layoutParams = this
                }
            }
    }

    /**
     * These four values are written by setupRatio and read by onSlide. The three Ints stay 0 until
     * the sheet is first shown.
     */
    private lateinit var buttonLayoutParams: ConstraintLayout.LayoutParams
    private var collapsedMargin: Int = 0
    private var buttonHeight: Int = 0
    private var expandedHeight: Int = 0

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Integer math truncates, e.g. 2345 * 90 / 100 = 2110.
        return getWindowHeight() * 90 / 100
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return displayMetrics.heightPixels
    }


    /**
     * Receives the index passed to show along with the voucher data.
     */
    interface OnButtonClickListener {
        fun onButtonClick(position: Int, data: LoproApplyVoucherViewData)
    }

    fun show(
        itemIndex: Int,
        detailVoucherData: LoproApplyVoucherViewData,
        isEligibleVoucher: Boolean,
    ) {
        // Shows only from JaldeZoSdkMainActivity and only while not already added. State is
        // stored before show() because onCreateView reads it.
        if (activityContext is JaldeZoSdkMainActivity && !isAdded) {
            this.itemIndex = itemIndex
            data = detailVoucherData
            this.isEligibleVoucher = isEligibleVoucher
            // The timestamp makes each show call use a distinct fragment tag.
            currentTag = "DLGSHEETAPPLYVOUCHERDETAIL-" + System.currentTimeMillis()
            show(activityContext.supportFragmentManager, currentTag)
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after show.
     */
    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.onButtonClickListener = listener
    }

}
