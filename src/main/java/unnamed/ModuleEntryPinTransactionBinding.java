/*
 * Binds an inflated PIN entry layout and exposes the keyboard view, the PIN field, the toolbar and
 * two labels as typed fields around the ConstraintLayout root. bind checks eight child ids in a
 * fixed order and builds the binding only when all of them are found. The first miss is reported
 * as a NullPointerException naming that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.paylatersdk.component.keyboardpin.CompKeyboardPinView;
import com.jaldezo.qrissdk.R;

/**
 * Binds the PIN screen (module_entry_pin_transaction): a custom keyboard view, the PIN entry
 * field, a toolbar, a content label and the wrong-PIN message.
 */
public final class ModuleEntryPinTransactionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CompKeyboardPinView cpKeyboardPinView;

    @NonNull
    public final PinEntryEditText password;

    @NonNull
    public final JaldezoSdkCompToolbar toolbar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvErrorIncorrectPin;

    /**
     * Takes all nine views in the order bind finds them. Several share a type, so arguments placed
     * out of order still compile and bind the wrong view.
     */
    public ModuleEntryPinTransactionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPin,
            @NonNull CompKeyboardPinView cpKeyboardPinView,
            @NonNull ImageView ivIcon,
            @NonNull PinEntryEditText password,
            @NonNull JaldezoSdkCompToolbar toolbar,
            @NonNull TextView tvContent,
            @NonNull TextView tvErrorIncorrectPin,
            @NonNull TextView tvRegisterPin
    ) {
        // The first ConstraintLayout argument becomes the root returned by getRoot, not the second
        // one.
        this.rootView = rootView;
        this.cpKeyboardPinView = cpKeyboardPinView;
        this.password = password;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvErrorIncorrectPin = tvErrorIncorrectPin;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Binds an inflated module_entry_pin_transaction. A missing child throws NullPointerException
     * naming its resource id.
     */
    @NonNull
    public static ModuleEntryPinTransactionBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that on a break it holds the missing resource. For
        // example, if only tv_register_pin is absent, seven lookups pass and the message names
        // tv_register_pin.
        int id;
        missingId:
        {
            // cl_pin is a child ConstraintLayout apart from the root, because only descendants are
            // searched and the root's own id would not satisfy the lookup.
            id = R.id.cl_pin;
            ConstraintLayout clPin = ViewBindings.findChildViewById(rootView, id);
            if (clPin == null) {
                break missingId;
            }

            id = R.id.cpKeyboardPinView;
            CompKeyboardPinView cpKeyboardPinView = ViewBindings.findChildViewById(rootView, id);
            if (cpKeyboardPinView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.password;
            PinEntryEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.toolbar;
            JaldezoSdkCompToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_error_incorrect_pin;
            TextView tvErrorIncorrectPin = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorIncorrectPin == null) {
                break missingId;
            }

            id = R.id.tv_register_pin;
            TextView tvRegisterPin = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterPin == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout raises
            // ClassCastException only after every child lookup has passed.
            return new ModuleEntryPinTransactionBinding((ConstraintLayout) rootView, clPin,
                    cpKeyboardPinView, ivIcon, password, toolbar, tvContent, tvErrorIncorrectPin,
                    tvRegisterPin);
        }
        // Reached only by a break, and getResourceName turns id into a package:id/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
