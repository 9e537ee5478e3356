/*
 * Binds the paylater tenor screen's views to typed fields, so callers avoid repeated lookups. bind
 * looks up each required child by resource id in a fixed order and stops at the first one that is
 * absent, then throws with that id's resource name. Only when all ten children are found does it
 * build the binding through the private constructor. getRoot returns the root LinearLayout that
 * bind received.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel;

/**
 * Typed handles to the module_fragment_paylater_tenor layout: the tenor list, the chosen tenor's
 * details and the pay button.
 */
public final class PaylaterTenorFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JaldezoSdkCompButtonErrorLabel btnPay;

    @NonNull
    public final LinearLayout llTenorPayment;

    @NonNull
    public final RecyclerView tenorList;

    @NonNull
    public final JaldezoSdkCompToolbar toolbar;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDueDate;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvTenor;

    @NonNull
    public final TextView tvTenorPayment;

    @NonNull
    public final TextView tvTotalPayment;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup returned a view.
     */
    private PaylaterTenorFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull JaldezoSdkCompButtonErrorLabel btnPay, @NonNull LinearLayout llTenorPayment,
            @NonNull RecyclerView tenorList, @NonNull JaldezoSdkCompToolbar toolbar,
            @NonNull TextView tvAmount, @NonNull TextView tvDueDate, @NonNull TextView tvFee,
            @NonNull TextView tvTenor, @NonNull TextView tvTenorPayment,
            @NonNull TextView tvTotalPayment) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.llTenorPayment = llTenorPayment;
        this.tenorList = tenorList;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvDueDate = tvDueDate;
        this.tvFee = tvFee;
        this.tvTenor = tvTenor;
        this.tvTenorPayment = tvTenorPayment;
        this.tvTotalPayment = tvTotalPayment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated module_fragment_paylater_tenor. A missing child throws
     * NullPointerException naming its resource id.
     */
    @NonNull
    public static PaylaterTenorFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id that failed is still readable after a
        // break.
        int id;
        // Each break leaves this block early and skips the return, landing on the throw below.
        // Reaching the return means every lookup succeeded.
        missingId:
        {
            // id is set before each lookup, so at any break it names the view that was being
            // searched for.
            id = R.id.btn_pay;
            JaldezoSdkCompButtonErrorLabel btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.ll_tenor_payment;
            LinearLayout llTenorPayment = ViewBindings.findChildViewById(rootView, id);
            if (llTenorPayment == null) {
                break missingId;
            }

            id = R.id.tenor_list;
            RecyclerView tenorList = ViewBindings.findChildViewById(rootView, id);
            if (tenorList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            JaldezoSdkCompToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_due_date;
            TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDueDate == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_tenor;
            TextView tvTenor = ViewBindings.findChildViewById(rootView, id);
            if (tvTenor == null) {
                break missingId;
            }

            id = R.id.tv_tenor_payment;
            TextView tvTenorPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvTenorPayment == null) {
                break missingId;
            }

            id = R.id.tv_total_payment;
            TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPayment == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new PaylaterTenorFragmentBinding((LinearLayout) rootView, btnPay, llTenorPayment,
                    tenorList, toolbar, tvAmount, tvDueDate, tvFee, tvTenor, tvTenorPayment,
                    tvTotalPayment);
        }
        // getResourceName turns the int id into its full package:type/name text. For example, if
        // only tv_fee is absent, the first six lookups succeed, id holds R.id.tv_fee, and the
        // message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
