/*
 * Holds the LinearLayoutCompat root of a row made of an icon and two text views; getRoot returns
 * that root, and the constructor takes views the caller has already found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public InfoRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iconInfo,
      @NonNull TextView msgInfo, @NonNull TextView tvInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
