/*
 * Inflates a FrameLayout that pairs a text label with a circular ProgressBar and binds both as
 * public fields. inflate checks label first, then waitCircular, and throws naming whichever is
 * absent first. With both present, it returns the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

public final class TextViewLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar waitCircular;

  public TextViewLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView label,
      @NonNull ProgressBar waitCircular) {
    this.rootView = rootView;
    this.label = label;
    this.waitCircular = waitCircular;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_comp_textview_loading, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.waitCircular;
      ProgressBar waitCircular = ViewBindings.findChildViewById(rootView, id);
      if (waitCircular == null) {
        break missingId;
      }

      // Reaching here means both lookups returned non-null, which is what lets the constructor's
      // NonNull contract hold.
      return new TextViewLoadingBinding((FrameLayout) rootView, label, waitCircular);
    }
    // For a layout that lacks only waitCircular, the label check passes and id is left at
    // waitCircular, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
