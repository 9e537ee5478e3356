/*
 * Holds typed references to the CPM sheet's LinearLayoutCompat root and its ten named children,
 * including the custom Badge, loading text view and toolbar types. bind finds each child by its
 * R.id beneath the given root. It hands them all, with the cast root, straight to the constructor,
 * which stores them in final fields. getRoot returns that root as a plain View.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompTextViewLoading;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.sdk.astrapayui.component.Badge;

/**
 * The CPM screen, layout jaldezo_sdk_dlg_sheet_generate_qris_cpm: toolbar, expiry badge, the QR
 * card and the timeout card with its renew button, and the balance row with its eye toggle.
 */
public final class SheetGenerateQrisCpmBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final Badge badgeExpiry;

  @NonNull
  public final MaterialCardView cardViewQrCode;

  @NonNull
  public final ImageView qrCodeImageview;

  @NonNull
  public final MaterialCardView cardViewTimeOut;

  @NonNull
  public final MaterialButton btnRenewQrCode;

  @NonNull
  public final LinearLayoutCompat payMethodJaldezo;

  /**
   * Typed as JaldezoSdkCompTextViewLoading, not TextView, so a view of another class at this id
   * fails with ClassCastException when bind passes it to the constructor. labelAmountJaldezoHidden
   * beside it is a plain TextView.
   */
  @NonNull
  public final JaldezoSdkCompTextViewLoading labelAmountJaldezo;

  @NonNull
  public final TextView labelAmountJaldezoHidden;

  @NonNull
  public final ImageView imgEye;

  /**
   * Only assigns the eleven references in parameter order; no view is looked up or checked here.
   */
  public SheetGenerateQrisCpmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull Badge badgeExpiry,
      @NonNull MaterialCardView cardViewQrCode, @NonNull ImageView qrCodeImageview,
      @NonNull MaterialCardView cardViewTimeOut, @NonNull MaterialButton btnRenewQrCode,
      @NonNull LinearLayoutCompat payMethodJaldezo,
      @NonNull JaldezoSdkCompTextViewLoading labelAmountJaldezo,
      @NonNull TextView labelAmountJaldezoHidden, @NonNull ImageView imgEye) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.badgeExpiry = badgeExpiry;
    this.cardViewQrCode = cardViewQrCode;
    this.qrCodeImageview = qrCodeImageview;
    this.cardViewTimeOut = cardViewTimeOut;
    this.btnRenewQrCode = btnRenewQrCode;
    this.payMethodJaldezo = payMethodJaldezo;
    this.labelAmountJaldezo = labelAmountJaldezo;
    this.labelAmountJaldezoHidden = labelAmountJaldezoHidden;
    this.imgEye = imgEye;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGenerateQrisCpmBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayoutCompat or the cast throws ClassCastException. Each child
    // lookup searches only beneath the root, so an id placed on the root itself is not found.
    return new SheetGenerateQrisCpmBinding((LinearLayoutCompat) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.badgeExpiry),
        ViewBindings.findChildViewById(rootView, R.id.cardViewQrCode),
        ViewBindings.findChildViewById(rootView, R.id.qrCodeImageview),
        ViewBindings.findChildViewById(rootView, R.id.cardViewTimeOut),
        ViewBindings.findChildViewById(rootView, R.id.btnRenewQrCode),
        ViewBindings.findChildViewById(rootView, R.id.payMethodJaldezo),
        ViewBindings.findChildViewById(rootView, R.id.labelAmountJaldezo),
        ViewBindings.findChildViewById(rootView, R.id.labelAmountJaldezoHidden),
        ViewBindings.findChildViewById(rootView, R.id.imgEye));
  }
}
