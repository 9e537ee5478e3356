package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a FrameLayout root that hosts a FragmentContainerView; getRoot returns it as a plain View.
 */
public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView jaldezoSdkFragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
