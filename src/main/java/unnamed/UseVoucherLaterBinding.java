/*
 * Inflates or binds the use-voucher-later button layout, exposing the root and the button. inflate
 * only inflates the layout detached and delegates to bind, so both paths run the same two lookups:
 * btn_shadow first, then compButtonUseVoucherLater.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.google.android.material.button.MaterialButton;

public final class UseVoucherLaterBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton useVoucherLaterButton;

    public UseVoucherLaterBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull View btnShadow,
            @NonNull MaterialButton compButtonUseVoucherLater
    ) {
        this.rootView = rootView;
        this.useVoucherLaterButton = compButtonUseVoucherLater;
    }

    /**
     * Same object as getRoot, typed as LinearLayoutCompat.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static UseVoucherLaterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.jaldezo_sdk_comp_button_use_voucher_later, null, false);
        return bind(view);
    }

    /**
     * Both children must exist; if btn_shadow is missing the second lookup is skipped and the
     * error names btn_shadow, while a missing button alone reports compButtonUseVoucherLater.
     */
    @NonNull
    public static UseVoucherLaterBinding bind(@NonNull View view) {
        int id = R.id.btn_shadow;
        View btnShadow = ViewBindings.findChildViewById(view, id);
        if (btnShadow != null) {
            id = R.id.compButtonUseVoucherLater;
            MaterialButton compButtonUseVoucherLater = ViewBindings.findChildViewById(view, id);
            if (compButtonUseVoucherLater != null) {
                return new UseVoucherLaterBinding((LinearLayoutCompat) view, btnShadow, compButtonUseVoucherLater);
            }
        }
        // Reached only when a lookup returned null; id holds the last id assigned before that
        // lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
