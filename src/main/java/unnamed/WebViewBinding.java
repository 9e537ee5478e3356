/*
 * Inflates the web_view layout and exposes its close button, the pb view and a WebView. inflate
 * checks six children in order (appBar, btnClose, pb, toolbar, titleText, wvTopUp) and throws,
 * naming the first that is absent. Only when all six are present does it cast the root to
 * RelativeLayout and call the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.jaldezo.qrissdk.R;

/**
 * Binding for the web_view layout: a web page screen with a close button and progress bar.
 */
public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final WebView wvTopUp;

  /**
   * appBar, toolbar and titleText are declared non-null but not stored. Only root, btnClose,
   * pb and wvTopUp become fields.
   */
  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnClose, @NonNull ProgressBar pb,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull WebView wvTopUp) {
    this.root = rootView;
    this.btnClose = btnClose;
    this.pb = pb;
    this.wvTopUp = wvTopUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the inflated root detached, so the caller must add it to a window or
    // container.
    View rootView = inflater.inflate(R.layout.web_view, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      // Example: with appBar and btnClose present but pb absent, the exception names pb, and
      // toolbar is never looked up.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wvTopUp;
      WebView wvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (wvTopUp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every @NonNull argument is a real view.
      return new WebViewBinding((RelativeLayout) rootView, appBar, btnClose, pb, toolbar,
          titleText, wvTopUp);
    }
    // getResourceName turns the kept id into a package:id/name string, which becomes the end of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
