package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.loprosdk.component.JaldezoSdkCompRecyclerView;
import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds direct references to the views of a toolbar screen with two recycler lists, a shimmer
 * placeholder and an error-label button. This class does no view lookup of its own, so callers
 * must pass views taken from one inflated hierarchy.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final JaldezoSdkCompButtonErrorLabel errorLabelButton;

    @NonNull
    public final ConstraintLayout firstConstraintLayout;

    @NonNull
    public final ConstraintLayout secondConstraintLayout;

    @NonNull
    public final ConstraintLayout thirdConstraintLayout;

    @NonNull
    public final LinearLayoutCompat innerLayout;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final JaldezoSdkCompRecyclerView firstRecyclerView;

    @NonNull
    public final JaldezoSdkCompRecyclerView secondRecyclerView;

    @NonNull
    public final JaldezoSdkCompToolbar toolbar;

    /**
     * Every argument is non-null. The rootView passed here is what getRoot returns, and it must be
     * the top of the same tree as the other views.
     */
    public ToolbarRecyclerBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull JaldezoSdkCompButtonErrorLabel errorLabelButton,
            @NonNull ConstraintLayout firstConstraintLayout,
            @NonNull Guideline firstGuideline,
            @NonNull Guideline secondGuideline,
            @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView,
            @NonNull ImageView thirdImageView,
            @NonNull ConstraintLayout secondConstraintLayout,
            @NonNull ConstraintLayout thirdConstraintLayout,
            @NonNull LinearLayoutCompat innerLayout,
            @NonNull LinearLayout firstLinearLayout,
            @NonNull LinearLayout secondLinearLayout,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull JaldezoSdkCompRecyclerView firstRecyclerView,
            @NonNull JaldezoSdkCompRecyclerView secondRecyclerView,
            @NonNull JaldezoSdkCompToolbar toolbar,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView
    ) {
        this.rootView = rootView;
        this.errorLabelButton = errorLabelButton;
        this.firstConstraintLayout = firstConstraintLayout;
        this.secondConstraintLayout = secondConstraintLayout;
        this.thirdConstraintLayout = thirdConstraintLayout;
        this.innerLayout = innerLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.shimmerLayout = shimmerLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root as a plain View, as ViewBinding requires. Use the rootView field when the
     * LinearLayoutCompat type is needed.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
