/*
 * Inflates or binds the activity layout that hosts the fragment container, and checks that the
 * container child exists before wrapping the FrameLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

/**
 * Wraps a FrameLayout root that hosts a FragmentContainerView; getRoot returns it as a plain View.
 */
public final class JaldeZoSdkUserMainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public JaldeZoSdkUserMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView jaldezoSdkFragmentContainer) {
    this.rootView = rootView;
  }

  @NonNull
  public static JaldeZoSdkUserMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must set getRoot() as content or add
    // it to a hierarchy. Until then the root's layout_ attributes have no parent to turn them into
    // LayoutParams.
    return bind(inflater.inflate(R.layout.jaldezo_sdk_user_main_activity, null, false));
  }

  @NonNull
  public static JaldeZoSdkUserMainActivityBinding bind(@NonNull View rootView) {
    // There is only one required child, so a plain null check takes the place of a labelled block.
    int id = R.id.jaldezoSdkFragmentContainer;
    FragmentContainerView jaldezoSdkFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (jaldezoSdkFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new JaldeZoSdkUserMainActivityBinding((FrameLayout) rootView, jaldezoSdkFragmentContainer);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
