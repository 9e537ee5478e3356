/*
 * Lists vouchers that cannot be applied, as read-only cards in a RecyclerView. Rows are bound from
 * the private _data list. The only tap handled is on the detail link, which reports the bound
 * position and the item at that index of _data to the OnItemDetailClickListener. There is no
 * selection state, and refreshData, addData and clearData each pair their change to the list with
 * a notify call.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.PaymentMethod
import unnamed.LoproApplyVoucherNotEligibleCardBinding
import unnamed.loadImage

class LoproApplyVoucherNotEligibleAdapter : RecyclerView.Adapter<LoproApplyVoucherNotEligibleAdapter.ViewHolder>(){

    private val _data = mutableListOf<LoproApplyVoucherViewData>()
    /**
     * Returns the same list object as _data, so edits through it bypass the notify calls.
     */
    public val data: MutableList<LoproApplyVoucherViewData>
        get() = _data

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LoproApplyVoucherNotEligibleCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Only the detail callback reaches the holder, so no card-level tap is wired.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(
            data[position],
            { onItemDetailClickListener?.onItemClick(position, _data[position]) }
        )
    }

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

    class ViewHolder(val binding: LoproApplyVoucherNotEligibleCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the same title, logo, limit text and payment badges as the eligible card, without
         * any selection control.
         */
        fun onBindViewHolder(
            data: LoproApplyVoucherViewData,
            onDetailClickListener: () -> Unit
        ) {
            binding.tvTitleVoucher.text = data.title
            binding.ivLogo.loadImage(data.imageThumbnail, placeholder = R.drawable.jaldezo_sdk_ic_logo_blue)
            binding.tvMaxCashbackInfo.text = data.maxRedemptionInfo
            binding.tvMinTrxInfo.text = data.minTransactionInfo
            // A badge shows only when its method is in paymentMethodInfo.
            binding.cardApNotEli.isVisible = data.paymentMethodInfo.contains(PaymentMethod.BALANCE)
            binding.cardPlNotEli.isVisible = data.paymentMethodInfo.contains(PaymentMethod.PAYLATER)
            binding.tvLihatDetail.setOnClickListener { onDetailClickListener() }
        }
    }

    /**
     * Clears the list and reports removal of the old count, then inserts the new list. For
     * example, 4 old and 0 new rows give remove(0,4) and insert(0,0).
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

    /**
     * Clears the list and reports removal of the old count. An empty list reports a zero-length
     * range.
     */
    fun clearData() {
        val size = data.size
        _data.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun getDataSize(): Int {
        return data.size
    }
}
