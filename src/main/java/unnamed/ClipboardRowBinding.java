/*
 * Wraps an already inflated row whose root is a LinearLayoutCompat, finding its two text labels
 * and an image by id. bind is the entry point that checks the views exist; the constructor just
 * takes views already found. A missing child ends bind with a NullPointerException naming that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

public final class ClipboardRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelValue;

  public ClipboardRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView labelName,
      @NonNull TextView labelValue, @NonNull ImageView rvClipboard) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.labelValue = labelValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // throw below names the first missing view in lookup order: labelName, then labelValue, then
    // rvClipboard.
    missingId: {
      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelValue;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.rvClipboard;
      ImageView rvClipboard = ViewBindings.findChildViewById(rootView, id);
      if (rvClipboard == null) {
        break missingId;
      }

      return new ClipboardRowBinding((LinearLayoutCompat) rootView, labelName, labelValue,
          rvClipboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
