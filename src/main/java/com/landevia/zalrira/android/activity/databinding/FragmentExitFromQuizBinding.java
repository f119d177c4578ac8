/*
 * Binds the fragment_exit_from_quiz layout, whose root is a CardView, to four typed child views.
 * inflate creates the tree and passes it to bind, which checks the children one after another and
 * builds the holder only when every one is present. The first missing id is reported by name in a
 * NullPointerException.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontMediumTextView;

public final class FragmentExitFromQuizBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final MontMediumTextView tvCancelQuizDialog;

  @NonNull
  public final MontMediumTextView tvOkayQuizDialog;

  @NonNull
  public final TextView tvTitleQuizDialog;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null views.
   */
  private FragmentExitFromQuizBinding(@NonNull CardView rootView,
      @NonNull LinearLayout relativeLayout1, @NonNull MontMediumTextView tvCancelQuizDialog,
      @NonNull MontMediumTextView tvOkayQuizDialog, @NonNull TextView tvTitleQuizDialog) {
    this.rootView = rootView;
    this.relativeLayout1 = relativeLayout1;
    this.tvCancelQuizDialog = tvCancelQuizDialog;
    this.tvOkayQuizDialog = tvOkayQuizDialog;
    this.tvTitleQuizDialog = tvTitleQuizDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitFromQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no parent layout params apply, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitFromQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.fragment_exit_from_quiz, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitFromQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order, so a layout missing both tv_okay_quiz_dialog and
    // tv_title_quiz_dialog reports tv_okay_quiz_dialog, the earlier of the two.
    missingId: {
      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_quiz_dialog;
      MontMediumTextView tvCancelQuizDialog = rootView.findViewById(id);
      if (tvCancelQuizDialog == null) {
        break missingId;
      }

      id = R.id.tv_okay_quiz_dialog;
      MontMediumTextView tvOkayQuizDialog = rootView.findViewById(id);
      if (tvOkayQuizDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_quiz_dialog;
      TextView tvTitleQuizDialog = rootView.findViewById(id);
      if (tvTitleQuizDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CardView, even when all
      // four children were found.
      return new FragmentExitFromQuizBinding((CardView) rootView, relativeLayout1,
          tvCancelQuizDialog, tvOkayQuizDialog, tvTitleQuizDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
