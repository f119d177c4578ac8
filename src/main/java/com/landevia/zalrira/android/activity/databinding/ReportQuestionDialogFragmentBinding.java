/*
 * Holds typed references to the views of the report_question_dialog_fragment layout, whose root is
 * a RelativeLayout: two button texts, an EditText, a spinner, two titles, a small text and an
 * inner form layout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the eight children by ID in a fixed order and builds the object only if all are found; the
 * first absent one ends the search with a NullPointerException naming it.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;

public final class ReportQuestionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MontTextView btnCancel;

  @NonNull
  public final MontTextView btnSubmit;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final MontTextViewSemiBold feedtitle;

  /**
   * Found by its own ID, unlike rootView, which comes from the view passed to bind.
   */
  @NonNull
  public final RelativeLayout form;

  @NonNull
  public final AppCompatSpinner spinner1;

  @NonNull
  public final MontTextViewSmall topBottom;

  @NonNull
  public final MontTextViewSemiBold toptitle;

  private ReportQuestionDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MontTextView btnCancel, @NonNull MontTextView btnSubmit,
      @NonNull EditText feedback, @NonNull MontTextViewSemiBold feedtitle,
      @NonNull RelativeLayout form, @NonNull AppCompatSpinner spinner1,
      @NonNull MontTextViewSmall topBottom, @NonNull MontTextViewSemiBold toptitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.feedback = feedback;
    this.feedtitle = feedtitle;
    this.form = form;
    this.spinner1 = spinner1;
    this.topBottom = topBottom;
    this.toptitle = toptitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.report_question_dialog_fragment, parent, false);
    // parent must be non-null here; a null parent combined with true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportQuestionDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its ID.
    int id;
    // id is reassigned before each lookup. A break therefore leaves it naming the failed view: if
    // feedback and spinner1 were both absent, feedback is reported because it is checked first.
    missingId: {
      id = R.id.btn_cancel;
      MontTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MontTextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.feedback;
      // findViewById covers rootView and all its descendants. A view with this ID that is not an
      // EditText throws ClassCastException instead.
      EditText feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedtitle;
      MontTextViewSemiBold feedtitle = rootView.findViewById(id);
      if (feedtitle == null) {
        break missingId;
      }

      id = R.id.form;
      RelativeLayout form = rootView.findViewById(id);
      if (form == null) {
        break missingId;
      }

      id = R.id.spinner1;
      AppCompatSpinner spinner1 = rootView.findViewById(id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.topBottom;
      MontTextViewSmall topBottom = rootView.findViewById(id);
      if (topBottom == null) {
        break missingId;
      }

      id = R.id.toptitle;
      MontTextViewSemiBold toptitle = rootView.findViewById(id);
      if (toptitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every lookup has passed, so a root of another type
      // fails here with ClassCastException.
      return new ReportQuestionDialogFragmentBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
          feedback, feedtitle, form, spinner1, topBottom, toptitle);
    }
    // The numeric ID is resolved to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
