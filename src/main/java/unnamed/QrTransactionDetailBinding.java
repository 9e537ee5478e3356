/*
 * Binds the transaction detail screen's eleven child views beneath a LinearLayout root and stops
 * as soon as any one is absent. bind fetches each view by id in field order and stops at the first
 * null. Only when all eleven are found does it call the constructor, so a binding built by bind
 * holds no null field. getRoot returns the LinearLayout so the binding works wherever a
 * ViewBinding is expected.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

/**
 * The new transaction detail screen, layout jaldezo_sdk_qris_transaction_detail_fragment:
 * toolbar, the loading view flLoading, and contentContainer (hidden until the data comes)
 * holding the shared part contentDetail (header and both lists) and the share button.
 */
public final class QrTransactionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final LinearLayout contentDetail;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final RecyclerView rvPaymentDetails;

  @NonNull
  public final MaterialButton btnShare;

  public QrTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull FrameLayout flLoading,
      @NonNull NestedScrollView contentContainer, @NonNull LinearLayout contentDetail,
      @NonNull TextView labelTitle, @NonNull TextView labelDate, @NonNull TextView labelAmount,
      @NonNull TextView labelStatus, @NonNull RecyclerView rvDetails,
      @NonNull RecyclerView rvPaymentDetails, @NonNull MaterialButton btnShare) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flLoading = flLoading;
    this.contentContainer = contentContainer;
    this.contentDetail = contentDetail;
    this.labelTitle = labelTitle;
    this.labelDate = labelDate;
    this.labelAmount = labelAmount;
    this.labelStatus = labelStatus;
    this.rvDetails = rvDetails;
    this.rvPaymentDetails = rvPaymentDetails;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrTransactionDetailBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so when a lookup fails and the break leaves the block, the throw
    // below names exactly that view.
    int id;
    // A labeled block used as a forward jump: every break missingId skips the return and lands on
    // the throw, so one error path serves all eleven checks.
    missingId: {
      // Lookups run in this order, so if several views are absent only the first in this sequence
      // is reported. For example, with labelDate and btnShare both absent, the error names
      // labelDate.
      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentDetail;
      LinearLayout contentDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentDetail == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelAmount;
      TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      TextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.rvPaymentDetails;
      RecyclerView rvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The LinearLayout cast happens here, after
      // the lookups, so a root of another type fails with ClassCastException rather than the
      // absent-view error.
      return new QrTransactionDetailBinding((LinearLayout) rootView, toolbar, flLoading,
          contentContainer, contentDetail, labelTitle, labelDate, labelAmount, labelStatus,
          rvDetails, rvPaymentDetails, btnShare);
    }
    // getResourceName returns the full name in package:type/entry form, so a failure on
    // labelStatus reads "Missing required view with ID: <package>:id/labelStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
