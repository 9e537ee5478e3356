/*
 * Inflates the paylater balance layout and keeps these views: a check mark, an amount label, error
 * and insufficient-balance labels, and three LinearLayoutCompat sections. inflate requires
 * thirteen child ids, checked in a fixed order, but the constructor stores only seven of the views
 * it receives. A layout missing any of the six unstored views therefore still fails at inflate
 * time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompTextViewLoading;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PaylaterBalanceViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView checklistMaucash;

  /**
   * The amount label is a custom loading text view class rather than a plain TextView, so callers
   * work through that class's API instead of TextView's.
   */
  @NonNull
  public final JaldezoSdkCompTextViewLoading labelAmountMaucash;

  @NonNull
  public final TextView lblMaucashError;

  @NonNull
  public final TextView lblMaucashInsufficient;

  @NonNull
  public final LinearLayoutCompat payMethodJaldezoLoading;

  @NonNull
  public final LinearLayoutCompat payMethodMaucash;

  @NonNull
  public final LinearLayoutCompat payMethodPaylater;

  /**
   * icMaucash, ivCircleGray, llShimmerJaldeZo and the three tv_line views are accepted here but
   * not stored in fields.
   */
  public PaylaterBalanceViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView checklistMaucash, @NonNull ImageView icMaucash,
      @NonNull ImageView ivCircleGray,
      @NonNull JaldezoSdkCompTextViewLoading labelAmountMaucash,
      @NonNull TextView lblMaucashError, @NonNull TextView lblMaucashInsufficient,
      @NonNull ShimmerFrameLayout llShimmerJaldeZo,
      @NonNull LinearLayoutCompat payMethodJaldezoLoading,
      @NonNull LinearLayoutCompat payMethodMaucash,
      @NonNull LinearLayoutCompat payMethodPaylater, @NonNull TextView tvLineFirst,
      @NonNull TextView tvLineSecond, @NonNull TextView tvLineThird) {
    this.rootView = rootView;
    this.checklistMaucash = checklistMaucash;
    this.labelAmountMaucash = labelAmountMaucash;
    this.lblMaucashError = lblMaucashError;
    this.lblMaucashInsufficient = lblMaucashInsufficient;
    this.payMethodJaldezoLoading = payMethodJaldezoLoading;
    this.payMethodMaucash = payMethodMaucash;
    this.payMethodPaylater = payMethodPaylater;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PaylaterBalanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the caller must add getRoot to a container, and the root element
    // must be a LinearLayoutCompat for the cast further down.
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_comp_paylater_balance_view, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.checklistMaucash;
      ImageView checklistMaucash = ViewBindings.findChildViewById(rootView, id);
      if (checklistMaucash == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, as in this lookup and the tv_line ids below; each lookup
      // must use the exact id from the layout, whatever the local variable is called.
      id = R.id.ic_maucash;
      ImageView icMaucash = ViewBindings.findChildViewById(rootView, id);
      if (icMaucash == null) {
        break missingId;
      }

      id = R.id.ivCircleGray;
      ImageView ivCircleGray = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleGray == null) {
        break missingId;
      }

      id = R.id.labelAmountMaucash;
      JaldezoSdkCompTextViewLoading labelAmountMaucash = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountMaucash == null) {
        break missingId;
      }

      id = R.id.lblMaucashError;
      TextView lblMaucashError = ViewBindings.findChildViewById(rootView, id);
      if (lblMaucashError == null) {
        break missingId;
      }

      id = R.id.lblMaucashInsufficient;
      TextView lblMaucashInsufficient = ViewBindings.findChildViewById(rootView, id);
      if (lblMaucashInsufficient == null) {
        break missingId;
      }

      // The view with this id must be a ShimmerFrameLayout from the Shimmer library. A view of
      // another type with this id fails with a ClassCastException at this assignment rather than
      // with the missing-view error.
      id = R.id.llShimmerJaldeZo;
      ShimmerFrameLayout llShimmerJaldeZo = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerJaldeZo == null) {
        break missingId;
      }

      id = R.id.payMethodJaldezoLoading;
      LinearLayoutCompat payMethodJaldezoLoading = ViewBindings.findChildViewById(rootView, id);
      if (payMethodJaldezoLoading == null) {
        break missingId;
      }

      id = R.id.payMethodMaucash;
      LinearLayoutCompat payMethodMaucash = ViewBindings.findChildViewById(rootView, id);
      if (payMethodMaucash == null) {
        break missingId;
      }

      id = R.id.payMethodPaylater;
      LinearLayoutCompat payMethodPaylater = ViewBindings.findChildViewById(rootView, id);
      if (payMethodPaylater == null) {
        break missingId;
      }

      id = R.id.tv_line_first;
      TextView tvLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvLineFirst == null) {
        break missingId;
      }

      id = R.id.tv_line_second;
      TextView tvLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSecond == null) {
        break missingId;
      }

      id = R.id.tv_line_third;
      TextView tvLineThird = ViewBindings.findChildViewById(rootView, id);
      if (tvLineThird == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point and are passed in declaration order, so
      // adding a view means adding both a lookup here and a constructor parameter in the same
      // position.
      return new PaylaterBalanceViewBinding((LinearLayoutCompat) rootView, checklistMaucash,
          icMaucash, ivCircleGray, labelAmountMaucash, lblMaucashError, lblMaucashInsufficient,
          llShimmerJaldeZo, payMethodJaldezoLoading, payMethodMaucash, payMethodPaylater,
          tvLineFirst, tvLineSecond, tvLineThird);
    }
    // id still holds the id whose lookup returned null. For example, if tv_line_second is absent,
    // the first eleven checks pass and the message names tv_line_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
