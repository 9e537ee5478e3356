/*
 * Inflates the button-with-error-label layout and holds typed references to its root, a filled
 * button, an outlined button and the error text. inflate looks each child up by id in a fixed
 * order and builds the binding only when all three are found; otherwise it throws, naming the
 * first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonErrorLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final MaterialButton payButtonOutlined;

    @NonNull
    public final TextView errorMessage;

    public ButtonErrorLabelBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton btnPayComp,
            @NonNull MaterialButton btnPayCompOutlined,
            @NonNull TextView labelErrorMsg
    ) {
        this.rootView = rootView;
        this.payButton = btnPayComp;
        this.payButtonOutlined = btnPayCompOutlined;
        this.errorMessage = labelErrorMsg;
    }

    /**
     * Returns the same object as getRoot, but typed as LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static ButtonErrorLabelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is detached and the
        // caller must add it to a container.
        View view = layoutInflater.inflate(R.layout.jaldezo_sdk_comp_button_errorlabel, null, false);
        // id is reassigned before each lookup, so after a failed check it names the missing view;
        // e.g. if btnPayComp is found but the outlined button is not, id holds btnPayCompOutlined
        // at the throw.
        int id = R.id.btnPayComp;
        MaterialButton btnPayComp = ViewBindings.findChildViewById(view, id);
        if (btnPayComp != null) {
            id = R.id.btnPayCompOutlined;
            MaterialButton btnPayCompOutlined = ViewBindings.findChildViewById(view, id);
            if (btnPayCompOutlined != null) {
                id = R.id.labelErrorMsg;
                TextView labelErrorMsg = ViewBindings.findChildViewById(view, id);
                if (labelErrorMsg != null) {
                    return new ButtonErrorLabelBinding((LinearLayoutCompat) view, btnPayComp, btnPayCompOutlined,
                            labelErrorMsg);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
