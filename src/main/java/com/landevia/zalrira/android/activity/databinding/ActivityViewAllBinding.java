/*
 * Wraps the activity_view_all layout, which holds a list, a pull-to-refresh container, an
 * empty-state group, a progress part and a toolbar part, in one object with a typed public field
 * for each. inflate produces the tree and passes its root to bind. bind walks nine IDs in the
 * order of the fields, stops at the first one it cannot find, and names that ID in a
 * NullPointerException. The progress and toolbar parts are included layouts, so bind wraps each in
 * its own binding (ProgressLayoutBinding and ToolbarLayoutBinding) before handing everything to
 * the private constructor. Callers can rely on every field being non-null.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityViewAllBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ProgressLayoutBinding progressbar;

  @NonNull
  public final RelativeLayout rlNoDataAvailable;

  @NonNull
  public final RecyclerView rvViewAll;

  @NonNull
  public final SwipeRefreshLayout srlRefreshViewall;

  @NonNull
  public final ToolbarLayoutBinding tbViewAll;

  @NonNull
  public final MontTextViewSemiBold tvNoData;

  private ActivityViewAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull CardView cvToolbar,
      @NonNull ImageView ivNoData, @NonNull ProgressLayoutBinding progressbar,
      @NonNull RelativeLayout rlNoDataAvailable, @NonNull RecyclerView rvViewAll,
      @NonNull SwipeRefreshLayout srlRefreshViewall, @NonNull ToolbarLayoutBinding tbViewAll,
      @NonNull MontTextViewSemiBold tvNoData) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.cvToolbar = cvToolbar;
    this.ivNoData = ivNoData;
    this.progressbar = progressbar;
    this.rlNoDataAvailable = rlNoDataAvailable;
    this.rvViewAll = rvViewAll;
    this.srlRefreshViewall = srlRefreshViewall;
    this.tbViewAll = tbViewAll;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root stays detached and has no
    // parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params fitted to parent
    // without adding it; the inflater then returns the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.activity_view_all, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAllBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; a failed lookup breaks out of the block, skipping the return,
    // so the throw below reports exactly that ID.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(R.id.cv_toolbar);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(R.id.iv_no_data);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Found as a plain View, because the included layout is checked by
      // ProgressLayoutBinding.bind rather than by a typed lookup.
      View progressbar = rootView.findViewById(R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates, so bind either returns a full binding or
      // throws.
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

      id = R.id.rl_no_data_available;
      RelativeLayout rlNoDataAvailable = rootView.findViewById(R.id.rl_no_data_available);
      if (rlNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.rv_view_all;
      RecyclerView rvViewAll = rootView.findViewById(R.id.rv_view_all);
      if (rvViewAll == null) {
        break missingId;
      }

      id = R.id.srl_refresh_viewall;
      SwipeRefreshLayout srlRefreshViewall = rootView.findViewById(R.id.srl_refresh_viewall);
      if (srlRefreshViewall == null) {
        break missingId;
      }

      id = R.id.tb_view_all;
      View tbViewAll = rootView.findViewById(R.id.tb_view_all);
      if (tbViewAll == null) {
        break missingId;
      }
      // Same pattern as the progress part: the found view is the root of the included toolbar
      // layout, passed on whole to its own binding.
      ToolbarLayoutBinding binding_tbViewAll = ToolbarLayoutBinding.bind(tbViewAll);

      id = R.id.tv_no_data;
      // The generic lookup casts to the custom text view type; a view of another class under this
      // ID throws ClassCastException instead of breaking to the error path.
      MontTextViewSemiBold tvNoData = rootView.findViewById(R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view; the root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivityViewAllBinding((RelativeLayout) rootView, bottomadscontainer, cvToolbar,
          ivNoData, binding_progressbar, rlNoDataAvailable, rvViewAll, srlRefreshViewall,
          binding_tbViewAll, tvNoData);
    }
    // Example: with everything present except rv_view_all, the break at that lookup leaves id
    // equal to R.id.rv_view_all, and the message names it in package:id/rv_view_all form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
