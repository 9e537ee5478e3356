/*
 * Inflates a small popup dialog layout and exposes its OK button, an image and two text labels.
 * inflate checks btnOk, ivCustomImage, lblDescDialogCustom and lblTitleDialogCustom in that order
 * and throws, naming the first that is absent. Otherwise it casts the root to ConstraintLayout and
 * builds the binding.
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

import com.jaldezo.qrissdk.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed handles to the views of the jaldezo_sdk_dlg_info_popup layout. inflate returns an
 * instance only when all four child views exist.
 */
public final class DlgInfoPopupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final ImageView customImage;

    @NonNull
    public final TextView descDialogCustom;

    @NonNull
    public final TextView titleDialogCustom;

    public DlgInfoPopupBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton buttonOk, @NonNull ImageView customImage,
            @NonNull TextView descDialogCustom, @NonNull TextView titleDialogCustom) {
        this.root = rootLayout;
        this.buttonOk = buttonOk;
        this.customImage = customImage;
        this.descDialogCustom = descDialogCustom;
        this.titleDialogCustom = titleDialogCustom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DlgInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent keeps the inflated root unattached until the caller adds it.
        View root = inflater.inflate(R.layout.jaldezo_sdk_dlg_info_popup, null, false);

        int id;
        MissingId:
        {
            id = R.id.btnOk;
            MaterialButton buttonOk = ViewBindings.findChildViewById(root, id);
            if (buttonOk == null) {
                break MissingId;
            }

            // Field names differ from layout ids: ivCustomImage becomes customImage, and the two
            // lbl ids become descDialogCustom and titleDialogCustom.
            id = R.id.ivCustomImage;
            ImageView customImage = ViewBindings.findChildViewById(root, id);
            if (customImage == null) {
                break MissingId;
            }

            id = R.id.lblDescDialogCustom;
            TextView descDialogCustom = ViewBindings.findChildViewById(root, id);
            if (descDialogCustom == null) {
                break MissingId;
            }

            id = R.id.lblTitleDialogCustom;
            TextView titleDialogCustom = ViewBindings.findChildViewById(root, id);
            if (titleDialogCustom == null) {
                break MissingId;
            }

            // Reached only when all four lookups returned non-null views.
            return new DlgInfoPopupBinding((ConstraintLayout) root, buttonOk, customImage, descDialogCustom, titleDialogCustom);
        }
        // id still holds the failed lookup, so a missing lblTitleDialogCustom gives a message
        // ending in id/lblTitleDialogCustom.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same root as getRoot, typed as ConstraintLayout.
        return root;
    }
}
