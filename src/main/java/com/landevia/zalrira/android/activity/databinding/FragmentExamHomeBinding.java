/*
 * Gives typed access to the views of the fragment_exam_home layout. The inflate overloads build
 * the view tree and pass its root to bind, which finds each required child by id and builds one
 * holder with final fields. An instance exists only when all eight child views were found. A
 * missing child makes bind throw a NullPointerException that names the absent id, so a caller
 * never gets a partly filled binding. The root must be a RelativeLayout, because bind casts it to
 * that type.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.R;

public final class FragmentExamHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSelectExam;

  @NonNull
  public final AppCompatImageView ivAddExam;

  @NonNull
  public final ImageView ivExamSelect;

  @NonNull
  public final LinearLayout llTablayoutExam;

  @NonNull
  public final RelativeLayout rlExamSelectMessage;

  @NonNull
  public final TabLayout tablayoutExam;

  @NonNull
  public final TextView tvSelectExam;

  @NonNull
  public final ViewPager viewpagerExam;

  private FragmentExamHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSelectExam, @NonNull AppCompatImageView ivAddExam,
      @NonNull ImageView ivExamSelect, @NonNull LinearLayout llTablayoutExam,
      @NonNull RelativeLayout rlExamSelectMessage, @NonNull TabLayout tablayoutExam,
      @NonNull TextView tvSelectExam, @NonNull ViewPager viewpagerExam) {
    this.rootView = rootView;
    this.btnSelectExam = btnSelectExam;
    this.ivAddExam = ivAddExam;
    this.ivExamSelect = ivExamSelect;
    this.llTablayoutExam = llTablayoutExam;
    this.rlExamSelectMessage = rlExamSelectMessage;
    this.tablayoutExam = tablayoutExam;
    this.tvSelectExam = tvSelectExam;
    this.viewpagerExam = viewpagerExam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come from no container and nothing is attached,
    // so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting a non-null
    // parent supply its layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_exam_home, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree gets the same missing-view check
    // as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static FragmentExamHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves behind the id that
    // failed. For example, if iv_add_exam is absent, btn_select_exam has already passed, id holds
    // R.id.iv_add_exam, and the exception names that resource.
    missingId: {
      id = R.id.btn_select_exam;
      AppCompatButton btnSelectExam = rootView.findViewById(id);
      if (btnSelectExam == null) {
        break missingId;
      }

      id = R.id.iv_add_exam;
      AppCompatImageView ivAddExam = rootView.findViewById(id);
      if (ivAddExam == null) {
        break missingId;
      }

      id = R.id.iv_exam_select;
      ImageView ivExamSelect = rootView.findViewById(id);
      if (ivExamSelect == null) {
        break missingId;
      }

      id = R.id.ll_tablayout_exam;
      LinearLayout llTablayoutExam = rootView.findViewById(id);
      if (llTablayoutExam == null) {
        break missingId;
      }

      id = R.id.rl_exam_select_message;
      RelativeLayout rlExamSelectMessage = rootView.findViewById(id);
      if (rlExamSelectMessage == null) {
        break missingId;
      }

      id = R.id.tablayout_exam;
      TabLayout tablayoutExam = rootView.findViewById(id);
      if (tablayoutExam == null) {
        break missingId;
      }

      id = R.id.tv_select_exam;
      TextView tvSelectExam = rootView.findViewById(id);
      if (tvSelectExam == null) {
        break missingId;
      }

      id = R.id.viewpager_exam;
      ViewPager viewpagerExam = rootView.findViewById(id);
      if (viewpagerExam == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentExamHomeBinding((RelativeLayout) rootView, btnSelectExam, ivAddExam,
          ivExamSelect, llTablayoutExam, rlExamSelectMessage, tablayoutExam, tvSelectExam,
          viewpagerExam);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
