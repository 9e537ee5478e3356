/*
 * Shows payment rows in a RecyclerView, each an icon with a title and an amount. The adapter keeps
 * its own list, which reloadData replaces by reporting every old row as removed and then every new
 * row as inserted. Each holder looks up its three child views on every bind, fails with the
 * missing view's resource name if one is absent, and sets the icon from the payment type.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailPaymentViewData
import unnamed.InfoRowBinding

class QrTransactionDetailPaymentAdapter(private val context: Context) : RecyclerView.Adapter<QrTransactionDetailPaymentAdapter.HistoryTransactionPaymentDetailViewHolder>() {
    private val data = mutableListOf<QrTransactionDetailPaymentViewData>()
    override fun getItemCount(): Int = data.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryTransactionPaymentDetailViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(
                        R.layout.jaldezo_sdk_comp_detail_qr_transaction_payment_method,
                        parent,
                        false
                )
        return HistoryTransactionPaymentDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryTransactionPaymentDetailViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    fun reloadData(data: List<QrTransactionDetailPaymentViewData>) {
        // The old count must be read before clear, since itemCount follows the list; for example,
        // 3 old rows and 2 new ones give remove(0, 3) and then insert(0, 2).
        val removed = itemCount
        this.data.clear()
        notifyItemRangeRemoved(0, removed)
        this.data.addAll(data)
        notifyItemRangeInserted(0, itemCount)
    }

    inner class HistoryTransactionPaymentDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are resolved on each bind rather than once per holder, so a missing child only
         * fails when a row is first bound.
         */
        fun onBind(data: QrTransactionDetailPaymentViewData) {
            // Each required child view must exist, otherwise fail with its resource name
            val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_icon)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_icon))
            val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_title))
            val total = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_total)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_total))
            val binding = InfoRowBinding(itemView as LinearLayoutCompat, icon, title, total)

            // The drawable is the resource id that the payment type's icon() returns.
            icon.setImageResource(data.type.icon())
            title.text = data.title
            total.text = data.amount
        }
    }
}
