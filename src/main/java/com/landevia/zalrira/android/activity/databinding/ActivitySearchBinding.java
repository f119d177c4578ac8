/*
 * Holds typed references to the views of the activity_search layout: an app bar, three
 * AppCompatEditText inputs with their image views and labels, a submit button and an included
 * toolbar. A binding is obtained through inflate, which inflates the layout and calls bind, or by
 * calling bind directly on an existing root. bind looks up 17 ids in a fixed order and wraps the
 * toolbar1 view in a ToolbarLayout1Binding. It throws a NullPointerException naming the first id
 * it cannot find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarSearch;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Declared as AppCompatImageView while startBtn is a plain ImageView. Each field type must be
   * the view's class in the layout or a superclass of it, or the assignment from findViewById
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView endBtn;

  @NonNull
  public final AppCompatEditText endDate;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView enddateText;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final AppCompatEditText keywordTxt;

  @NonNull
  public final LinearLayout searchParentLl;

  @NonNull
  public final ImageView startBtn;

  @NonNull
  public final AppCompatEditText startDate;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startdateText;

  @NonNull
  public final AppCompatButton submitBtn;

  /**
   * Bound with ToolbarLayout1Binding, a different type from the ToolbarLayoutBinding used for
   * toolbar1 in ActivityQuizcontentDetailBinding, though the id is the same.
   */
  @NonNull
  public final ToolbarLayout1Binding toolbar1;

  @NonNull
  public final MontTextViewSemiBold tvKeyword;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarSearch, @NonNull TextView chooseText,
      @NonNull RelativeLayout contentSearch, @NonNull AppCompatImageView endBtn,
      @NonNull AppCompatEditText endDate, @NonNull LinearLayout endLayout,
      @NonNull TextView enddateText, @NonNull ImageView imageview,
      @NonNull AppCompatEditText keywordTxt, @NonNull LinearLayout searchParentLl,
      @NonNull ImageView startBtn, @NonNull AppCompatEditText startDate,
      @NonNull LinearLayout startLayout, @NonNull TextView startdateText,
      @NonNull AppCompatButton submitBtn, @NonNull ToolbarLayout1Binding toolbar1,
      @NonNull MontTextViewSemiBold tvKeyword) {
    this.rootView = rootView;
    this.appBarSearch = appBarSearch;
    this.chooseText = chooseText;
    this.contentSearch = contentSearch;
    this.endBtn = endBtn;
    this.endDate = endDate;
    this.endLayout = endLayout;
    this.enddateText = enddateText;
    this.imageview = imageview;
    this.keywordTxt = keywordTxt;
    this.searchParentLl = searchParentLl;
    this.startBtn = startBtn;
    this.startDate = startDate;
    this.startLayout = startLayout;
    this.startdateText = startdateText;
    this.submitBtn = submitBtn;
    this.toolbar1 = toolbar1;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; when attachToParent is true, the
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so after a break, id identifies exactly the view that was
    // null, and nothing later is looked up.
    missingId: {
      id = R.id.app_bar_search;
      AppBarLayout appBarSearch = rootView.findViewById(id);
      if (appBarSearch == null) {
        break missingId;
      }

      id = R.id.choose_text;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = rootView.findViewById(id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.endBtn;
      AppCompatImageView endBtn = rootView.findViewById(id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.endDate;
      AppCompatEditText endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endLayout;
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.enddate_text;
      TextView enddateText = rootView.findViewById(id);
      if (enddateText == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.keywordTxt;
      AppCompatEditText keywordTxt = rootView.findViewById(id);
      if (keywordTxt == null) {
        break missingId;
      }

      id = R.id.search_parent_ll;
      LinearLayout searchParentLl = rootView.findViewById(id);
      if (searchParentLl == null) {
        break missingId;
      }

      id = R.id.startBtn;
      // Read as ImageView, so a layout view of any ImageView subclass, such as AppCompatImageView,
      // also fits.
      ImageView startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.startDate;
      AppCompatEditText startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startLayout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startdate_text;
      TextView startdateText = rootView.findViewById(id);
      if (startdateText == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      AppCompatButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Found as View and passed to ToolbarLayout1Binding.bind; it comes after submitBtn in the
      // lookup order, so a missing submitBtn is reported first.
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayout1Binding binding_toolbar1 = ToolbarLayout1Binding.bind(toolbar1);

      id = R.id.tv_keyword;
      MontTextViewSemiBold tvKeyword = rootView.findViewById(id);
      if (tvKeyword == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a root of another type
      // is detected last, by ClassCastException.
      return new ActivitySearchBinding((RelativeLayout) rootView, appBarSearch, chooseText,
          contentSearch, endBtn, endDate, endLayout, enddateText, imageview, keywordTxt,
          searchParentLl, startBtn, startDate, startLayout, startdateText, submitBtn, binding_toolbar1,
          tvKeyword);
    }
    // For example, a missing tv_keyword gives a message ending in id/tv_keyword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
