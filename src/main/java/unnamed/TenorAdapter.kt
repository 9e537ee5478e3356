/*
 * Shows tenor choices as radio rows in a RecyclerView, labelling each with its monthly or one-off
 * amount in rupiah and keeping one row checked. A click stores that row's index in selectedIndex
 * and rebinds every row through notifyDataSetChanged, so only that row stays checked. It then
 * forwards the view and item to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.paylatersdk.paylater.tenor.viewdata.TenorItemViewData
import com.jaldezo.qrissdk.R
import javax.inject.Inject
import kotlin.text.Regex

class TenorAdapter @Inject constructor() :
    RecyclerView.Adapter<TenorAdapter.TenorViewHolder>() {

    val items = mutableListOf<TenorItemViewData>()

    var listener: OnItemClickListener<TenorItemViewData>? = null

    /**
     * Set while items is still empty, so it starts at 0, and the first row shows as checked before
     * any click without firing the listener.
     */
    var selectedIndex = items.size

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenorViewHolder {
        val itemView = TenorRadioBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.module_paylater_tenor_list_item,
                parent, false
            )
        ).root

        return TenorViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TenorViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item) {
            listener?.onItemClick(it, item)
        }
    }

    inner class TenorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: TenorItemViewData,
            onClick: (View) -> Unit
        ) {
            val binding = TenorRadioBinding.bind(itemView)

            var tenorText = ""

            if (item.tenor.equals("Sekali Bayar", true)) {
                // With a default locale that groups by commas, 1500000.0 formats as 1,500,000 and
                // becomes Rp1.500.000. A tenor equal to Sekali Bayar, ignoring case, gets no
                // /bulan suffix.
                tenorText = "${item.tenor} (${
                    String.format("%1$,.0f", item.loanPerMonth).let { "Rp$it" }
                        .replace(Regex(","), ".")
                })"
            } else {
                tenorText = "${item.tenor} (${
                    String.format("%1$,.0f", item.loanPerMonth).let { "Rp$it" }
                        .replace(Regex(","), ".")
                }/bulan)"
            }

            binding.rbTenor.text = tenorText
            binding.rbTenor.setOnClickListener {
                selectedIndex = items.indexOf(item)
                notifyDataSetChanged()
                onClick(it)
            }

            val currentPosition = items.indexOf(item)

            // A selectedIndex of -1 checks the first row and also fires the click callback during
            // binding.
            if (selectedIndex == -1 && currentPosition == 0) {
                binding.rbTenor.isChecked = true
                onClick(binding.rbTenor)
            } else {
                binding.rbTenor.isChecked = (selectedIndex == currentPosition)
            }
        }
    }
}
