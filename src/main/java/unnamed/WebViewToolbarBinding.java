package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;

/**
 * Groups a LinearLayoutCompat root, a toolbar and a WebView. The constructor checks nothing, so
 * callers must supply views that have already been found and are non-null.
 */
public final class WebViewToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final JaldezoSdkCompToolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebViewToolbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull JaldezoSdkCompToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
