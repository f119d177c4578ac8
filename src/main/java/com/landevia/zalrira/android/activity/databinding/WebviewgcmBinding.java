/*
 * Binds the webviewgcm layout, a FrameLayout root holding a progress bar and a WebView, into typed
 * final fields. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * both children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class WebviewgcmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar tabWebViewProgressBar;

  @NonNull
  public final WebView webView;

  private WebviewgcmBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar tabWebViewProgressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tabWebViewProgressBar = tabWebViewProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewgcmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewgcmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.webviewgcm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewgcmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID of the view that
    // was not found, and the message below names that view.
    missingId: {
      id = R.id.tab_webView_progress_bar;
      ProgressBar tabWebViewProgressBar = rootView.findViewById(id);
      if (tabWebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new WebviewgcmBinding((FrameLayout) rootView, tabWebViewProgressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
