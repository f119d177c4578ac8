/*
 * Binds the item_news_slider layout: a card, several RelativeLayout containers, two included
 * listing sections, two title views, two view-all views, and plain top and bottom views. bind
 * resolves twelve ids in a fixed order and wraps the two included sections in separate
 * ListingRecyclerviewBinding instances. Only after that does it construct the binding. The first
 * id that resolves to null ends the labelled block and is reported through a NullPointerException.
 * The root RelativeLayout serves as both rootView and rlSliderVertical. The inflate overloads
 * share one path that creates the view tree and passes it to bind.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MerrieWeatherHeadingblackView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;

public final class ItemNewsSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available through it without a cast; the same
   * holds for topview.
   */
  @NonNull
  public final View bottomview;

  @NonNull
  public final CardView cvHomeButton;

  @NonNull
  public final RelativeLayout llTopSlider;

  @NonNull
  public final RelativeLayout llTopSliderButton;

  @NonNull
  public final RelativeLayout rlHomeSlider;

  @NonNull
  public final RelativeLayout rlSliderVertical;

  /**
   * Binding for the include under rv_news_slider_child. rvNewsSliderChildButton is a separate
   * binding of the same class for the include under rv_news_slider_child_button.
   */
  @NonNull
  public final ListingRecyclerviewBinding rvNewsSliderChild;

  @NonNull
  public final ListingRecyclerviewBinding rvNewsSliderChildButton;

  @NonNull
  public final View topview;

  @NonNull
  public final MerrieWeatherHeadingblackView tvTitleItemNewsSlider;

  @NonNull
  public final MontTextViewSemiBold tvTitleItemNewsSliderButton;

  /**
   * Declared as ImageView, and bind casts the generic lookup result to this type. The view with
   * this id must therefore be an ImageView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvViewAll;

  @NonNull
  public final MontTextViewSmallBold tvViewAllButton;

  private ItemNewsSliderBinding(@NonNull RelativeLayout rootView, @NonNull View bottomview,
      @NonNull CardView cvHomeButton, @NonNull RelativeLayout llTopSlider,
      @NonNull RelativeLayout llTopSliderButton, @NonNull RelativeLayout rlHomeSlider,
      @NonNull RelativeLayout rlSliderVertical,
      @NonNull ListingRecyclerviewBinding rvNewsSliderChild,
      @NonNull ListingRecyclerviewBinding rvNewsSliderChildButton, @NonNull View topview,
      @NonNull MerrieWeatherHeadingblackView tvTitleItemNewsSlider,
      @NonNull MontTextViewSemiBold tvTitleItemNewsSliderButton, @NonNull ImageView tvViewAll,
      @NonNull MontTextViewSmallBold tvViewAllButton) {
    this.rootView = rootView;
    this.bottomview = bottomview;
    this.cvHomeButton = cvHomeButton;
    this.llTopSlider = llTopSlider;
    this.llTopSliderButton = llTopSliderButton;
    this.rlHomeSlider = rlHomeSlider;
    this.rlSliderVertical = rlSliderVertical;
    this.rvNewsSliderChild = rvNewsSliderChild;
    this.rvNewsSliderChildButton = rvNewsSliderChildButton;
    this.topview = topview;
    this.tvTitleItemNewsSlider = tvTitleItemNewsSlider;
    this.tvTitleItemNewsSliderButton = tvTitleItemNewsSliderButton;
    this.tvViewAll = tvViewAll;
    this.tvViewAllButton = tvViewAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below, and only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSliderBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.bottomview;
      View bottomview = rootView.findViewById(id);
      if (bottomview == null) {
        break missingId;
      }

      id = R.id.cv_home_button;
      CardView cvHomeButton = rootView.findViewById(id);
      if (cvHomeButton == null) {
        break missingId;
      }

      id = R.id.ll_top_slider;
      RelativeLayout llTopSlider = rootView.findViewById(id);
      if (llTopSlider == null) {
        break missingId;
      }

      id = R.id.ll_top_slider_button;
      RelativeLayout llTopSliderButton = rootView.findViewById(id);
      if (llTopSliderButton == null) {
        break missingId;
      }

      id = R.id.rl_home_slider;
      RelativeLayout rlHomeSlider = rootView.findViewById(id);
      if (rlHomeSlider == null) {
        break missingId;
      }

      // The root is cast at this point in the sequence, so a non-RelativeLayout root throws
      // ClassCastException only after the first five lookups have succeeded.
      RelativeLayout rlSliderVertical = (RelativeLayout) rootView;

      id = R.id.rv_news_slider_child;
      View rvNewsSliderChild = rootView.findViewById(id);
      if (rvNewsSliderChild == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, and any exception it raises propagates
      // before rv_news_slider_child_button is looked up.
      ListingRecyclerviewBinding binding_rvNewsSliderChild = ListingRecyclerviewBinding.bind(rvNewsSliderChild);

      id = R.id.rv_news_slider_child_button;
      View rvNewsSliderChildButton = rootView.findViewById(id);
      if (rvNewsSliderChildButton == null) {
        break missingId;
      }
      // Bound separately from rvNewsSliderChild, so each included section keeps its own nested
      // binding. A failure here comes after the first section was bound successfully.
      ListingRecyclerviewBinding binding_rvNewsSliderChildButton = ListingRecyclerviewBinding.bind(rvNewsSliderChildButton);

      id = R.id.topview;
      View topview = rootView.findViewById(id);
      if (topview == null) {
        break missingId;
      }

      id = R.id.tv_title_item_news_slider;
      MerrieWeatherHeadingblackView tvTitleItemNewsSlider = rootView.findViewById(id);
      if (tvTitleItemNewsSlider == null) {
        break missingId;
      }

      id = R.id.tv_title_item_news_slider_button;
      MontTextViewSemiBold tvTitleItemNewsSliderButton = rootView.findViewById(id);
      if (tvTitleItemNewsSliderButton == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      ImageView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_view_all_button;
      MontTextViewSmallBold tvViewAllButton = rootView.findViewById(id);
      if (tvViewAllButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The two
      // ListingRecyclerviewBinding arguments share a type, so swapping them would still compile.
      return new ItemNewsSliderBinding((RelativeLayout) rootView, bottomview, cvHomeButton,
          llTopSlider, llTopSliderButton, rlHomeSlider, rlSliderVertical,
          binding_rvNewsSliderChild, binding_rvNewsSliderChildButton, topview,
          tvTitleItemNewsSlider, tvTitleItemNewsSliderButton, tvViewAll, tvViewAllButton);
    }
    // For example, if every view up to topview exists but tv_title_item_news_slider does not, id
    // holds R.id.tv_title_item_news_slider and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
