/*
 * Binds the quiz contest result layout, whose root is a NestedScrollView, to fields for a button,
 * a card, an image, three MontTextView labels and the included quiz header. inflate creates the
 * tree and passes it to bind. bind resolves seven ids in a fixed order and wraps login_quiz_header
 * in a QuizHeaderBinding. It returns an instance only when all seven were found; otherwise it
 * throws naming the first absent id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class ActivityQuizContestResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final CardView cartViewLogin;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Uses the same QuizHeaderBinding type as the contest layout, bound here to the include with id
   * login_quiz_header.
   */
  @NonNull
  public final QuizHeaderBinding loginQuizHeader;

  @NonNull
  public final MontTextView tvText1;

  @NonNull
  public final MontTextView tvText3;

  @NonNull
  public final MontTextView tvText4;

  private ActivityQuizContestResultBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSync, @NonNull CardView cartViewLogin, @NonNull ImageView ivAppIcon,
      @NonNull QuizHeaderBinding loginQuizHeader, @NonNull MontTextView tvText1,
      @NonNull MontTextView tvText3, @NonNull MontTextView tvText4) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.cartViewLogin = cartViewLogin;
    this.ivAppIcon = ivAppIcon;
    this.loginQuizHeader = loginQuizHeader;
    this.tvText1 = tvText1;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizContestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizContestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the NestedScrollView root. addView below
    // attaches it when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz_contest_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizContestResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, so the reported id is the earliest one missing. For example, if
    // btnSync and cartViewLogin are both absent, only btnSync is named. A found view of an
    // unexpected type throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.btnSync;
      Button btnSync = (Button) rootView.findViewById(id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.cartViewLogin;
      CardView cartViewLogin = (CardView) rootView.findViewById(id);
      if (cartViewLogin == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = (ImageView) rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.login_quiz_header;
      View loginQuizHeader = rootView.findViewById(id);
      if (loginQuizHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the include's bind receives the found view.
      QuizHeaderBinding binding_loginQuizHeader = QuizHeaderBinding.bind(loginQuizHeader);

      id = R.id.tv_Text1;
      MontTextView tvText1 = (MontTextView) rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_Text3;
      MontTextView tvText3 = (MontTextView) rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_Text4;
      MontTextView tvText4 = (MontTextView) rootView.findViewById(id);
      if (tvText4 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's top-level view must be one.
      return new ActivityQuizContestResultBinding((NestedScrollView) rootView, btnSync, cartViewLogin,
          ivAppIcon, binding_loginQuizHeader, tvText1, tvText3, tvText4);
    }
    // Turns the int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
