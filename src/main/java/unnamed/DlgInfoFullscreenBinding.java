/*
 * Inflates a fullscreen info dialog layout and exposes its two OK buttons, three
 * LottieAnimationView icons, four text labels and a merchant info LinearLayout. inflate runs its
 * lookups in a fixed order and, at the first absent id, stops and throws with that resource's
 * name. The root must be a LinearLayoutCompat, because it is cast when the constructor is called.
 * getRoot and getRootLayout return the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qrissdk.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed handles to the views of the jaldezo_sdk_dlg_info_fullscreen layout. Every field is
 * assigned once in the constructor. inflate builds an instance only when all ten child views are
 * found.
 */
public final class DlgInfoFullscreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final MaterialButton buttonOkFirst;

    @NonNull
    public final MaterialButton buttonOkSecond;

    @NonNull
    public final LottieAnimationView imgIconFail;

    @NonNull
    public final LottieAnimationView imgIconProcessing;

    @NonNull
    public final LottieAnimationView imgIconSuccess;

    @NonNull
    public final TextView labelDescription;

    @NonNull
    public final TextView labelMerchantName;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final TextView labelTransactionDate;

    @NonNull
    public final LinearLayout layoutMerchantInfo;

    public DlgInfoFullscreenBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull MaterialButton buttonOkFirst, @NonNull MaterialButton buttonOkSecond,
            @NonNull LottieAnimationView imgIconFail, @NonNull LottieAnimationView imgIconProcessing,
            @NonNull LottieAnimationView imgIconSuccess, @NonNull TextView labelDescription,
            @NonNull TextView labelMerchantName, @NonNull TextView labelTitle,
            @NonNull TextView labelTransactionDate, @NonNull LinearLayout layoutMerchantInfo) {
        this.root = rootLayout;
        this.buttonOkFirst = buttonOkFirst;
        this.buttonOkSecond = buttonOkSecond;
        this.imgIconFail = imgIconFail;
        this.imgIconProcessing = imgIconProcessing;
        this.imgIconSuccess = imgIconSuccess;
        this.labelDescription = labelDescription;
        this.labelMerchantName = labelMerchantName;
        this.labelTitle = labelTitle;
        this.labelTransactionDate = labelTransactionDate;
        this.layoutMerchantInfo = layoutMerchantInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DlgInfoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent returns the dialog root detached, so the caller must place it, for example
        // as a dialog's content view.
        View root = inflater.inflate(R.layout.jaldezo_sdk_dlg_info_fullscreen, null, false);

        // Kept outside the block so the failure path after a break still knows which lookup
        // failed.
        int id;
        MissingId:
        {
            // Lookups run in this order and the first null one decides the reported id. Example:
            // with btnOkFirst and btnOkSecond present but imgIconFail missing, the block exits
            // with id equal to R.id.imgIconFail, and the seven later views are never searched.
            id = R.id.btnOkFirst;
            MaterialButton buttonOkFirst = ViewBindings.findChildViewById(root, id);
            if (buttonOkFirst == null) {
                break MissingId;
            }

            id = R.id.btnOkSecond;
            MaterialButton buttonOkSecond = ViewBindings.findChildViewById(root, id);
            if (buttonOkSecond == null) {
                break MissingId;
            }

            id = R.id.imgIconFail;
            LottieAnimationView imgIconFail = ViewBindings.findChildViewById(root, id);
            if (imgIconFail == null) {
                break MissingId;
            }

            id = R.id.imgIconProcessing;
            LottieAnimationView imgIconProcessing = ViewBindings.findChildViewById(root, id);
            if (imgIconProcessing == null) {
                break MissingId;
            }

            id = R.id.imgIconSuccess;
            LottieAnimationView imgIconSuccess = ViewBindings.findChildViewById(root, id);
            if (imgIconSuccess == null) {
                break MissingId;
            }

            id = R.id.labelDescription;
            TextView labelDescription = ViewBindings.findChildViewById(root, id);
            if (labelDescription == null) {
                break MissingId;
            }

            id = R.id.labelMerchantName;
            TextView labelMerchantName = ViewBindings.findChildViewById(root, id);
            if (labelMerchantName == null) {
                break MissingId;
            }

            id = R.id.labelTitle;
            TextView labelTitle = ViewBindings.findChildViewById(root, id);
            if (labelTitle == null) {
                break MissingId;
            }

            id = R.id.labelTransactionDate;
            TextView labelTransactionDate = ViewBindings.findChildViewById(root, id);
            if (labelTransactionDate == null) {
                break MissingId;
            }

            id = R.id.layoutMerchantInfo;
            LinearLayout layoutMerchantInfo = ViewBindings.findChildViewById(root, id);
            if (layoutMerchantInfo == null) {
                break MissingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a LinearLayoutCompat.
            return new DlgInfoFullscreenBinding((LinearLayoutCompat) root, buttonOkFirst, buttonOkSecond, imgIconFail, imgIconProcessing, imgIconSuccess, labelDescription, labelMerchantName, labelTitle, labelTransactionDate, layoutMerchantInfo);
        }
        // Turns the kept id into its package:id/name form for the message, e.g. one ending in
        // id/labelTitle when that label is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        // Returns the same object as getRoot, typed as LinearLayoutCompat.
        return root;
    }
}
