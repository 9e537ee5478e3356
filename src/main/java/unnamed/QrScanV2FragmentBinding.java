/*
 * Gives typed, final references to the scanner screen's FrameLayout root and its seven named
 * children, so callers use fields instead of findViewById. The static bind looks each child up by
 * its R.id beneath a given root and passes them all to the constructor, which only stores them.
 * getRoot then hands back that same root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qrissdk.component.camera.QrScannerComp;

/**
 * The scanner screen, layout jaldezo_sdk_qr_scan_v2_fragment: the gallery, torch and CPM
 * buttons, the two brand labels, the camera and the toolbar.
 */
public final class QrScanV2FragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutGalery;

  @NonNull
  public final LinearLayoutCompat layoutFlash;

  @NonNull
  public final LinearLayoutCompat btnQrCodeCpm;

  @NonNull
  public final TextView lblJaldezo;

  @NonNull
  public final TextView lblCobrand;

  @NonNull
  public final QrScannerComp qrCameraScan;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  /**
   * Stores each view as given, with no lookups or checks. bind is the usual way to build it from
   * an inflated layout.
   */
  public QrScanV2FragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat layoutGalery, @NonNull LinearLayoutCompat layoutFlash,
      @NonNull LinearLayoutCompat btnQrCodeCpm, @NonNull TextView lblJaldezo,
      @NonNull TextView lblCobrand, @NonNull QrScannerComp qrCameraScan,
      @NonNull JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.layoutGalery = layoutGalery;
    this.layoutFlash = layoutFlash;
    this.btnQrCodeCpm = btnQrCodeCpm;
    this.lblJaldezo = lblJaldezo;
    this.lblCobrand = lblCobrand;
    this.qrCameraScan = qrCameraScan;
    this.toolbar = toolbar;
  }

  /**
   * getRoot returns the FrameLayout typed as View. Callers that need FrameLayout methods must read
   * rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScanV2FragmentBinding bind(@NonNull View rootView) {
    // The root cast means bind must get this layout's inflated root, a FrameLayout, or it throws
    // ClassCastException. Each findChildViewById call searches the root's descendants, not the
    // root itself, so the ids must sit on children.
    return new QrScanV2FragmentBinding((FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.layoutGalery),
        ViewBindings.findChildViewById(rootView, R.id.layoutFlash),
        ViewBindings.findChildViewById(rootView, R.id.btnQrCodeCpm),
        ViewBindings.findChildViewById(rootView, R.id.lblJaldezo),
        ViewBindings.findChildViewById(rootView, R.id.lblCobrand),
        ViewBindings.findChildViewById(rootView, R.id.qrCameraScan),
        ViewBindings.findChildViewById(rootView, R.id.toolbar));
  }
}
