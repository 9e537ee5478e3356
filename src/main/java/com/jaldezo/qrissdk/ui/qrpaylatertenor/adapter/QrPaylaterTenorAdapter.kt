/*
 * Lists paylater tenor options in a RecyclerView, one row per tenor with its label, formatted
 * limit and a radio button. The adapter keeps a single selected index. Tapping a row's radio
 * button records that index, reports the tenor through adapterOnClick and rebinds every row so
 * that only the tapped row stays checked.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.tenor.PaylaterTenor
import java.text.NumberFormat
import java.util.Locale

class QrPaylaterTenorAdapter(
    var paylaterTenor: List<PaylaterTenor>,
    private val adapterOnClick: (PaylaterTenor) -> Unit
) : RecyclerView.Adapter<QrPaylaterTenorAdapter.ViewHolder>() {

    /**
     * Index of the row the user last tapped. The value -1 means none yet, and in that case row 0
     * is drawn as checked without adapterOnClick being called.
     */
    private var checkPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTenor: TextView = view.findViewById(R.id.itemTextView)
        var itemRadioView: RadioButton = view.findViewById(R.id.radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.jaldezo_sdk_qr_paylater_tenor_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = paylaterTenor[position]
        val maxLimit = item.maxLimit?.toDouble()
        val locale = Locale("de", "DE")
        val limitText = try {
            // For 1500000 this gives "1.500.000,00 €", which becomes "Rp 1.500.000,00 " below. A
            // null maxLimit makes format throw, so the catch shows "Rp 0".
            val resultTemp = NumberFormat.getCurrencyInstance(locale).format(maxLimit)
            // German currency format ends with the euro sign, which is dropped
            "Rp " + resultTemp.substring(0, resultTemp.length - 1)
        } catch (e: Exception) {
            e.printStackTrace()
            "Rp 0"
        }
        holder.tvTenor.text = "${paylaterTenor[position].tenor} - Limit $limitText"

        if (checkPosition == -1 && position == 0) {
            holder.itemRadioView.isChecked = true
        } else {
            if (checkPosition == position) {
                holder.itemRadioView.isChecked = true
            } else {
                holder.itemRadioView.isChecked = false
            }
        }

        // The listener captures this bind's position. notifyDataSetChanged then reruns
        // onBindViewHolder for every row, which unchecks the previously selected one.
        holder.itemRadioView.setOnClickListener {
            checkPosition = position
            adapterOnClick(item)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return paylaterTenor.size
    }

}
