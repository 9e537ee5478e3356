/*
 * Binds the nine TextViews of a transaction data block beneath a LinearLayout root. bind looks
 * each one up by id in a fixed order and jumps to a single NullPointerException naming the first
 * one not found. Otherwise it builds the binding, whose constructor just stores the references.
 * getRoot returns the same LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

/**
 * The transaction data block of the old detail screen, layout
 * jaldezo_sdk_qr_transaction_detail_content, included there as detailLayout.
 */
public final class QrTransactionDetailContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lblNoTransaksi;

  @NonNull
  public final TextView lblNoReferensi;

  @NonNull
  public final TextView lblIdMerchant;

  @NonNull
  public final TextView lblKodeMerchant;

  @NonNull
  public final TextView lblIdCustomer;

  @NonNull
  public final TextView lblIdTerminal;

  @NonNull
  public final TextView lblMerchantName;

  @NonNull
  public final TextView lblMerchantLocation;

  @NonNull
  public final TextView lblTransactionNominal;

  /**
   * Only assigns and does no lookups, so a caller building it directly must supply views that
   * belong together. bind does this by taking all nine from one root.
   */
  public QrTransactionDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblNoTransaksi, @NonNull TextView lblNoReferensi,
      @NonNull TextView lblIdMerchant, @NonNull TextView lblKodeMerchant,
      @NonNull TextView lblIdCustomer, @NonNull TextView lblIdTerminal,
      @NonNull TextView lblMerchantName, @NonNull TextView lblMerchantLocation,
      @NonNull TextView lblTransactionNominal) {
    this.rootView = rootView;
    this.lblNoTransaksi = lblNoTransaksi;
    this.lblNoReferensi = lblNoReferensi;
    this.lblIdMerchant = lblIdMerchant;
    this.lblKodeMerchant = lblKodeMerchant;
    this.lblIdCustomer = lblIdCustomer;
    this.lblIdTerminal = lblIdTerminal;
    this.lblMerchantName = lblMerchantName;
    this.lblMerchantLocation = lblMerchantLocation;
    this.lblTransactionNominal = lblTransactionNominal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrTransactionDetailContentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the TextView that was not found. It
    // is assigned on every path to the throw because the block's first statement sets it.
    int id;
    missingId: {
      // With lblIdCustomer and lblMerchantName both absent, the check on lblIdCustomer comes first
      // and breaks, so the error names only lblIdCustomer.
      id = R.id.lblNoTransaksi;
      TextView lblNoTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (lblNoTransaksi == null) {
        break missingId;
      }

      id = R.id.lblNoReferensi;
      TextView lblNoReferensi = ViewBindings.findChildViewById(rootView, id);
      if (lblNoReferensi == null) {
        break missingId;
      }

      id = R.id.lblIdMerchant;
      TextView lblIdMerchant = ViewBindings.findChildViewById(rootView, id);
      if (lblIdMerchant == null) {
        break missingId;
      }

      id = R.id.lblKodeMerchant;
      TextView lblKodeMerchant = ViewBindings.findChildViewById(rootView, id);
      if (lblKodeMerchant == null) {
        break missingId;
      }

      id = R.id.lblIdCustomer;
      TextView lblIdCustomer = ViewBindings.findChildViewById(rootView, id);
      if (lblIdCustomer == null) {
        break missingId;
      }

      id = R.id.lblIdTerminal;
      TextView lblIdTerminal = ViewBindings.findChildViewById(rootView, id);
      if (lblIdTerminal == null) {
        break missingId;
      }

      id = R.id.lblMerchantName;
      TextView lblMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantName == null) {
        break missingId;
      }

      id = R.id.lblMerchantLocation;
      TextView lblMerchantLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantLocation == null) {
        break missingId;
      }

      id = R.id.lblTransactionNominal;
      TextView lblTransactionNominal = ViewBindings.findChildViewById(rootView, id);
      if (lblTransactionNominal == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast to LinearLayout is
      // applied here, so a root of a different type passes every lookup and then throws
      // ClassCastException.
      return new QrTransactionDetailContentBinding((LinearLayout) rootView, lblNoTransaksi,
          lblNoReferensi, lblIdMerchant, lblKodeMerchant, lblIdCustomer, lblIdTerminal,
          lblMerchantName, lblMerchantLocation, lblTransactionNominal);
    }
    // The resource name carries package and type, for example <package>:id/lblNoReferensi, and
    // concat appends it to the message's fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
