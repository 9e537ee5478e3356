package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qrissdk.component.camera.QrScannerComp;

/**
 * There is no inflate here, so a caller passes views it has already found. containerThird is a
 * required constructor argument but is kept in no field.
 */
public final class QrScannerContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerFirst;

  @NonNull
  public final LinearLayoutCompat containerSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final QrScannerComp scanner;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  public QrScannerContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat containerFirst, @NonNull LinearLayoutCompat containerSecond,
      @NonNull LinearLayoutCompat containerThird, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull QrScannerComp scanner,
      @NonNull JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.containerFirst = containerFirst;
    this.containerSecond = containerSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.scanner = scanner;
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
}
