/*
 * Binds the user form's two children, an EditText and a MaterialButton, beneath a LinearLayout
 * root. bind looks them up in order and either builds the binding or throws a NullPointerException
 * naming the first absent id. getRoot returns the root.
 */
package unnamed;

import com.jaldezo.qrissdk.R;

/**
 * View binding for the user_fragment layout (UserFragment): the phone number field and its button.
 */
public final class UserFragmentBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText etPhoneNumber;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton btnSendOtp;

  public UserFragmentBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText etPhoneNumber,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnSendOtp) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.btnSendOtp = btnSendOtp;
  }

  @androidx.annotation.NonNull
  public static UserFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id being tried, so after a break the throw names etPhoneNumber if that lookup
    // failed, or btnSendOtp otherwise.
    int id;
    missingId: {
      id = R.id.etPhoneNumber;
      android.widget.EditText etPhoneNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      com.google.android.material.button.MaterialButton btnSendOtp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new UserFragmentBinding((android.widget.LinearLayout) rootView, etPhoneNumber, btnSendOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }
}
