/*
 * Shows the tenor options for a payment, displays the details of the chosen one and moves on to
 * PIN entry. On view creation it asks the view model for tenors using the navigation args. The
 * list result fills the adapter, marks the first item selected and renders its details. Item
 * clicks render details the same way. The pay button navigates with the payment info and the view
 * model's selected tenor. Outcomes travel back to the previous back-stack entry under the
 * "paylaterCallback" key, after which this screen pops.
 */
package com.jaldezo.paylatersdk.paylater.tenor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.paylatersdk.paylater.CallbackCode
import com.jaldezo.paylatersdk.paylater.ModuleEvent
import com.jaldezo.paylatersdk.paylater.tenor.viewdata.TenorItemViewData
import com.jaldezo.paylatersdk.util.ModuleDlgSheetInfoWithTitle
import com.jaldezo.paylatersdk.util.ModuleDlgWait
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.data.EventObserver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.OnItemClickListener
import unnamed.PaylaterTenorFragmentBinding
import unnamed.RupiahFormatter
import unnamed.TenorAdapter
import unnamed.setVisibleOrGone
import unnamed.viewBinding

class PaylaterTenorFragment : Fragment(R.layout.module_fragment_paylater_tenor) {

    private val binding by viewBinding(PaylaterTenorFragmentBinding::bind)
    private val viewModel: PaylaterTenorViewModel by viewModels()
    private val args: PaylaterTenorFragmentArgs by navArgs()

    private val tenorListAdapter by lazy {
        TenorAdapter()
    }
    private val dlgWait by lazy {
        ModuleDlgWait(requireContext())
    }
    private val dlgSheetInfoWithTitle by lazy { ModuleDlgSheetInfoWithTitle() }

    /**
     * The selection is stored in the view model before the views are filled, so the pay button
     * later sends the same tenor that is on screen.
     */
    private fun reloadDetailDataView(data: TenorItemViewData) {
        viewModel.onSelectedTenor(data)

        // contentEquals with ignoreCase true hides the per-month row whenever the tenor text
        // equals "Sekali Bayar" in any letter case.
        binding.llTenorPayment.setVisibleOrGone(!data.tenor.contentEquals("Sekali Bayar", true))
        binding.tvTenor.text = data.tenor

        // Starts from the raw due date so that, if parsing throws, the unformatted text is still
        // shown. On success, a yyyy-MM-dd value is rewritten as day, abbreviated month and year in
        // the Indonesian locale.
        var formattedDate = data.dueDate
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
        try {
            val date = inputFormat.parse(formattedDate)
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID"))
            formattedDate = outputFormat.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        binding.tvDueDate.text = formattedDate
        binding.tvAmount.text = RupiahFormatter.formatRupiah(data.totalAmount)
        binding.tvFee.text = RupiahFormatter.formatRupiah(data.adminFee)
        binding.tvTotalPayment.text = RupiahFormatter.formatRupiah(data.totalLoan)

        binding.tvTenorPayment.text = RupiahFormatter.formatRupiah(data.loanPerMonth)

        // Pay is enabled only once some tenor's details have been rendered.
        binding.btnPay.setState(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A later screen can set a ModuleEvent on this entry under "paylaterCallback". That event
        // is copied unchanged to the previous entry, and this screen is popped, so the result
        // passes straight through it.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<ModuleEvent>("paylaterCallback")?.observe(viewLifecycleOwner) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "paylaterCallback",
                    it
                )
                findNavController().popBackStack()
            }

        with(binding) {
            tenorList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            tenorList.adapter = tenorListAdapter

            toolbar.setClickListener {
                findNavController().popBackStack()
            }

            btnPay.setOnClickCallback {
                val direction =
                    PaylaterTenorFragmentDirections.actionPaylaterTenorFragmentToEntryPinTransactionFragment(
                        args.paymentInfo,
                        viewModel.selectedTenor.value
                    )
                findNavController().navigate(direction)
            }
        }

        tenorListAdapter.listener = object : OnItemClickListener<TenorItemViewData> {
            override fun onItemClick(view: View, data: TenorItemViewData) {
                reloadDetailDataView(data)
            }
        }

        // Each list event replaces the adapter contents and selects index 0. The non-null
        // assertion and first() require the event content to be non-null and non-empty.
        viewModel.liveTenorList.observe(viewLifecycleOwner, EventObserver {
            tenorListAdapter.items.clear()
            tenorListAdapter.items.addAll(it.content!!)
            tenorListAdapter.selectedIndex = 0
            tenorListAdapter.notifyDataSetChanged()

            reloadDetailDataView(it.content.first())
        })

        // On no available tenor, the wait dialog is hidden, ON_ERROR_TENOR is sent back under the
        // same key, and the screen closes.
        viewModel.liveTenorNotAvailable.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "paylaterCallback",
                ModuleEvent(CallbackCode.ON_ERROR_TENOR)
            )
            findNavController().popBackStack()
        })

        // The request is made every time the view is created, using the product code, total amount
        // and transaction type from the args.
        viewModel.getTenorList(
            args.paymentInfo.productCode,
            args.paymentInfo.totalAmount,
            args.paymentInfo.transType
        )
    }
}
