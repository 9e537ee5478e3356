/*
 * Inflates a list layout that holds a RecyclerView, an empty-state block, an icon, an error label
 * and two circular progress indicators under a FrameLayout root. inflate checks seven ids in order
 * and throws on the first one that is missing. The constructor then keeps six of those views in
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView labelErrorMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator waitIndicator;

  @NonNull
  public final CircularProgressIndicator waitMoreIndicator;

  /**
   * emptyTitle is required by inflate but is kept in no field, and the wait and waitMore
   * parameters are stored under the names waitIndicator and waitMoreIndicator.
   */
  public RecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat emptyView, @NonNull ImageView imgIcon,
      @NonNull TextView labelErrorMsg, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyTitle, @NonNull CircularProgressIndicator wait,
      @NonNull CircularProgressIndicator waitMore) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgIcon = imgIcon;
    this.labelErrorMsg = labelErrorMsg;
    this.recyclerView = recyclerView;
    this.waitIndicator = wait;
    this.waitMoreIndicator = waitMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same FrameLayout as getRoot; both accessors hand back the one rootView reference.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_comp_recycler_view, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.emptyView;
      LinearLayoutCompat emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.labelErrorMsg;
      TextView labelErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorMsg == null) {
        break missingId;
      }

      // The recycler_view and tv_empty_title ids use snake_case while the fields use camelCase, so
      // the id, not the field name, must match the layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // wait is looked up before waitMore, so a layout missing both reports wait.
      id = R.id.wait;
      CircularProgressIndicator wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      id = R.id.waitMore;
      CircularProgressIndicator waitMore = ViewBindings.findChildViewById(rootView, id);
      if (waitMore == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root element to be a FrameLayout or a subclass
      // of it.
      return new RecyclerViewBinding((FrameLayout) rootView, emptyView, imgIcon, labelErrorMsg,
          recyclerView, emptyTitle, wait, waitMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
