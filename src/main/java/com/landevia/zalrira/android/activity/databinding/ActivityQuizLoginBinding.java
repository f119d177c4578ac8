/*
 * Binds the views of the activity_quiz_login layout to typed fields. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required id in a fixed order
 * under rootView and calls the private constructor only after every lookup succeeds, so every
 * public field is non-null. The nested login_quiz_header view is wrapped in its own
 * QuizHeaderBinding instead of being kept as a plain View. A missing id ends in a
 * NullPointerException naming that resource, and a root that is not a ConstraintLayout ends in a
 * ClassCastException.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityQuizLoginBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FrameLayout1;

  @NonNull
  public final AppCompatButton btnFbLogin;

  @NonNull
  public final AppCompatButton btnSignInGoogleQuiz;

  @NonNull
  public final CardView cartViewLogin;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Holds the header's own binding, so the header's views are reached through that object instead
   * of by lookups in this class.
   */
  @NonNull
  public final QuizHeaderBinding loginQuizHeader;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final MontTextViewSemiBold tvinfo;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check.
   */
  private ActivityQuizLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FrameLayout1, @NonNull AppCompatButton btnFbLogin,
      @NonNull AppCompatButton btnSignInGoogleQuiz, @NonNull CardView cartViewLogin,
      @NonNull ImageView ivAppIcon, @NonNull QuizHeaderBinding loginQuizHeader,
      @NonNull Button skipButton, @NonNull MontTextViewSemiBold tvinfo) {
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
    this.btnFbLogin = btnFbLogin;
    this.btnSignInGoogleQuiz = btnSignInGoogleQuiz;
    this.cartViewLogin = cartViewLogin;
    this.ivAppIcon = ivAppIcon;
    this.loginQuizHeader = loginQuizHeader;
    this.skipButton = skipButton;
    this.tvinfo = tvinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build LayoutParams
    // and attaching is done by hand below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_quiz_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If btn_fb_login_ and tvinfo are both absent, the first break
      // leaves id at btn_fb_login_, so only that name appears in the message.
      id = R.id.FrameLayout1;
      FrameLayout FrameLayout1 = rootView.findViewById(id);
      if (FrameLayout1 == null) {
        break missingId;
      }

      id = R.id.btn_fb_login_;
      AppCompatButton btnFbLogin = rootView.findViewById(id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_google_quiz;
      AppCompatButton btnSignInGoogleQuiz = rootView.findViewById(id);
      if (btnSignInGoogleQuiz == null) {
        break missingId;
      }

      id = R.id.cartViewLogin;
      CardView cartViewLogin = rootView.findViewById(id);
      if (cartViewLogin == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.login_quiz_header;
      View loginQuizHeader = rootView.findViewById(id);
      if (loginQuizHeader == null) {
        break missingId;
      }
      // Runs before skipButton and tvinfo are looked up, so anything the header binding throws
      // surfaces ahead of a missing view further down.
      QuizHeaderBinding binding_loginQuizHeader = QuizHeaderBinding.bind(loginQuizHeader);

      id = R.id.skipButton;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tvinfo;
      MontTextViewSemiBold tvinfo = rootView.findViewById(id);
      if (tvinfo == null) {
        break missingId;
      }

      return new ActivityQuizLoginBinding((ConstraintLayout) rootView, FrameLayout1, btnFbLogin,
          btnSignInGoogleQuiz, cartViewLogin, ivAppIcon, binding_loginQuizHeader, skipButton,
          tvinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
