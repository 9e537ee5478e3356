package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.qrissdk.R;

/**
 * Groups a LinearLayoutCompat root, a toolbar and a WebView. The constructor checks nothing;
 * bind finds the views in an inflated layout.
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

  /**
   * Binds an inflated module_fragment_paylater_webview. A missing child throws
   * NullPointerException naming its resource id.
   */
  @NonNull
  public static WebViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      JaldezoSdkCompToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewToolbarBinding((LinearLayoutCompat) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
