/*
 * Inflates the QR scanner layout and binds a CameraX PreviewView together with a CameraFocus
 * overlay under a FrameLayout root. inflate throws on the first of the two ids that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.camera.CameraFocus;

public final class QrScannerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CameraFocus focus;

  @NonNull
  public final PreviewView viewFinder;

  public QrScannerViewBinding(@NonNull FrameLayout rootView, @NonNull CameraFocus focus,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.focus = focus;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_qr_scanner_comp_view, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      // The focus field comes from the cameraOverlay id, so renaming the field does not change the
      // lookup, and the view with that id must be a CameraFocus.
      id = R.id.cameraOverlay;
      CameraFocus focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Both children are returned as found; nothing here binds a camera to viewFinder or
      // configures the overlay.
      return new QrScannerViewBinding((FrameLayout) rootView, focus, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
