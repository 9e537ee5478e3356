/*
 * Inflates the balance-view layout and binds its children: a checklist icon, the amount label with
 * a loading state, an insufficient-amount label, and the payment-method container plus its loading
 * placeholder. inflate checks nine child ids one after another, each nested inside the previous
 * success, and the binding is created only when every one resolves. Any miss falls through to a
 * single throw at the end, which reports the id held in the shared local at the point of failure.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompTextViewLoading;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class JaldezoBalanceViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView checklistJaldezo;

    @NonNull
    public final JaldezoSdkCompTextViewLoading labelAmountJaldezo;

    @NonNull
    public final TextView lblInsufficientAmount;

    @NonNull
    public final LinearLayoutCompat payMethodJaldezo;

    @NonNull
    public final LinearLayoutCompat payMethodJaldezoLoading;

    public JaldezoBalanceViewBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ImageView checklistJaldezo,
            @NonNull ImageView ivCircleGray,
            @NonNull JaldezoSdkCompTextViewLoading labelAmountJaldezo,
            @NonNull TextView lblInsufficientAmount,
            @NonNull ShimmerFrameLayout llShimmerJaldeZo,
            @NonNull LinearLayoutCompat payMethodJaldezo,
            @NonNull LinearLayoutCompat payMethodJaldezoLoading,
            @NonNull TextView tvLineFirst,
            @NonNull TextView tvLineSecond
    ) {
        this.rootView = rootView;
        this.checklistJaldezo = checklistJaldezo;
        this.labelAmountJaldezo = labelAmountJaldezo;
        this.lblInsufficientAmount = lblInsufficientAmount;
        this.payMethodJaldezo = payMethodJaldezo;
        this.payMethodJaldezoLoading = payMethodJaldezoLoading;
    }

    /**
     * Typed accessor for the root, returning the same object as getRoot without needing a cast.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static JaldezoBalanceViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given and attachToRoot is false, so the view comes back detached and must
        // be added to a container by the caller.
        View view = layoutInflater.inflate(R.layout.jaldezo_sdk_comp_jaldezo_balance_view, null, false);
        // Each lookup first assigns id, so if, say, labelAmountJaldezo is found but
        // lblInsufficientAmount is not, id still holds R.id.lblInsufficientAmount when control
        // reaches the throw.
        int id = R.id.checklistJaldezo;
        ImageView checklistJaldezo = ViewBindings.findChildViewById(view, id);
        if (checklistJaldezo != null) {
            id = R.id.ivCircleGray;
            ImageView ivCircleGray = ViewBindings.findChildViewById(view, id);
            if (ivCircleGray != null) {
                id = R.id.labelAmountJaldezo;
                JaldezoSdkCompTextViewLoading labelAmountJaldezo = ViewBindings.findChildViewById(view, id);
                if (labelAmountJaldezo != null) {
                    id = R.id.lblInsufficientAmount;
                    TextView lblInsufficientAmount = ViewBindings.findChildViewById(view, id);
                    if (lblInsufficientAmount != null) {
                        id = R.id.llShimmerJaldeZo;
                        ShimmerFrameLayout llShimmerJaldeZo = ViewBindings.findChildViewById(view, id);
                        if (llShimmerJaldeZo != null) {
                            id = R.id.payMethodJaldezo;
                            LinearLayoutCompat payMethodJaldezo = ViewBindings.findChildViewById(view, id);
                            if (payMethodJaldezo != null) {
                                id = R.id.payMethodJaldezoLoading;
                                LinearLayoutCompat payMethodJaldezoLoading = ViewBindings.findChildViewById(view, id);
                                if (payMethodJaldezoLoading != null) {
                                    // These two ids use snake_case resource names while the others
                                    // are camelCase; the lookup order is unchanged, so a missing
                                    // tv_line_first is reported before tv_line_second is ever
                                    // checked.
                                    id = R.id.tv_line_first;
                                    TextView tvLineFirst = ViewBindings.findChildViewById(view, id);
                                    if (tvLineFirst != null) {
                                        id = R.id.tv_line_second;
                                        TextView tvLineSecond = ViewBindings.findChildViewById(view, id);
                                        if (tvLineSecond != null) {
                                            // The root cast throws ClassCastException rather than
                                            // the missing-view exception if the layout's root is
                                            // some other type.
                                            return new JaldezoBalanceViewBinding((LinearLayoutCompat) view,
                                                    checklistJaldezo, ivCircleGray, labelAmountJaldezo,
                                                    lblInsufficientAmount, llShimmerJaldeZo, payMethodJaldezo,
                                                    payMethodJaldezoLoading, tvLineFirst, tvLineSecond);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full package:type/name form for the
        // message; the exception type is NullPointerException, so a caller catching it sees the
        // same type as a null dereference.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
