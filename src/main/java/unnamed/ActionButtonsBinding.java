package unnamed;

/**
 * View binding over a LinearLayout root with two Material buttons, an icon and two text views. It
 * has no inflate or bind method, so callers must find and pass every view themselves.
 */
public final class ActionButtonsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton downloadBtnTv;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton shareBtnTv;

  @androidx.annotation.NonNull
  public final android.widget.ImageView nextIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView nextSubText;

  @androidx.annotation.NonNull
  public final android.widget.TextView nextText;

  // bottomLayout is accepted but not kept
  public ActionButtonsBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton downloadBtnTv,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton shareBtnTv,
      @androidx.annotation.NonNull android.widget.ImageView nextIcon,
      @androidx.annotation.NonNull android.widget.TextView nextSubText,
      @androidx.annotation.NonNull android.widget.LinearLayout bottomLayout,
      @androidx.annotation.NonNull android.widget.TextView nextText) {
    this.rootView = rootView;
    this.downloadBtnTv = downloadBtnTv;
    this.shareBtnTv = shareBtnTv;
    this.nextIcon = nextIcon;
    this.nextSubText = nextSubText;
    this.nextText = nextText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    // Returns the LinearLayout given to the constructor; the binding creates no views.
    return rootView;
  }

}
