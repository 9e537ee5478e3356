/*
 * Holds a FrameLayout root and the PaymentMethodView inside it; there is no inflate or bind here,
 * so callers must construct the binding with both views themselves.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.paylatersdk.paymentmethod.PaymentMethodView;

public final class PaymentMethodBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final PaymentMethodView paymentMethodView;

    public PaymentMethodBinding(
            @NonNull FrameLayout rootView,
            @NonNull PaymentMethodView paymentMethodView
    ) {
        this.rootView = rootView;
        this.paymentMethodView = paymentMethodView;
    }

    /**
     * Returns the frame, not the payment-method view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
