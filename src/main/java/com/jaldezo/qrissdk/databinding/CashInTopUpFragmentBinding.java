/*
 * Holds typed references to the top-up layout's spinner, toolbar and WebView. bind looks them up
 * by id in that order and builds the binding only when all three are found. Otherwise it throws
 * NullPointerException naming the first id that failed.
 */
package com.jaldezo.qrissdk.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.qrissdk.R;

/**
 * Binding for the cash_in_top_up_fragment layout: a toolbar, the loading spinner and the WebView.
 */
public final class CashInTopUpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final JaldezoSdkCompToolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CashInTopUpFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull JaldezoSdkCompToolbar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the fragment's view, whose root must be the layout's LinearLayout.
   */
  @NonNull
  public static CashInTopUpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast last, so a root of another class throws ClassCastException even when all
      // three children were found.
      return new CashInTopUpFragmentBinding((LinearLayout) rootView, pbLoading, toolbar, webview);
    }
    // id still holds the failed lookup. Example: with no webview in the layout, the message ends
    // in "id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
