/*
 * Inflates a FrameLayout-rooted logo layout and binds one child, the tvInitial text view. inflate
 * throws a NullPointerException naming that id if the child is absent, and otherwise returns the
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

public final class LogoQrBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvInitial;

  public LogoQrBinding(@NonNull FrameLayout rootView, @NonNull TextView tvInitial) {
    this.rootView = rootView;
    this.tvInitial = tvInitial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoQrBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_comp_logo_qr, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      // The FrameLayout cast ties this binding to the layout's root element type; changing the
      // root in XML without changing the field type fails here at run time.
      return new LogoQrBinding((FrameLayout) rootView, tvInitial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
