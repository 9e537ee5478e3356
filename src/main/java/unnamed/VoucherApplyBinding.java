/*
 * Inflates the apply-voucher layout and binds the apply row, voucher icon, cashback text and
 * total-used label. inflate checks seven child ids in turn and constructs the binding only if all
 * are present. Several lookups keep their ids in separate locals rather than in id, so each
 * failing branch copies its id back into id before the shared throw at the end.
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

/**
 * Binding for the apply-voucher component. layoutApplyVoucher and rootView refer to the same
 * LinearLayoutCompat, because inflate passes the root for both.
 */
public final class VoucherApplyBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat applyVoucher;

    @NonNull
    public final ImageView voucherIcon;

    @NonNull
    public final LinearLayoutCompat layoutApplyVoucher;

    @NonNull
    public final TextView cashbackText;

    @NonNull
    public final TextView tvTotalVoucherUsed;

    /**
     * Arguments are positional: the fifth becomes layoutApplyVoucher and the sixth is the lc_info
     * layout, and since both are LinearLayoutCompat, swapping them in a call would compile and
     * silently change which view that field holds.
     */
    public VoucherApplyBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat applyVoucherJaldezo,
            @NonNull ImageView imgArrow,
            @NonNull ImageView ivVoucher,
            @NonNull LinearLayoutCompat containerLayout,
            @NonNull LinearLayoutCompat lcInfo,
            @NonNull TextView tvCashbackInfo,
            @NonNull TextView tvInfoVoucherDisabled,
            @NonNull TextView tvTotalVoucherUsed
    ) {
        this.rootView = rootView;
        this.applyVoucher = applyVoucherJaldezo;
        this.voucherIcon = ivVoucher;
        this.layoutApplyVoucher = containerLayout;
        this.cashbackText = tvCashbackInfo;
        this.tvTotalVoucherUsed = tvTotalVoucherUsed;
    }

    /**
     * Returns the root, the same object as getRoot and layoutApplyVoucher.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static VoucherApplyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.jaldezo_sdk_comp_apply_voucher, null, false);
        int id = R.id.apply_voucher_jaldezo;
        LinearLayoutCompat applyVoucherJaldezo = ViewBindings.findChildViewById(view, id);
        if (applyVoucherJaldezo != null) {
            // When img_arrow is missing, id was already set here, so no else branch is needed for
            // it; the same holds for apply_voucher_jaldezo.
            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(view, id);
            if (imgArrow != null) {
                int voucherIv = R.id.iv_voucher;
                ImageView ivVoucher = ViewBindings.findChildViewById(view, voucherIv);
                if (ivVoucher != null) {
                    LinearLayoutCompat rootView = (LinearLayoutCompat) view;
                    int lcInfo = R.id.lc_info;
                    LinearLayoutCompat lcInfoLayout = ViewBindings.findChildViewById(view, lcInfo);
                    if (lcInfoLayout != null) {
                        // tv is reused for the second text view, so the else branches for
                        // tv_cashback_info and tv_info_voucher_disabled both assign tv, yet carry
                        // different ids depending on which lookup reassigned it last.
                        int tv = R.id.tv_cashback_info;
                        TextView tvCashbackInfo = ViewBindings.findChildViewById(view, tv);
                        if (tvCashbackInfo != null) {
                            tv = R.id.tv_info_voucher_disabled;
                            TextView tvInfoVoucherDisabled = ViewBindings.findChildViewById(view, tv);
                            if (tvInfoVoucherDisabled != null) {
                                int totalVoucherUsedId = R.id.tv_total_voucher_used;
                                TextView tvTotalVoucherUsed = ViewBindings.findChildViewById(view, totalVoucherUsedId);
                                if (tvTotalVoucherUsed != null) {
                                    return new VoucherApplyBinding(rootView, applyVoucherJaldezo, imgArrow, ivVoucher,
                                            rootView, lcInfoLayout, tvCashbackInfo, tvInfoVoucherDisabled,
                                            tvTotalVoucherUsed);
                                }
                                // Reached when tv_total_voucher_used is missing; copying its id
                                // here is what makes the error name that view rather than an
                                // earlier one.
                                id = totalVoucherUsedId;
                            } else {
                                id = tv;
                            }
                        } else {
                            id = tv;
                        }
                    } else {
                        id = lcInfo;
                    }
                } else {
                    id = voucherIv;
                }
            }
        }
        // For example, if tv_cashback_info is absent, tv was last set to that id at its lookup, so
        // id = tv carries it here and the message names tv_cashback_info.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
