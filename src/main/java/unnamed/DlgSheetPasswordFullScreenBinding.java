/*
 * Inflates a full-screen PIN sheet layout whose root is a ConstraintLayout, and exposes its keypad
 * view, PIN entry field, toolbar and error text. inflate looks up the children in a fixed order
 * and throws with the resource name of the first one absent. Only after every lookup succeeds does
 * it call the constructor, which keeps a subset of what it receives. getRootLayout returns the
 * same root as getRoot with its concrete type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jaldezo.paylatersdk.component.keyboardpin.CompKeyboardPinView;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

/**
 * Typed handles to the jaldezo_sdk_dlg_sheet_password_full_screen layout. inflate requires seven
 * child views but exposes four of them.
 */
public final class DlgSheetPasswordFullScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CompKeyboardPinView keyboardPinView;

    @NonNull
    public final PinEntryEditText password;

    @NonNull
    public final JaldezoSdkCompToolbarQr toolbar;

    /**
     * Through inflate this holds the tv_error_incorrect_pin view, which arrives via the
     * constructor's tvErrorIncorrectPin parameter.
     */
    @NonNull
    public final TextView tvErrorIncorrectPin;

    /**
     * The seventh parameter, tvErrorIncorrectPin, is the one stored in the tvErrorIncorrectPin field.
     * The eighth, userForgotPinInformationBox, is dropped together with clPin and iconView.
     */
    public DlgSheetPasswordFullScreenBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clPin, @NonNull CompKeyboardPinView keyboardPinView,
            @NonNull ImageView iconView, @NonNull PinEntryEditText pinEntry,
            @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull TextView tvErrorIncorrectPin,
            @NonNull TextView userForgotPinInformationBox) {
        // pinEntry is stored as password, matching the layout id it is found under in inflate.
        this.root = rootLayout;
        this.keyboardPinView = keyboardPinView;
        this.password = pinEntry;
        this.toolbar = toolbar;
        this.tvErrorIncorrectPin = tvErrorIncorrectPin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DlgSheetPasswordFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent returns the root detached, so the caller must attach it before it is
        // shown.
        View root = inflater.inflate(R.layout.jaldezo_sdk_dlg_sheet_password_full_screen, null, false);

        // Declared before the labeled block so its last value survives a break and names the
        // failed lookup.
        int id;
        MissingId:
        {
            // cl_pin, iv_icon and userForgotPinInformationBox are required here as well: if any
            // one is absent, inflate throws, even though the binding keeps no field for it.
            id = R.id.cl_pin;
            ConstraintLayout clPin = ViewBindings.findChildViewById(root, id);
            if (clPin == null) {
                break MissingId;
            }

            id = R.id.cpKeyboardPinView;
            CompKeyboardPinView keyboardPinView = ViewBindings.findChildViewById(root, id);
            if (keyboardPinView == null) {
                break MissingId;
            }

            id = R.id.iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(root, id);
            if (iconView == null) {
                break MissingId;
            }

            id = R.id.password;
            PinEntryEditText pinEntry = ViewBindings.findChildViewById(root, id);
            if (pinEntry == null) {
                break MissingId;
            }

            // Order matters for the message: if both toolbar and tv_error_incorrect_pin are
            // absent, id is R.id.toolbar when the block exits.
            id = R.id.toolbar;
            JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break MissingId;
            }

            id = R.id.tv_error_incorrect_pin;
            TextView tvErrorIncorrectPin = ViewBindings.findChildViewById(root, id);
            if (tvErrorIncorrectPin == null) {
                break MissingId;
            }

            id = R.id.userForgotPinInformationBox;
            TextView userForgotPinInformationBox = ViewBindings.findChildViewById(root, id);
            if (userForgotPinInformationBox == null) {
                break MissingId;
            }

            // Both trailing arguments are TextViews, so swapping them compiles. The seventh
            // position decides which view the tvErrorIncorrectPin field exposes.
            return new DlgSheetPasswordFullScreenBinding((ConstraintLayout) root, clPin, keyboardPinView, iconView, pinEntry, toolbar, tvErrorIncorrectPin, userForgotPinInformationBox);
        }
        // Resolves the id kept from the failed lookup to its package:id/name string for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same root as getRoot, typed as ConstraintLayout so callers need no cast.
        return root;
    }
}
