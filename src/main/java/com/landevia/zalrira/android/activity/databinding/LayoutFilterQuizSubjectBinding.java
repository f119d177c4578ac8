/*
 * Binds a layout whose root is a CardView and exposes a button, a LinearLayout, a RecyclerView, a
 * MontTextViewBig and an AppCompatTextView as typed fields. Inflate builds the tree from
 * R.layout.layout_filter_quiz_subject and may add it to a parent before passing it to bind. Bind
 * requires every listed ID to be present and throws an exception naming the first one it could not
 * find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;

public final class LayoutFilterQuizSubjectBinding implements ViewBinding {
  /**
   * Typed as CardView, so card-specific methods are available on the result of getRoot without a
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCloseFilterDialogQuiz;

  @NonNull
  public final LinearLayout llFilterQuiz;

  @NonNull
  public final RecyclerView rvFilterCategoriesQuiz;

  /**
   * The lookup in bind casts to this app-specific type, so a view with this ID of another class
   * throws ClassCastException.
   */
  @NonNull
  public final MontTextViewBig tvFilterTitleQuiz;

  @NonNull
  public final AppCompatTextView tvLine;

  private LayoutFilterQuizSubjectBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCloseFilterDialogQuiz, @NonNull LinearLayout llFilterQuiz,
      @NonNull RecyclerView rvFilterCategoriesQuiz,
      @NonNull MontTextViewBig tvFilterTitleQuiz, @NonNull AppCompatTextView tvLine) {
    this.rootView = rootView;
    this.btnCloseFilterDialogQuiz = btnCloseFilterDialogQuiz;
    this.llFilterQuiz = llFilterQuiz;
    this.rvFilterCategoriesQuiz = rvFilterCategoriesQuiz;
    this.tvFilterTitleQuiz = tvFilterTitleQuiz;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterQuizSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterQuizSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the CardView root
    // while applying the parent's LayoutParams. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_filter_quiz_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterQuizSubjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id set to that view's ID. Lookups run in the
    // order of the fields, so the first absent ID is the one reported.
    missingId: {
      id = R.id.btn_close_filter_dialog_quiz;
      AppCompatButton btnCloseFilterDialogQuiz = rootView.findViewById(R.id.btn_close_filter_dialog_quiz);
      if (btnCloseFilterDialogQuiz == null) {
        break missingId;
      }

      id = R.id.ll_filter_quiz;
      LinearLayout llFilterQuiz = rootView.findViewById(R.id.ll_filter_quiz);
      if (llFilterQuiz == null) {
        break missingId;
      }

      id = R.id.rv_filter_categories_quiz;
      RecyclerView rvFilterCategoriesQuiz = rootView.findViewById(R.id.rv_filter_categories_quiz);
      if (rvFilterCategoriesQuiz == null) {
        break missingId;
      }

      id = R.id.tv_filter_title_quiz;
      MontTextViewBig tvFilterTitleQuiz = rootView.findViewById(R.id.tv_filter_title_quiz);
      if (tvFilterTitleQuiz == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(R.id.tv_line);
      if (tvLine == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child has been found; a root of another type
      // throws ClassCastException here.
      return new LayoutFilterQuizSubjectBinding((CardView) rootView, btnCloseFilterDialogQuiz,
          llFilterQuiz, rvFilterCategoriesQuiz, tvFilterTitleQuiz, tvLine);
    }
    // getResourceName gives the package:type/entry name of the failing ID for the message, for
    // example when tv_line is absent from this tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
