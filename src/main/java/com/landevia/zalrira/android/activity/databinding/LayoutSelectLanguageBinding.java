/*
 * Binds the language selection layout: a RelativeLayout root that holds two option rows, each a
 * RelativeLayout with its own RadioButton, and a semibold submit text view. inflate creates the
 * tree and calls bind. bind resolves the five children by id and reports the first missing id
 * through a NullPointerException. The root itself is exposed both through getRoot and as
 * contentSelectLanguage.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class LayoutSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentSelectLanguage;

  @NonNull
  public final RelativeLayout engLayout;

  @NonNull
  public final RadioButton engRadioBtn;

  @NonNull
  public final RelativeLayout hindiLayout;

  @NonNull
  public final RadioButton hindiRadioBtn;

  @NonNull
  public final MontTextViewSemiBold tvSubmitLanguage;

  private LayoutSelectLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSelectLanguage, @NonNull RelativeLayout engLayout,
      @NonNull RadioButton engRadioBtn, @NonNull RelativeLayout hindiLayout,
      @NonNull RadioButton hindiRadioBtn, @NonNull MontTextViewSemiBold tvSubmitLanguage) {
    this.rootView = rootView;
    this.contentSelectLanguage = contentSelectLanguage;
    this.engLayout = engLayout;
    this.engRadioBtn = engRadioBtn;
    this.hindiLayout = hindiLayout;
    this.hindiRadioBtn = hindiRadioBtn;
    this.tvSubmitLanguage = tvSubmitLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout root; attaching is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException at
      // once, even when children are also missing, and never reaches the missing-id path.
      RelativeLayout contentSelectLanguage = (RelativeLayout) rootView;

      // The lookup order engLayout, engRadioBtn, hindiLayout, hindiRadioBtn, tv_submit_language
      // decides which id is reported when several are absent.
      id = R.id.engLayout;
      RelativeLayout engLayout = rootView.findViewById(id);
      if (engLayout == null) {
        break missingId;
      }

      id = R.id.engRadioBtn;
      RadioButton engRadioBtn = rootView.findViewById(id);
      if (engRadioBtn == null) {
        break missingId;
      }

      id = R.id.hindiLayout;
      RelativeLayout hindiLayout = rootView.findViewById(id);
      if (hindiLayout == null) {
        break missingId;
      }

      id = R.id.hindiRadioBtn;
      RadioButton hindiRadioBtn = rootView.findViewById(id);
      if (hindiRadioBtn == null) {
        break missingId;
      }

      id = R.id.tv_submit_language;
      // Typed as MontTextViewSemiBold, so a view of another class under tv_submit_language fails
      // with ClassCastException instead of the missing-id exception.
      MontTextViewSemiBold tvSubmitLanguage = rootView.findViewById(id);
      if (tvSubmitLanguage == null) {
        break missingId;
      }

      // contentSelectLanguage and the first argument are the same root view.
      return new LayoutSelectLanguageBinding((RelativeLayout) rootView, contentSelectLanguage,
          engLayout, engRadioBtn, hindiLayout, hindiRadioBtn, tvSubmitLanguage);
    }
    // The message carries the resource name of the failing id, for example one ending in
    // id/hindiLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
