/*
 * Holds the views of a shimmer loading placeholder, grouped under two LinearLayoutCompat
 * containers whose names mark balance and paylater parts. The constructor receives every view from
 * the caller and keeps all the ShimmerFrameLayout blocks, both containers and the root as public
 * final fields. getRoot returns that root as a plain View.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the shimmer placeholder, built by ModulePaymentMethodViewBinding.inflate from its included
 * layout. It has no lookup of its own, so nothing here checks that the views exist.
 */
public final class PaymentMethodShimmerBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat here, though getRoot widens it to View.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Each ShimmerFrameLayout field is a separate view from the shimmer subtree. None is looked up
   * again here, so each stays fixed for the life of the binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBalanceAmountLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerBalanceCheck;

  @NonNull
  public final ShimmerFrameLayout shimmerBalanceIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerBalanceTitle;

  /**
   * In the outer inflate's call this refers to the same view as rootView, so visibility or padding
   * set through one shows through the other.
   */
  @NonNull
  public final LinearLayoutCompat shimmerRootLayout;

  @NonNull
  public final LinearLayoutCompat shimmerContainerBalance;

  @NonNull
  public final LinearLayoutCompat shimmerContainerPaylater;

  /**
   * The paylater blocks follow the same pattern as the balance ones, with extra error, label,
   * limit and verified blocks.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterCheck;

  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterErrorMsg;

  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterLabelInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterLimitInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerPaylaterVerified;

  /**
   * Views must come in this order. Most are ShimmerFrameLayout or FrameLayout, so a swapped pair
   * compiles and binds the wrong placeholder. ModulePaymentMethodViewBinding.inflate passes the same root
   * for both rootView and shimmerRootLayout.
   */
  public PaymentMethodShimmerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView icMaucash,
      @NonNull ShimmerFrameLayout shimmerBalanceAmountLabel,
      @NonNull FrameLayout shimmerBalanceAmountLabelHolder,
      @NonNull ShimmerFrameLayout shimmerBalanceCheck,
      @NonNull FrameLayout shimmerBalanceCheckHolder,
      @NonNull ShimmerFrameLayout shimmerBalanceIcon,
      @NonNull ShimmerFrameLayout shimmerBalanceTitle,
      @NonNull FrameLayout shimmerBalanceTitleHolder,
      @NonNull LinearLayoutCompat shimmerRootLayout,
      @NonNull LinearLayoutCompat shimmerContainerBalance,
      @NonNull LinearLayoutCompat shimmerContainerPaylater,
      @NonNull ShimmerFrameLayout shimmerPaylaterCheck,
      @NonNull ShimmerFrameLayout shimmerPaylaterErrorMsg,
      @NonNull FrameLayout shimmerPaylaterErrorMsgHolder,
      @NonNull ShimmerFrameLayout shimmerPaylaterIcon,
      @NonNull ShimmerFrameLayout shimmerPaylaterLabelInfo,
      @NonNull FrameLayout shimmerPaylaterLabelInfoHolder,
      @NonNull ShimmerFrameLayout shimmerPaylaterLimitInfo,
      @NonNull ShimmerFrameLayout shimmerPaylaterTitle,
      @NonNull FrameLayout shimmerPaylaterTitleHolder,
      @NonNull ShimmerFrameLayout shimmerPaylaterVerified) {
    // Assignments copy references only. The binding creates no views and adds none, so the
    // caller's view tree stays the single place these views live.
    this.rootView = rootView;
    this.shimmerBalanceAmountLabel = shimmerBalanceAmountLabel;
    this.shimmerBalanceCheck = shimmerBalanceCheck;
    this.shimmerBalanceIcon = shimmerBalanceIcon;
    this.shimmerBalanceTitle = shimmerBalanceTitle;
    this.shimmerRootLayout = shimmerRootLayout;
    this.shimmerContainerBalance = shimmerContainerBalance;
    this.shimmerContainerPaylater = shimmerContainerPaylater;
    this.shimmerPaylaterCheck = shimmerPaylaterCheck;
    this.shimmerPaylaterErrorMsg = shimmerPaylaterErrorMsg;
    this.shimmerPaylaterIcon = shimmerPaylaterIcon;
    this.shimmerPaylaterLabelInfo = shimmerPaylaterLabelInfo;
    this.shimmerPaylaterLimitInfo = shimmerPaylaterLimitInfo;
    this.shimmerPaylaterTitle = shimmerPaylaterTitle;
    this.shimmerPaylaterVerified = shimmerPaylaterVerified;
  }

  /**
   * Returns View rather than the field's LinearLayoutCompat type; callers that need
   * LinearLayoutCompat methods read rootView or shimmerRootLayout directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
