/*
 * Collects the views of a popup layout with a LinearLayout root into final fields: two image
 * buttons, two relative layouts, a button, two spinners and a title text. The inflate methods
 * build the view tree and delegate to bind. bind finds each of the eight children by id in a fixed
 * sequence and constructs the holder only once every lookup has succeeded; otherwise it raises
 * NullPointerException with the resource name of the first absent id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;
import com.landevia.zalrira.android.activity.utility.SpinnerPlus;

public final class EditionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton closeBg;

  @NonNull
  public final RelativeLayout layoutspDate;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final Button saveEditorialBtn;

  @NonNull
  public final Spinner spDate;

  /**
   * Typed as SpinnerPlus, so the view with id spEdition must be of that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final SpinnerPlus spEdition;

  @NonNull
  public final MontTextViewSemiBold title;

  private EditionPopBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull ImageButton closeBg, @NonNull RelativeLayout layoutspDate,
      @NonNull RelativeLayout rlClose, @NonNull Button saveEditorialBtn, @NonNull Spinner spDate,
      @NonNull SpinnerPlus spEdition, @NonNull MontTextViewSemiBold title) {
    this.rootView = rootView;
    this.close = close;
    this.closeBg = closeBg;
    this.layoutspDate = layoutspDate;
    this.rlClose = rlClose;
    this.saveEditorialBtn = saveEditorialBtn;
    this.spDate = spDate;
    this.spEdition = spEdition;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is this layout's root even when a
    // parent is supplied; a given parent only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.edition_pop, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditionPopBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // No field here is the root itself; every field comes from a findViewById call.
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_bg;
      ImageButton closeBg = rootView.findViewById(id);
      if (closeBg == null) {
        break missingId;
      }

      id = R.id.layoutspDate;
      RelativeLayout layoutspDate = rootView.findViewById(id);
      if (layoutspDate == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.saveEditorialBtn;
      Button saveEditorialBtn = rootView.findViewById(id);
      if (saveEditorialBtn == null) {
        break missingId;
      }

      id = R.id.spDate;
      Spinner spDate = rootView.findViewById(id);
      if (spDate == null) {
        break missingId;
      }

      id = R.id.spEdition;
      SpinnerPlus spEdition = rootView.findViewById(id);
      if (spEdition == null) {
        break missingId;
      }

      id = R.id.title;
      MontTextViewSemiBold title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eight lookups pass, so a root of another type
      // surfaces as ClassCastException at this point.
      return new EditionPopBinding((LinearLayout) rootView, close, closeBg, layoutspDate, rlClose,
          saveEditorialBtn, spDate, spEdition, title);
    }
    // getResourceName turns the integer id into a name of the form package:type/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
