/*
 * Binds the activity_quiz_price_claim layout to typed fields: a form container, four EditText
 * fields, a submit view and the embedded quizHeader wrapped as a QuizHeaderBinding. The root must
 * be a CoordinatorLayout. The inflate overloads create the tree and pass it to bind, which checks
 * the ids in turn and builds the object only when all of them are present. The first absent id
 * goes into the NullPointerException message, so no field is ever null once an instance exists.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityQuizPriceClaimBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final QuizHeaderBinding quizHeader;

  @NonNull
  public final EditText tieAddress;

  @NonNull
  public final EditText tieEmail;

  @NonNull
  public final EditText tieName;

  @NonNull
  public final EditText tiePhNumber;

  @NonNull
  public final MontTextViewSemiBold tvSubmit;

  private ActivityQuizPriceClaimBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout formLayout, @NonNull QuizHeaderBinding quizHeader,
      @NonNull EditText tieAddress, @NonNull EditText tieEmail, @NonNull EditText tieName,
      @NonNull EditText tiePhNumber, @NonNull MontTextViewSemiBold tvSubmit) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.quizHeader = quizHeader;
    this.tieAddress = tieAddress;
    this.tieEmail = tieEmail;
    this.tieName = tieName;
    this.tiePhNumber = tiePhNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizPriceClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root that gets no parent to build LayoutParams from and is not
    // attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizPriceClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout's own root, which bind needs. With
    // true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_quiz_price_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizPriceClaimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.quizHeader;
      View quizHeader = rootView.findViewById(id);
      if (quizHeader == null) {
        break missingId;
      }
      // The header binding is built between the quizHeader and tieAddress lookups, so a failure
      // inside it is raised before the EditText ids are checked.
      QuizHeaderBinding binding_quizHeader = QuizHeaderBinding.bind(quizHeader);

      id = R.id.tieAddress;
      EditText tieAddress = rootView.findViewById(id);
      if (tieAddress == null) {
        break missingId;
      }

      id = R.id.tieEmail;
      EditText tieEmail = rootView.findViewById(id);
      if (tieEmail == null) {
        break missingId;
      }

      id = R.id.tieName;
      EditText tieName = rootView.findViewById(id);
      if (tieName == null) {
        break missingId;
      }

      id = R.id.tiePhNumber;
      EditText tiePhNumber = rootView.findViewById(id);
      if (tiePhNumber == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      MontTextViewSemiBold tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast is unchecked until here. A root of any other class throws ClassCastException
      // only after every id lookup has passed.
      return new ActivityQuizPriceClaimBinding((CoordinatorLayout) rootView, formLayout,
          binding_quizHeader, tieAddress, tieEmail, tieName, tiePhNumber, tvSubmit);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
