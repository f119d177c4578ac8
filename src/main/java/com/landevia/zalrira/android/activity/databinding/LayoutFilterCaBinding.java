/*
 * Binds a layout whose root is a LinearLayout and exposes a button, an inner LinearLayout, two
 * RecyclerViews, a heading view and an AppCompatTextView as typed fields. Inflate creates the tree
 * from R.layout.layout_filter_ca and passes it to bind. Bind looks up each child by ID in order,
 * then either returns a filled instance or throws an exception naming the first ID it could not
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MerrieWeatherHeadingblackView;

public final class LayoutFilterCaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseFilterDialog;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvFilterCategories;

  @NonNull
  public final RecyclerView rvSubFilterCategories;

  /**
   * Held as the app's MerrieWeatherHeadingblackView type; if the view with this ID is of another
   * class, the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MerrieWeatherHeadingblackView tvFilterTitle;

  @NonNull
  public final AppCompatTextView tvLine;

  private LayoutFilterCaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloseFilterDialog, @NonNull LinearLayout llFilter,
      @NonNull RecyclerView rvFilterCategories, @NonNull RecyclerView rvSubFilterCategories,
      @NonNull MerrieWeatherHeadingblackView tvFilterTitle, @NonNull AppCompatTextView tvLine) {
    this.rootView = rootView;
    this.btnCloseFilterDialog = btnCloseFilterDialog;
    this.llFilter = llFilter;
    this.rvFilterCategories = rvFilterCategories;
    this.rvSubFilterCategories = rvSubFilterCategories;
    this.tvFilterTitle = tvFilterTitle;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterCaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterCaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams based on the parent while
    // keeping the layout root as the return value. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_filter_ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterCaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root is not bound as a field of its own here; only the listed descendants are required.
    missingId: {
      id = R.id.btn_close_filter_dialog;
      AppCompatButton btnCloseFilterDialog = rootView.findViewById(R.id.btn_close_filter_dialog);
      if (btnCloseFilterDialog == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this lookup returns a descendant
      // unless the root itself has the ID ll_filter.
      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_categories;
      RecyclerView rvFilterCategories = rootView.findViewById(R.id.rv_filter_categories);
      if (rvFilterCategories == null) {
        break missingId;
      }

      id = R.id.rv_sub_filter_categories;
      RecyclerView rvSubFilterCategories = rootView.findViewById(R.id.rv_sub_filter_categories);
      if (rvSubFilterCategories == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      MerrieWeatherHeadingblackView tvFilterTitle = rootView.findViewById(R.id.tv_filter_title);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(R.id.tv_line);
      if (tvLine == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout but
      // has every ID present throws ClassCastException here, not the missing-ID error.
      return new LayoutFilterCaBinding((LinearLayout) rootView, btnCloseFilterDialog, llFilter,
          rvFilterCategories, rvSubFilterCategories, tvFilterTitle, tvLine);
    }
    // id holds the first absent ID in lookup order. For example, if only rv_sub_filter_categories
    // is missing, the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
