/*
 * Holds typed references to the views of the report_error_dialog_fragment layout, whose root is a
 * RelativeLayout: two MontTextView buttons, two AppCompatEditText fields, a LinearLayout and a
 * heading. Both inflate overloads build the tree and pass its root to bind. bind finds the six
 * children by ID and gives them to the private constructor, or throws naming the first ID it could
 * not find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ReportErrorDialogFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MontTextView btnCancel;

  @NonNull
  public final MontTextView btnSubmit;

  @NonNull
  public final AppCompatEditText etErrorReportProblem;

  @NonNull
  public final AppCompatEditText etErrorReportTitle;

  @NonNull
  public final LinearLayout llayoutReport;

  @NonNull
  public final MontTextViewSemiBold tvErrorHeading;

  private ReportErrorDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MontTextView btnCancel, @NonNull MontTextView btnSubmit,
      @NonNull AppCompatEditText etErrorReportProblem,
      @NonNull AppCompatEditText etErrorReportTitle, @NonNull LinearLayout llayoutReport,
      @NonNull MontTextViewSemiBold tvErrorHeading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etErrorReportProblem = etErrorReportProblem;
    this.etErrorReportTitle = etErrorReportTitle;
    this.llayoutReport = llayoutReport;
    this.tvErrorHeading = tvErrorHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportErrorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and bound. parent still
    // supplies layout params when it is given.
    View root = inflater.inflate(R.layout.report_error_dialog_fragment, parent, false);
    // Attaching is done here by hand, which needs a non-null parent; a null parent with true
    // throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportErrorDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its ID.
    int id;
    // The block's label is the break target: any null lookup leaves the block with id set to that
    // view's ID, skipping construction.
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

      id = R.id.et_error_report_problem;
      // The result type is inferred from the variable, so a non-AppCompatEditText view with this
      // ID throws ClassCastException rather than the missing-view error.
      AppCompatEditText etErrorReportProblem = rootView.findViewById(id);
      if (etErrorReportProblem == null) {
        break missingId;
      }

      id = R.id.et_error_report_title;
      AppCompatEditText etErrorReportTitle = rootView.findViewById(id);
      if (etErrorReportTitle == null) {
        break missingId;
      }

      id = R.id.llayout_report;
      LinearLayout llayoutReport = rootView.findViewById(id);
      if (llayoutReport == null) {
        break missingId;
      }

      id = R.id.tv_error_heading;
      MontTextViewSemiBold tvErrorHeading = rootView.findViewById(id);
      if (tvErrorHeading == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a RelativeLayout
      // fails here.
      return new ReportErrorDialogFragmentBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
          etErrorReportProblem, etErrorReportTitle, llayoutReport, tvErrorHeading);
    }
    // Reached only through a break. It converts the recorded ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
