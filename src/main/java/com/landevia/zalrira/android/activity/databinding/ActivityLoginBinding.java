/*
 * Gives typed access to the views of the activity_login layout. inflate creates the tree and calls
 * bind, which looks up seven views in a fixed order. The private constructor is called only after
 * all seven are found; a null result stops the lookups and is reported by ID. This binding has no
 * nested bindings, and the root is cast to RelativeLayout only when the instance is built.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root of the layout, returned from getRoot. Unlike the category and error bindings, no
   * public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named exactly as its ID, FrameLayout1, with a leading capital.
   */
  @NonNull
  public final FrameLayout FrameLayout1;

  @NonNull
  public final AppCompatButton btnFbLogin;

  @NonNull
  public final AppCompatButton btnGoogleSignin;

  @NonNull
  public final AppCompatCheckBox chkNewsletter;

  @NonNull
  public final LinearLayout llSigninOptions;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progressBarLogin;

  /**
   * Stores the seven views that bind found, in bind's lookup order; two arguments share the type
   * AppCompatButton, so their order matters.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout FrameLayout1, @NonNull AppCompatButton btnFbLogin,
      @NonNull AppCompatButton btnGoogleSignin, @NonNull AppCompatCheckBox chkNewsletter,
      @NonNull LinearLayout llSigninOptions, @NonNull ImageView logoImage,
      @NonNull ProgressBar progressBarLogin) {
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleSignin = btnGoogleSignin;
    this.chkNewsletter = chkNewsletter;
    this.llSigninOptions = llSigninOptions;
    this.logoImage = logoImage;
    this.progressBarLogin = progressBarLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching, when asked for, is done by the addView
    // call below on the same root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.FrameLayout1;
      FrameLayout FrameLayout1 = rootView.findViewById(R.id.FrameLayout1);
      if (FrameLayout1 == null) {
        break missingId;
      }

      // The lookup uses R.id.btn_fb_login_ as written, while the field holding the result is
      // btnFbLogin.
      id = R.id.btn_fb_login_;
      AppCompatButton btnFbLogin = rootView.findViewById(R.id.btn_fb_login_);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btn_google_signin;
      AppCompatButton btnGoogleSignin = rootView.findViewById(R.id.btn_google_signin);
      if (btnGoogleSignin == null) {
        break missingId;
      }

      id = R.id.chk_newsletter;
      // The generic findViewById casts to AppCompatCheckBox here; a view with this ID of another
      // type throws ClassCastException, not the missing-view error.
      AppCompatCheckBox chkNewsletter = rootView.findViewById(R.id.chk_newsletter);
      if (chkNewsletter == null) {
        break missingId;
      }

      id = R.id.ll_signin_options;
      LinearLayout llSigninOptions = rootView.findViewById(R.id.ll_signin_options);
      if (llSigninOptions == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(R.id.logoImage);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_login;
      ProgressBar progressBarLogin = rootView.findViewById(R.id.progress_bar_login);
      if (progressBarLogin == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout passes every lookup and
      // then fails with ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, FrameLayout1, btnFbLogin,
          btnGoogleSignin, chkNewsletter, llSigninOptions, logoImage, progressBarLogin);
    }
    // Only the first missing view in lookup order is named, e.g.
    // "com.landevia.zalrira.android.activity:id/chk_newsletter".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. If chk_newsletter were
    // absent, the name would be the example above, and the views after it would not be checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
