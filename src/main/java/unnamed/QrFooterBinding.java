/*
 * Holds typed references to the views of a confirmation sheet layout. There is no inflate method:
 * the caller inflates or obtains the root itself and passes it to bind. bind finds each child by
 * id and hands them to the constructor, and getRoot returns that same root.
 */
package unnamed;

/**
 * View binding over a LinearLayout root with two buttons and two text views (layout
 * dlg_sheet_info_confirmation).
 */
public final class QrFooterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton firstButton;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton secondButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView leftText;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  // contentLayout is accepted but not kept
  public QrFooterBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton firstButton,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton secondButton,
      @androidx.annotation.NonNull android.widget.TextView leftText,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      @androidx.annotation.NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.leftText = leftText;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static QrFooterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Casting the root to LinearLayout throws ClassCastException for any other root type. The
    // lookups follow the constructor's parameter order, which fixes each result's expected type.
    // contentLayout is looked up as a ConstraintLayout only to fill that parameter, and is then
    // discarded.
    return new QrFooterBinding((android.widget.LinearLayout) rootView,
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.firstButton),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.secondButton),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.leftText),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.contentLayout),
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.jaldezo.qrissdk.R.id.title));
  }
}
