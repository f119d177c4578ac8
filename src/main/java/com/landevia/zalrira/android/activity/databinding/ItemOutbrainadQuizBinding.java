/*
 * Binds the item_outbrainad_quiz layout to typed fields under a RelativeLayout root. The two
 * inflate methods create the view and pass it to bind, and bind also accepts a view inflated
 * elsewhere. bind checks each required child in turn and builds the instance only if all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;
import com.outbrain.OBSDK.Viewability.OBTextView;

public final class ItemOutbrainadQuizBinding implements ViewBinding {
  /**
   * Same object as obAdQuiz; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvObQuiz;

  @NonNull
  public final AppCompatImageView ivObQuiz;

  @NonNull
  public final AppCompatImageView ivObdisclosureQuiz;

  /**
   * The id iv_oblogo is also used by the home and listing layouts; lookups here are confined to
   * this layout's tree.
   */
  @NonNull
  public final AppCompatImageView ivOblogo;

  @NonNull
  public final RelativeLayout obAdQuiz;

  @NonNull
  public final OBTextView obTextViewQuiz;

  @NonNull
  public final MontTextViewSmallBold tvObSourcenameQuiz;

  @NonNull
  public final MontTextView tvObTitleQuiz;

  /**
   * Private, so instances exist only through bind, which hands over only checked, non-null views.
   */
  private ItemOutbrainadQuizBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvObQuiz,
      @NonNull AppCompatImageView ivObQuiz, @NonNull AppCompatImageView ivObdisclosureQuiz,
      @NonNull AppCompatImageView ivOblogo, @NonNull RelativeLayout obAdQuiz,
      @NonNull OBTextView obTextViewQuiz, @NonNull MontTextViewSmallBold tvObSourcenameQuiz,
      @NonNull MontTextView tvObTitleQuiz) {
    this.rootView = rootView;
    this.cvObQuiz = cvObQuiz;
    this.ivObQuiz = ivObQuiz;
    this.ivObdisclosureQuiz = ivObdisclosureQuiz;
    this.ivOblogo = ivOblogo;
    this.obAdQuiz = obAdQuiz;
    this.obTextViewQuiz = obTextViewQuiz;
    this.tvObSourcenameQuiz = tvObSourcenameQuiz;
    this.tvObTitleQuiz = tvObTitleQuiz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutbrainadQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutbrainadQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the quiz item's root, which bind needs; the
    // parent contributes only layout params.
    View root = inflater.inflate(R.layout.item_outbrainad_quiz, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutbrainadQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A break from any check below lands after this block, where id names the view that was
    // missing.
    missingId: {
      id = R.id.cv_ob_quiz;
      CardView cvObQuiz = rootView.findViewById(R.id.cv_ob_quiz);
      if (cvObQuiz == null) {
        break missingId;
      }

      id = R.id.iv_ob_quiz;
      AppCompatImageView ivObQuiz = rootView.findViewById(R.id.iv_ob_quiz);
      if (ivObQuiz == null) {
        break missingId;
      }

      id = R.id.iv_obdisclosure_quiz;
      AppCompatImageView ivObdisclosureQuiz = rootView.findViewById(R.id.iv_obdisclosure_quiz);
      if (ivObdisclosureQuiz == null) {
        break missingId;
      }

      id = R.id.iv_oblogo;
      AppCompatImageView ivOblogo = rootView.findViewById(R.id.iv_oblogo);
      if (ivOblogo == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so id is not updated; if the root is not a
      // RelativeLayout, this cast throws ClassCastException.
      RelativeLayout obAdQuiz = (RelativeLayout) rootView;

      id = R.id.obTextView_quiz;
      // A view with this id but a different class makes the typed assignment throw
      // ClassCastException rather than yielding null.
      OBTextView obTextViewQuiz = rootView.findViewById(R.id.obTextView_quiz);
      if (obTextViewQuiz == null) {
        break missingId;
      }

      id = R.id.tv_ob_sourcename_quiz;
      MontTextViewSmallBold tvObSourcenameQuiz = rootView.findViewById(R.id.tv_ob_sourcename_quiz);
      if (tvObSourcenameQuiz == null) {
        break missingId;
      }

      id = R.id.tv_ob_title_quiz;
      MontTextView tvObTitleQuiz = rootView.findViewById(R.id.tv_ob_title_quiz);
      if (tvObTitleQuiz == null) {
        break missingId;
      }

      return new ItemOutbrainadQuizBinding((RelativeLayout) rootView, cvObQuiz, ivObQuiz,
          ivObdisclosureQuiz, ivOblogo, obAdQuiz, obTextViewQuiz, tvObSourcenameQuiz,
          tvObTitleQuiz);
    }
    // For example, a layout lacking tv_ob_title_quiz gives "Missing required view with ID: "
    // followed by a name ending in id/tv_ob_title_quiz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
