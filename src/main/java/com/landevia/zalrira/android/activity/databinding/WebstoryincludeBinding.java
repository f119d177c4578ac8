/*
 * Wraps the inflated webstoryinclude layout so callers get typed, non-null references to its close
 * and share frames and icons, the web view container, the progress bar and the WebView. Both
 * inflate overloads inflate the layout and hand the root to bind, which looks up each of the seven
 * children by ID in a fixed order. The holder is built only when every lookup succeeds. The first
 * missing ID ends the lookups and becomes a NullPointerException naming that resource, so a layout
 * change that drops or renames one of these views fails at bind time rather than on first use.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class WebstoryincludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCloseWebstory;

  @NonNull
  public final FrameLayout flShareWebstory;

  @NonNull
  public final ImageView ivCloseWebstory;

  @NonNull
  public final ImageView ivShareWebstory;

  @NonNull
  public final RelativeLayout rlWebviewContainer;

  @NonNull
  public final ProgressBar tabWebViewProgressBar;

  @NonNull
  public final WebView webView;

  private WebstoryincludeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCloseWebstory, @NonNull FrameLayout flShareWebstory,
      @NonNull ImageView ivCloseWebstory, @NonNull ImageView ivShareWebstory,
      @NonNull RelativeLayout rlWebviewContainer, @NonNull ProgressBar tabWebViewProgressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.flCloseWebstory = flCloseWebstory;
    this.flShareWebstory = flShareWebstory;
    this.ivCloseWebstory = ivCloseWebstory;
    this.ivShareWebstory = ivShareWebstory;
    this.rlWebviewContainer = rlWebviewContainer;
    this.tabWebViewProgressBar = tabWebViewProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebstoryincludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout parameters from the XML are not applied, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebstoryincludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so here parent
    // only supplies layout parameters. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.webstoryinclude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebstoryincludeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found. For example, if fl_share_webstory is absent, the close frame was found, id holds
    // R.id.fl_share_webstory and the exception names that view.
    missingId: {
      id = R.id.fl_close_webstory;
      FrameLayout flCloseWebstory = rootView.findViewById(id);
      if (flCloseWebstory == null) {
        break missingId;
      }

      id = R.id.fl_share_webstory;
      FrameLayout flShareWebstory = rootView.findViewById(id);
      if (flShareWebstory == null) {
        break missingId;
      }

      id = R.id.iv_close_webstory;
      ImageView ivCloseWebstory = rootView.findViewById(id);
      if (ivCloseWebstory == null) {
        break missingId;
      }

      id = R.id.iv_share_webstory;
      ImageView ivShareWebstory = rootView.findViewById(id);
      if (ivShareWebstory == null) {
        break missingId;
      }

      id = R.id.rl_webviewContainer;
      RelativeLayout rlWebviewContainer = rootView.findViewById(id);
      if (rlWebviewContainer == null) {
        break missingId;
      }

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

      // Reached only when all seven lookups returned a view. A root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new WebstoryincludeBinding((FrameLayout) rootView, flCloseWebstory, flShareWebstory,
          ivCloseWebstory, ivShareWebstory, rlWebviewContainer, tabWebViewProgressBar, webView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which keeps the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
