/*
 * Binds the quiz category listing layout to fields for an ad container, a CardView, a TabLayout, a
 * ViewPager and two included layouts on a RelativeLayout root. inflate creates the view tree and
 * passes it to bind. bind resolves the six required ids in a fixed order and wraps the progress
 * and toolbar includes in ProgressLayoutBinding and ToolbarLayoutBinding. It builds the object
 * only when every lookup succeeded; any absent id ends in a NullPointerException that names it.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.R;

public final class ActivityQuizCategoryListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final CardView cvToolbar;

  /**
   * Binding of the included progress layout, not the raw view, so its inner views are reachable
   * through it.
   */
  @NonNull
  public final ProgressLayoutBinding progresslayout;

  @NonNull
  public final TabLayout tablayoutQuizCategoryList;

  /**
   * Toolbar include binding; the field name mirrors the layout id tb_guiz_category_list.
   */
  @NonNull
  public final ToolbarLayoutBinding tbGuizCategoryList;

  @NonNull
  public final ViewPager vpQuizCategoryList;

  private ActivityQuizCategoryListingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull CardView cvToolbar,
      @NonNull ProgressLayoutBinding progresslayout, @NonNull TabLayout tablayoutQuizCategoryList,
      @NonNull ToolbarLayoutBinding tbGuizCategoryList, @NonNull ViewPager vpQuizCategoryList) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.cvToolbar = cvToolbar;
    this.progresslayout = progresslayout;
    this.tablayoutQuizCategoryList = tablayoutQuizCategoryList;
    this.tbGuizCategoryList = tbGuizCategoryList;
    this.vpQuizCategoryList = vpQuizCategoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizCategoryListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizCategoryListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_category_listing, parent, false);
    // Attaching here rather than inside inflate keeps the returned root as the layout itself. A
    // null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizCategoryListingBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor to the error code below, with id
    // still holding the failing id. For example, if progresslayout is absent, the two earlier
    // views were found and the message names progresslayout.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = (LinearLayout) rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = (CardView) rootView.findViewById(id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      View progresslayout = rootView.findViewById(id);
      if (progresslayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the include's bind always gets a non-null
      // view.
      ProgressLayoutBinding binding_progresslayout = ProgressLayoutBinding.bind(progresslayout);

      id = R.id.tablayout_quiz_category_list;
      TabLayout tablayoutQuizCategoryList = (TabLayout) rootView.findViewById(id);
      if (tablayoutQuizCategoryList == null) {
        break missingId;
      }

      id = R.id.tb_guiz_category_list;
      View tbGuizCategoryList = rootView.findViewById(id);
      if (tbGuizCategoryList == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_tbGuizCategoryList = ToolbarLayoutBinding.bind(tbGuizCategoryList);

      id = R.id.vp_quiz_category_list;
      ViewPager vpQuizCategoryList = (ViewPager) rootView.findViewById(id);
      if (vpQuizCategoryList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different top-level view type throws
      // ClassCastException.
      return new ActivityQuizCategoryListingBinding((RelativeLayout) rootView,
          bottomadscontainer, cvToolbar, binding_progresslayout, tablayoutQuizCategoryList,
          binding_tbGuizCategoryList, vpQuizCategoryList);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
