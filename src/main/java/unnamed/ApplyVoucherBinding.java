/*
 * Holds typed references to the views of a voucher screen whose root is a ConstraintLayout.
 * Callers build it through the constructor with views they have already found. getRoot then hands
 * that root back to whatever attaches it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.loprosdk.ui.applyvoucher.component.CompButtonUseVoucherLater;
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel;

public final class ApplyVoucherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final JaldezoSdkCompButtonErrorLabel btnUseVoucher;

    @NonNull
    public final CompButtonUseVoucherLater btnUseVoucherLater;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    /**
     * Copies arguments straight into final fields, so the references never change after
     * construction. The view passed as errorLabel is exposed as btnUseVoucher, and useVoucherLater
     * is exposed as btnUseVoucherLater.
     */
    public ApplyVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull JaldezoSdkCompButtonErrorLabel errorLabel,
            @NonNull CompButtonUseVoucherLater useVoucherLater, @NonNull RelativeLayout includeRoot,
            @NonNull FrameLayout frame, @NonNull ConstraintLayout container,
            @NonNull NestedScrollView scrollView, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull TextView textThird) {
        this.root = rootView;
        this.image = image;
        this.btnUseVoucher = errorLabel;
        this.btnUseVoucherLater = useVoucherLater;
        this.frame = frame;
        this.container = container;
        this.scrollView = scrollView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout given as rootView, typed as View to satisfy
        // ViewBinding.
        return root;
    }

}
