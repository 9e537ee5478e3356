package unnamed;

/**
 * View binding over a LinearLayout root with download and share buttons and two text views. No
 * inflate or bind method exists, so the caller passes in every view.
 */
public final class QrFooterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton downloadBtnTv;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton shareBtnTv;

  @androidx.annotation.NonNull
  public final android.widget.TextView nextSubText;

  @androidx.annotation.NonNull
  public final android.widget.TextView nextText;

  // contentLayout is accepted but not kept
  public QrFooterBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton downloadBtnTv,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton shareBtnTv,
      @androidx.annotation.NonNull android.widget.TextView nextSubText,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      @androidx.annotation.NonNull android.widget.TextView nextText) {
    this.rootView = rootView;
    this.downloadBtnTv = downloadBtnTv;
    this.shareBtnTv = shareBtnTv;
    this.nextSubText = nextSubText;
    this.nextText = nextText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    // Returns the LinearLayout given to the constructor.
    return rootView;
  }

}
