/*
 * Holds references to a PIN entry screen built around a LinearLayout: an error label, the PIN
 * field, an inner container and a circular progress indicator. The views arrive already found,
 * through the constructor, and getRoot returns the outer LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jaldezo.paylatersdk.component.keyboardpin.CompKeyboardPinView;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class KeyboardPinProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView lblErrorPassword;

    @NonNull
    public final PinEntryEditText password;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Keeps only root, lblErrorPassword, pinEntry, container and progressIndicator.
     * keyboardPinView, iconView, layoutPaymentOtp, toolbar and userForgotPinInformationBox are
     * declared non-null but not stored.
     */
    public KeyboardPinProgressBinding(@NonNull LinearLayout rootView,
            @NonNull CompKeyboardPinView keyboardPinView, @NonNull ImageView iconView,
            @NonNull LinearLayout layoutPaymentOtp, @NonNull TextView lblErrorPassword,
            @NonNull PinEntryEditText pinEntry, @NonNull LinearLayout container,
            @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull TextView userForgotPinInformationBox,
            @NonNull CircularProgressIndicator progressIndicator) {
        // Argument positions matter. lblErrorPassword is the fifth argument, and pinEntry, stored
        // as password, is the sixth. Both container and layoutPaymentOtp are LinearLayouts, so
        // swapping those two would still compile.
        this.root = rootView;
        this.lblErrorPassword = lblErrorPassword;
        this.password = pinEntry;
        this.container = container;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
