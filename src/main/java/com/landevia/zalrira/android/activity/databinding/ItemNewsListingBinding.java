/*
 * Binds the item_news_listing layout: a RelativeLayout root with a WebView, an image, a
 * LinearLayout, a heading view and an included listing section. bind resolves each id in the
 * declared order. For rv_news_listing_child it passes the found view to
 * ListingRecyclerviewBinding.bind, so that field holds a nested binding rather than a raw view.
 * Any null lookup leaves the labelled block and ends in a NullPointerException naming that id. The
 * inflate overloads only create the tree and leave all checks to bind.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MerrieWeatherHeadingblackView;

public final class ItemNewsListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView adMgidList;

  @NonNull
  public final AppCompatImageView btnViewAll;

  @NonNull
  public final LinearLayout flViewall;

  @NonNull
  public final RelativeLayout rlSliderVertical;

  /**
   * A binding for the included layout, not a View, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final ListingRecyclerviewBinding rvNewsListingChild;

  @NonNull
  public final MerrieWeatherHeadingblackView tvTitleItemNewsListing;

  private ItemNewsListingBinding(@NonNull RelativeLayout rootView, @NonNull WebView adMgidList,
      @NonNull AppCompatImageView btnViewAll, @NonNull LinearLayout flViewall,
      @NonNull RelativeLayout rlSliderVertical,
      @NonNull ListingRecyclerviewBinding rvNewsListingChild,
      @NonNull MerrieWeatherHeadingblackView tvTitleItemNewsListing) {
    this.rootView = rootView;
    this.adMgidList = adMgidList;
    this.btnViewAll = btnViewAll;
    this.flViewall = flViewall;
    this.rlSliderVertical = rlSliderVertical;
    this.rvNewsListingChild = rvNewsListingChild;
    this.tvTitleItemNewsListing = tvTitleItemNewsListing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the addView below is the only attach step. It runs
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_news_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListingBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.ad_mgid_list;
      WebView adMgidList = rootView.findViewById(id);
      if (adMgidList == null) {
        break missingId;
      }

      id = R.id.btn_view_all;
      AppCompatImageView btnViewAll = rootView.findViewById(id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.fl_viewall;
      LinearLayout flViewall = rootView.findViewById(id);
      if (flViewall == null) {
        break missingId;
      }

      // The root also serves as rlSliderVertical, and this cast throws ClassCastException if the
      // layout root is some other type.
      RelativeLayout rlSliderVertical = (RelativeLayout) rootView;

      id = R.id.rv_news_listing_child;
      // Looked up as a plain View because only its presence is checked here, and its inner views
      // are typed by the nested binding below.
      View rvNewsListingChild = rootView.findViewById(id);
      if (rvNewsListingChild == null) {
        break missingId;
      }
      // If the nested bind throws, the exception propagates from here, before
      // tv_title_item_news_listing is looked up.
      ListingRecyclerviewBinding binding_rvNewsListingChild = ListingRecyclerviewBinding.bind(rvNewsListingChild);

      id = R.id.tv_title_item_news_listing;
      MerrieWeatherHeadingblackView tvTitleItemNewsListing = rootView.findViewById(id);
      if (tvTitleItemNewsListing == null) {
        break missingId;
      }

      return new ItemNewsListingBinding((RelativeLayout) rootView, adMgidList, btnViewAll,
          flViewall, rlSliderVertical, binding_rvNewsListingChild, tvTitleItemNewsListing);
    }
    // For example, if ad_mgid_list, btn_view_all and fl_viewall all resolve but
    // tv_title_item_news_listing does not, id holds R.id.tv_title_item_news_listing and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
