/*
 * Holds a LinearLayout root with a ProgressBar, a custom toolbar view and a WebView. There is no
 * inflate or bind method, so every view must already exist and be passed to the constructor.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final WebView webView;

  public WebViewBinding2(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull JaldezoSdkCompToolbarQr toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The declared return type is View, so callers must cast to use LinearLayout methods on the
    // root.
    return rootView;
  }
}
