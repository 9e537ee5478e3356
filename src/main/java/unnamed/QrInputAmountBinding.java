/*
 * Holds typed references to the QR amount-entry screen's views: toolbar, merchant logo and labels,
 * amount text and its underline, tip row, Continue button and number pad. bind looks up thirteen
 * children by id and hands them to the public constructor in parameter order, with the root cast
 * to LinearLayoutCompat. getRoot returns that same root, and code that already holds the views can
 * call the constructor directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompKeyboardNumberView;
import com.jaldezo.qrissdk.component.JaldezoSdkCompLogoQr;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

/**
 * The amount entry screen, layout jaldezo_sdk_qr_input_amount_fragment: toolbar, merchant
 * initial and details, the amount with its underline, the tip area, Continue and the number pad.
 */
public final class QrInputAmountBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final JaldezoSdkCompLogoQr initialComp;

  @NonNull
  public final TextView lblMerchantName;

  @NonNull
  public final TextView lblMerchantInformation;

  @NonNull
  public final TextView lblAcquirerInformation;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final View labelAmountLine;

  @NonNull
  public final LinearLayoutCompat tipArea;

  @NonNull
  public final TextView lblTipTitle;

  @NonNull
  public final TextView lblRpTip;

  @NonNull
  public final TextView lblTip;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberView padView;

  /**
   * Fields are assigned exactly as given. Several parameters share the TextView type, so callers
   * must keep this order, or labels end up swapped without a compile error.
   */
  public QrInputAmountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull JaldezoSdkCompLogoQr initialComp,
      @NonNull TextView lblMerchantName, @NonNull TextView lblMerchantInformation,
      @NonNull TextView lblAcquirerInformation, @NonNull TextView labelAmount,
      @NonNull View labelAmountLine, @NonNull LinearLayoutCompat tipArea,
      @NonNull TextView lblTipTitle, @NonNull TextView lblRpTip, @NonNull TextView lblTip,
      @NonNull MaterialButton btnContinue, @NonNull JaldezoSdkCompKeyboardNumberView padView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.initialComp = initialComp;
    this.lblMerchantName = lblMerchantName;
    this.lblMerchantInformation = lblMerchantInformation;
    this.lblAcquirerInformation = lblAcquirerInformation;
    this.labelAmount = labelAmount;
    this.labelAmountLine = labelAmountLine;
    this.tipArea = tipArea;
    this.lblTipTitle = lblTipTitle;
    this.lblRpTip = lblRpTip;
    this.lblTip = lblTip;
    this.btnContinue = btnContinue;
    this.padView = padView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrInputAmountBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the inflated root is a LinearLayoutCompat. Each
    // lookup below matches the constructor parameter in the same position, from toolbar through
    // padView.
    return new QrInputAmountBinding((LinearLayoutCompat) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.initialComp),
        ViewBindings.findChildViewById(rootView, R.id.lblMerchantName),
        ViewBindings.findChildViewById(rootView, R.id.lblMerchantInformation),
        ViewBindings.findChildViewById(rootView, R.id.lblAcquirerInformation),
        ViewBindings.findChildViewById(rootView, R.id.labelAmount),
        ViewBindings.findChildViewById(rootView, R.id.labelAmountLine),
        ViewBindings.findChildViewById(rootView, R.id.tipArea),
        ViewBindings.findChildViewById(rootView, R.id.lblTipTitle),
        ViewBindings.findChildViewById(rootView, R.id.lblRpTip),
        ViewBindings.findChildViewById(rootView, R.id.lblTip),
        ViewBindings.findChildViewById(rootView, R.id.btnContinue),
        ViewBindings.findChildViewById(rootView, R.id.padView));
  }
}
