/*
 * Shows eligible vouchers as cards in a RecyclerView and tracks the chosen one through each item's
 * isSelected flag. Rows are bound from the private _data list. A tap on the card goes to the
 * OnItemClickListener, and a tap on the detail link goes to the OnItemDetailClickListener, each
 * with the position and the item. onCheckBoxChecked flips the flags for a row, mirrors the change
 * into selectedData and notifies the affected rows. setSelectedVoucher seeds selectedData and can
 * pull the voucher cached in CacheAuth into the list when no row is flagged yet.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.PaymentMethod
import java.util.Collections
import unnamed.CacheAuth
import unnamed.LoproApplyVoucherEligibleCardBinding
import unnamed.loadImage

/**
 * cacheAuth is read only by setSelectedVoucher.
 */
class LoproApplyVoucherEligibleAdapter(private val cacheAuth: CacheAuth) : RecyclerView.Adapter<LoproApplyVoucherEligibleAdapter.ViewHolder>() {

    //item
    private val _data = mutableListOf<LoproApplyVoucherViewData>()
    /**
     * Returns the same list object as _data, so changes made through it skip the notify calls this
     * adapter makes.
     */
    public val data: MutableList<LoproApplyVoucherViewData>
        get() = _data

    /**
     * Holds the vouchers recorded as chosen. onCheckBoxChecked keeps it in step with isSelected,
     * but setSelectedVoucher adds to it without touching any flag.
     */
    private val _selectedData = mutableListOf<LoproApplyVoucherViewData>()
    public val selectedData: MutableList<LoproApplyVoucherViewData>
        get() = _selectedData

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LoproApplyVoucherEligibleCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The lambdas look up _data at the position captured here when they are clicked, so the
     * listener gets whatever item sits at that index at that moment.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(
            data[position],
            { onItemClickListener?.onItemClick(position, _data[position]) },
            { onItemDetailClickListener?.onItemClick(position, _data[position]) }
        )
    }

    //OnItemClick
    interface OnItemClickListener {
        fun onItemClick(position: Int, data: LoproApplyVoucherViewData)
    }

    interface OnItemDetailClickListener {
        fun onItemClick(position: Int, data: LoproApplyVoucherViewData)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemDetailClickListener(listener: OnItemDetailClickListener) {
        onItemDetailClickListener = listener
    }

    private var onItemDetailClickListener: OnItemDetailClickListener? = null

    class ViewHolder(val binding: LoproApplyVoucherEligibleCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBindViewHolder(
            data: LoproApplyVoucherViewData,
            onClickListener: () -> Unit,
            onDetailClickListener: () -> Unit
        ) {
            binding.tvTitleVoucher.text = data.title
            binding.ivLogo.loadImage(data.imageThumbnail, placeholder = R.drawable.jaldezo_sdk_ic_logo_blue)
            binding.tvMaxCashbackInfo.text = data.maxRedemptionInfo
            binding.tvMinTrxInfo.text = data.minTransactionInfo
            binding.rbSelectVoucher.isChecked = data.isSelected
            // The icon is picked from the checked state just set, so the custom drawable always
            // matches data.isSelected.
            binding.rbSelectVoucher.buttonDrawable = ContextCompat.getDrawable(
                itemView.context,
                if (binding.rbSelectVoucher.isChecked) R.drawable.jaldezo_sdk_ic_selection_check else R.drawable.jaldezo_sdk_ic_selection_unchecked
            )
            // Each payment badge shows only when its method is in paymentMethodInfo, so both, one
            // or neither may be visible.
            binding.cardAp.isVisible = data.paymentMethodInfo.contains(PaymentMethod.BALANCE)
            binding.cardPl.isVisible = data.paymentMethodInfo.contains(PaymentMethod.PAYLATER)
            binding.tvLihatDetail.setOnClickListener { onDetailClickListener() }
            binding.cardContent.setOnClickListener { onClickListener() }
        }
    }

    /**
     * Replaces the whole list. Removal of the old count is notified before the new items are
     * inserted; for example, 3 old rows and 5 new ones give remove(0,3) and then insert(0,5).
     */
    fun refreshData(data: List<LoproApplyVoucherViewData>) {
        val size = this.data.size
        _data.clear()
        notifyItemRangeRemoved(0, size)
        _data.addAll(data)
        notifyItemRangeInserted(0, this.data.size)
    }

    /**
     * Appends with a full data-set notification, so every row is rebound.
     */
    fun addData(data: List<LoproApplyVoucherViewData>) {
        _data.addAll(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        val size = data.size
        _data.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun getDataSize(): Int {
        return data.size
    }

    fun getSelectedDataSize(): Int {
        return selectedData.size
    }

    /**
     * Toggles single selection. With no row flagged, the new row is flagged and added. Otherwise
     * the flagged row is cleared and dropped, and a different row then becomes the only one
     * selected. For example, with row 2 selected, a tap on 5 clears 2, flags 5 and notifies both
     * rows, while a tap on 2 leaves nothing selected.
     */
    fun onCheckBoxChecked(newSelectedIndex: Int, newSelectedData: LoproApplyVoucherViewData) {
        val currentSelectedIndex = data.indexOfFirst { it.isSelected }
        if (currentSelectedIndex < 0){
            data[newSelectedIndex].isSelected = true
            selectedData.add(newSelectedData)
        }else {
            // This must run before the flag is cleared, because getCurrentSelectedItem finds the
            // item by that flag.
            selectedData.remove(getCurrentSelectedItem())
            data[currentSelectedIndex].isSelected = false
            notifyItemChanged(currentSelectedIndex)

            if (currentSelectedIndex != newSelectedIndex) {
                selectedData.add(newSelectedData)
                data[newSelectedIndex].isSelected = true
            }
        }
        notifyItemChanged(newSelectedIndex)
    }

    /**
     * Records the given voucher in _selectedData. When CacheAuth holds a voucher and no row is
     * flagged, that voucher is appended. Any flagged row found after the append can only be the
     * appended one, and it is swapped to the top.
     */
    fun setSelectedVoucher(selectedData: LoproApplyVoucherViewData) {
        _selectedData.add(selectedData)

        val selectedVoucher = cacheAuth.getSelectedVoucher()
        if (selectedVoucher != null && getCurrentSelectedItem() == null) {
            _data.add(selectedVoucher)
            val index = getCurrentSelectedItemIndex()
            Collections.swap(_data, index, 0)
            // The swap leaves the old first row at the appended end and the cached voucher first.
            notifyItemInserted(index)
            notifyItemChanged(0)
        }
    }

    /**
     * Returns the first flagged item, or null when none is flagged.
     */
    fun getCurrentSelectedItem(): LoproApplyVoucherViewData? {
        return data.find { it.isSelected }
    }

    /**
     * Returns -1 when no row is flagged.
     */
    fun getCurrentSelectedItemIndex(): Int {
        return data.indexOfFirst { it.isSelected }
    }
}
