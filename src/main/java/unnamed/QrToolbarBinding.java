/*
 * Binds the QR toolbar layout: inflate creates the view tree and checks the required children in a
 * fixed order. Only when all four are present does it build the binding with the ConstraintLayout
 * root. That same root object fills both rootView and constraintRoot. getRoot and getRootLayout
 * both return it, one as a plain View for the ViewBinding contract and one as its ConstraintLayout
 * type.
 */
package unnamed;

import com.jaldezo.qrissdk.R;

/**
 * View binding for the jaldezo_sdk_comp_toolbar_qr layout; build it through inflate, which checks
 * that every child view exists.
 */
public final class QrToolbarBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView logoImage;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView patternImage;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView backButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleLabel;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

  public QrToolbarBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.utils.widget.ImageFilterView logoImage,
      @androidx.annotation.NonNull androidx.constraintlayout.utils.widget.ImageFilterView patternImage,
      @androidx.annotation.NonNull androidx.constraintlayout.utils.widget.ImageFilterView backButton,
      @androidx.annotation.NonNull android.widget.TextView titleLabel,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout constraintRoot) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.patternImage = patternImage;
    this.backButton = backButton;
    this.titleLabel = titleLabel;
    this.constraintRoot = constraintRoot;
  }

  @androidx.annotation.NonNull
  public static QrToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    android.view.View root = inflater.inflate(R.layout.jaldezo_sdk_comp_toolbar_qr, null, false);
    // Holds the id of the child currently being looked up, so after a break it names exactly the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the error below. Only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.jaldezoLogo;
      androidx.constraintlayout.utils.widget.ImageFilterView logoImage =
          androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.jaldezoPattern;
      androidx.constraintlayout.utils.widget.ImageFilterView patternImage =
          androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (patternImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      androidx.constraintlayout.utils.widget.ImageFilterView backButton =
          androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.labelToolbarTitle;
      android.widget.TextView titleLabel = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException rather than the missing-view error.
      androidx.constraintlayout.widget.ConstraintLayout constraintRoot =
          (androidx.constraintlayout.widget.ConstraintLayout) root;
      return new QrToolbarBinding(constraintRoot, logoImage, patternImage, backButton, titleLabel,
          constraintRoot);
    }
    // getResourceName gives the id's full package:type/entry name, so the message identifies the
    // missing view. For example, a missing btnBack gives a message ending in id/btnBack.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }
}
