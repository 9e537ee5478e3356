/*
 * Shows title/value rows in a RecyclerView, each inflated from a detail layout and filled through
 * a ClipboardRowBinding bound to the row view. The adapter holds its own row list, which callers
 * replace wholesale: reloadData also redraws every row, while reloadDataWithoutNotify leaves the
 * redraw to a later notify call.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrtransactionDetailListViewData
import unnamed.ClipboardRowBinding

class QrTransactionDetailListAdapter(private val context: Context) :
    RecyclerView.Adapter<QrTransactionDetailListAdapter.HistoryTransactionViewHolder>() {

    /**
     * Filled only by copying the caller's list, so later changes to that list do not reach the
     * adapter.
     */
    private val datas = arrayListOf<QrtransactionDetailListViewData>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryTransactionViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.jaldezo_sdk_comp_detail_qr_transaction, parent, false)
        return HistoryTransactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryTransactionViewHolder, position: Int) {
        val data = datas[position]
        holder.binding.labelName.text = data.title
        holder.binding.labelValue.text = data.value
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class HistoryTransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ClipboardRowBinding = ClipboardRowBinding.bind(itemView)
    }

    fun reloadData(paramData: List<QrtransactionDetailListViewData>) {
        datas.clear()
        datas.addAll(paramData)
        notifyDataSetChanged()
    }

    /**
     * The RecyclerView still assumes the old item count until a notify call is made after this.
     */
    fun reloadDataWithoutNotify(paramData: List<QrtransactionDetailListViewData>) {
        datas.clear()
        datas.addAll(paramData)
    }
}
