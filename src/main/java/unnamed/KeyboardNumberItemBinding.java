/*
 * Inflates one keypad item layout and binds its icon image, card view and title label as public
 * fields. inflate looks up the three ids in order and throws on the first one that is absent.
 * Otherwise it wraps them with the ConstraintLayout root, which getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.google.android.material.card.MaterialCardView;

public final class KeyboardNumberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MaterialCardView itemView;

  @NonNull
  public final TextView labelPadTitle;

  public KeyboardNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull MaterialCardView itemView,
      @NonNull TextView labelPadTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemView = itemView;
    this.labelPadTitle = labelPadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's XML layout_ attributes are not turned into
    // LayoutParams, so the container that later receives the item decides its size.
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_comp_keyboardnumber_itemview, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The field named itemView is a MaterialCardView child found by id, distinct from the
      // ConstraintLayout held in rootView.
      id = R.id.itemView;
      MaterialCardView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.labelPadTitle;
      TextView labelPadTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPadTitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded, so every view passed to the
      // constructor is non-null, as its annotations require.
      return new KeyboardNumberItemBinding((ConstraintLayout) rootView, imgIcon, itemView,
          labelPadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
