/*
 * Binds the toolbar layout: a back ImageButton, a title label and a shadow view under a
 * LinearLayoutCompat root. Unlike the other inflate methods in this package, inflation and lookup
 * are split here. inflate creates the view and bind does every id check, so bind can also wrap a
 * toolbar view that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView labelToolbarTitle;

  @NonNull
  public final View toolbarShadow;

  public ToolbarBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageButton btnBack,
      @NonNull TextView labelToolbarTitle, @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.labelToolbarTitle = labelToolbarTitle;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to bind, so the freshly inflated, detached root goes through the same checks and
    // cast as a view supplied from outside.
    return bind(inflater.inflate(R.layout.jaldezo_sdk_comp_toolbar, null, false));
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.labelToolbarTitle;
      TextView labelToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      // toolbarShadow is typed as a plain View, so any view class carrying the toolbar_shadow id
      // satisfies this lookup.
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayoutCompat) rootView, btnBack, labelToolbarTitle,
          toolbarShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
