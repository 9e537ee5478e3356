/*
 * Wraps an OTP-style form rooted in a LinearLayout: a submit button, error and resend labels, a
 * PIN entry field and a progress indicator. bind takes a root that is already inflated and
 * resolves each child by id within one constructor call. The target type of each lookup is
 * inferred from the constructor parameter it fills.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for a PIN entry with a progress indicator (layout jaldezo_sdk_dlg_sheet_otp).
 */
public final class PinEntryProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final TextView labelErrorOtp;

    @NonNull
    public final TextView labelResendOtp;

    @NonNull
    public final PinEntryEditText otp;

    @NonNull
    public final CircularProgressIndicator wait;

    /**
     * labelTitle, layoutOtpForm and layoutOtp are declared non-null but not stored. The six
     * remaining views become fields.
     */
    public PinEntryProgressBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnSubmit, @NonNull TextView labelErrorOtp,
            @NonNull TextView labelResendOtp, @NonNull TextView labelTitle,
            @NonNull LinearLayout layoutOtpForm, @NonNull PinEntryEditText otp,
            @NonNull LinearLayout layoutOtp, @NonNull CircularProgressIndicator wait) {
        this.root = rootView;
        this.btnSubmit = btnSubmit;
        this.labelErrorOtp = labelErrorOtp;
        this.labelResendOtp = labelResendOtp;
        this.otp = otp;
        this.wait = wait;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout given to bind or to the constructor.
        return root;
    }

    @NonNull
    public static PinEntryProgressBinding bind(@NonNull View rootView) {
        // findChildViewById is generic, so each result is cast to the parameter type at its
        // position, and the lookups must follow the constructor order exactly. For example, the
        // seventh, R.id.otp, must feed the PinEntryEditText parameter. The root is cast to
        // LinearLayout, so a root of another type throws ClassCastException.
        return new PinEntryProgressBinding((LinearLayout) rootView,
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.btnSubmit),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.labelErrorOtp),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.labelResendOtp),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.labelTitle),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.layoutOtpForm),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.otp),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.layoutOtp),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.wait));
    }
}
