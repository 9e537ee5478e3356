/*
 * Wraps an already built ConstraintLayout as a ViewBinding and has no inflate method of its own.
 * The constructor accepts four child views but stores only the root, which getRoot hands back
 * typed as a plain View.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView subtitleText,
      @NonNull ImageView iconView, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
