/*
 * Wraps the views of one inflated sheet layout so callers reach its two buttons, icon and two
 * texts as typed fields. inflate builds the view tree with no parent and hands it to bind, which
 * looks each child up by id and passes the results, in parameter order, to the constructor.
 * getRoot returns the LinearLayout root so the caller can place it in a dialog or container.
 */
package unnamed;

/**
 * View binding over a LinearLayout root with two Material buttons, an icon and two text views
 * (layout dlg_sheet_info).
 */
public final class ActionButtonsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconImage;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  // bottomLayout is accepted but not kept
  public ActionButtonsBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton primaryButton,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton secondaryButton,
      @androidx.annotation.NonNull android.widget.ImageView iconImage,
      @androidx.annotation.NonNull android.widget.TextView subtitleText,
      @androidx.annotation.NonNull android.widget.LinearLayout bottomLayout,
      @androidx.annotation.NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActionButtonsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller
    // decides where it is attached.
    return bind(inflater.inflate(com.jaldezo.qrissdk.R.layout.dlg_sheet_info, null, false));
  }

  @androidx.annotation.NonNull
  public static ActionButtonsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The root must be a LinearLayout or this cast throws ClassCastException. Each
    // findChildViewById result takes its type from the matching constructor parameter, so the
    // lookup order must stay aligned with that parameter list. The bottomLayout lookup still runs
    // even though the constructor drops its result. A child that is not found is passed on without
    // any check here.
    return new ActionButtonsBinding((android.widget.LinearLayout) rootView,
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.primaryButton),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.secondaryButton),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.iconImage),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.subtitleText),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.bottomLayout),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.titleText));
  }
}
