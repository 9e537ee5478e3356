/*
 * Holds typed references to the views of an already inflated transaction detail layout. bind looks
 * up each required child by id in a fixed order and binds the included detail section through
 * QrTransactionDetailContentBinding. Only after every lookup succeeds does it build the binding
 * around the root cast to LinearLayout. The first id that comes back null becomes a
 * NullPointerException naming that resource.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

/**
 * The old transaction detail screen, layout jaldezo_sdk_qr_transaction_detail_fragment:
 * toolbar, the shared part contentDetail (amount, date, status, the included data block
 * detailLayout, total and payment type) and the share button.
 */
public final class FragmentQrTransactionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final LinearLayout contentDetail;

  @NonNull
  public final TextView lblPaymentPrice;

  @NonNull
  public final TextView lblPaymentDate;

  @NonNull
  public final TextView lblPaymentStatus;

  /**
   * This is the binding of the included section, not a View, and its views are reached through
   * this object.
   */
  @NonNull
  public final QrTransactionDetailContentBinding detailLayout;

  @NonNull
  public final TextView lblPaymentTotal;

  @NonNull
  public final TextView lblPaymentType;

  @NonNull
  public final MaterialButton btnShare;

  public FragmentQrTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull LinearLayout contentDetail,
      @NonNull TextView lblPaymentPrice, @NonNull TextView lblPaymentDate,
      @NonNull TextView lblPaymentStatus, @NonNull QrTransactionDetailContentBinding detailLayout,
      @NonNull TextView lblPaymentTotal, @NonNull TextView lblPaymentType,
      @NonNull MaterialButton btnShare) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentDetail = contentDetail;
    this.lblPaymentPrice = lblPaymentPrice;
    this.lblPaymentDate = lblPaymentDate;
    this.lblPaymentStatus = lblPaymentStatus;
    this.detailLayout = detailLayout;
    this.lblPaymentTotal = lblPaymentTotal;
    this.lblPaymentType = lblPaymentType;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The view must already be inflated. Only its descendants are searched, so the root's own id
   * never satisfies a lookup.
   */
  @NonNull
  public static FragmentQrTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so after a break id still holds the resource that was not found.
    // For example, a layout without btnShare passes the eight earlier lookups and then reaches the
    // throw with id equal to R.id.btnShare.
    missingId: {
      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentDetail;
      LinearLayout contentDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentDetail == null) {
        break missingId;
      }

      id = R.id.lblPaymentPrice;
      TextView lblPaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentPrice == null) {
        break missingId;
      }

      id = R.id.lblPaymentDate;
      TextView lblPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentDate == null) {
        break missingId;
      }

      id = R.id.lblPaymentStatus;
      TextView lblPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentStatus == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      // Read as a plain View because it is the root of an included layout that gets its own
      // binding.
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }
      // This runs before the lookups of lblPaymentTotal and the ids after it, and anything it
      // throws leaves this method at once.
      QrTransactionDetailContentBinding binding_detailLayout =
          QrTransactionDetailContentBinding.bind(detailLayout);

      id = R.id.lblPaymentTotal;
      TextView lblPaymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentTotal == null) {
        break missingId;
      }

      id = R.id.lblPaymentType;
      TextView lblPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentType == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new FragmentQrTransactionDetailBinding((LinearLayout) rootView, toolbar,
          contentDetail, lblPaymentPrice, lblPaymentDate, lblPaymentStatus, binding_detailLayout,
          lblPaymentTotal, lblPaymentType, btnShare);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in id/btnShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
