/*
 * Holds typed references to the QR confirmation screen's views: toolbar, merchant logo and labels,
 * amount, tip and discount rows, total, divider, voucher control and pay button. bind looks up
 * sixteen children by id and passes them straight to the constructor in parameter order, with the
 * cast root as the first argument. Because the constructor is public, code that already holds the
 * views can also build the binding directly. getRoot returns the root given to bind or to the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.loprosdk.ui.applyvoucher.component.CompApplyVoucher;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel;
import com.jaldezo.qrissdk.component.JaldezoSdkCompLogoQr;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

/**
 * The confirmation screen, layout jaldezo_sdk_qr_confirmation_with_component_fragment: merchant,
 * amount, tip, discount and total, the voucher row and the pay button. The payment-method view in
 * the same layout is not bound; it finds its view model itself.
 */
public final class QrConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final JaldezoSdkCompLogoQr initialComp;

  @NonNull
  public final TextView lblMerchantName;

  @NonNull
  public final TextView lblMerhantInformation;

  @NonNull
  public final TextView lblAcquirerMpan;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final LinearLayout lblTipsArea;

  @NonNull
  public final TextView lblTipsTitle;

  @NonNull
  public final ImageView iconTipEdit;

  @NonNull
  public final TextView lblTips;

  @NonNull
  public final LinearLayout lblDiscountArea;

  @NonNull
  public final TextView lblDiscount;

  @NonNull
  public final TextView lblTotalAmount;

  @NonNull
  public final View grayLine;

  @NonNull
  public final CompApplyVoucher btnApplyVoucher;

  @NonNull
  public final JaldezoSdkCompButtonErrorLabel btnPay;

  /**
   * Arguments are stored as given. Their order must match the one bind uses: most parameters are
   * TextView, so a swapped pair would still compile and put text in the wrong label.
   */
  public QrConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull JaldezoSdkCompLogoQr initialComp,
      @NonNull TextView lblMerchantName, @NonNull TextView lblMerhantInformation,
      @NonNull TextView lblAcquirerMpan, @NonNull TextView lblAmount,
      @NonNull LinearLayout lblTipsArea, @NonNull TextView lblTipsTitle,
      @NonNull ImageView iconTipEdit, @NonNull TextView lblTips,
      @NonNull LinearLayout lblDiscountArea, @NonNull TextView lblDiscount,
      @NonNull TextView lblTotalAmount, @NonNull View grayLine,
      @NonNull CompApplyVoucher btnApplyVoucher, @NonNull JaldezoSdkCompButtonErrorLabel btnPay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.initialComp = initialComp;
    this.lblMerchantName = lblMerchantName;
    this.lblMerhantInformation = lblMerhantInformation;
    this.lblAcquirerMpan = lblAcquirerMpan;
    this.lblAmount = lblAmount;
    this.lblTipsArea = lblTipsArea;
    this.lblTipsTitle = lblTipsTitle;
    this.iconTipEdit = iconTipEdit;
    this.lblTips = lblTips;
    this.lblDiscountArea = lblDiscountArea;
    this.lblDiscount = lblDiscount;
    this.lblTotalAmount = lblTotalAmount;
    this.grayLine = grayLine;
    this.btnApplyVoucher = btnApplyVoucher;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrConfirmationBinding bind(@NonNull View rootView) {
    // Casting to LinearLayout throws ClassCastException for any other root type. The lookups below
    // run in the same order as the constructor's parameters, and findChildViewById searches below
    // rootView, not rootView itself.
    return new QrConfirmationBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.initialComp),
        ViewBindings.findChildViewById(rootView, R.id.lblMerchantName),
        ViewBindings.findChildViewById(rootView, R.id.lblMerhantInformation),
        ViewBindings.findChildViewById(rootView, R.id.lblAcquirerMpan),
        ViewBindings.findChildViewById(rootView, R.id.lblAmount),
        ViewBindings.findChildViewById(rootView, R.id.lblTipsArea),
        ViewBindings.findChildViewById(rootView, R.id.lblTipsTitle),
        ViewBindings.findChildViewById(rootView, R.id.iconTipEdit),
        ViewBindings.findChildViewById(rootView, R.id.lblTips),
        ViewBindings.findChildViewById(rootView, R.id.lblDiscountArea),
        ViewBindings.findChildViewById(rootView, R.id.lblDiscount),
        ViewBindings.findChildViewById(rootView, R.id.lblTotalAmount),
        ViewBindings.findChildViewById(rootView, R.id.grayLine),
        ViewBindings.findChildViewById(rootView, R.id.btnApplyVoucher),
        ViewBindings.findChildViewById(rootView, R.id.btnPay));
  }
}
