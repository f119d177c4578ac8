/*
 * Binds a bookmark list layout with a RelativeLayout root to final fields for a RecyclerView, two
 * text views and an included progress layout wrapped in its own binding. inflate delegates to
 * bind, which checks four ids in order and constructs the holder only when all are present.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class FragmentBookMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included progress layout, built from the view found under
   * R.id.progresslayout.
   */
  @NonNull
  public final ProgressLayoutBinding progresslayout;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final MontTextView tvAddBookmark;

  @NonNull
  public final MontTextViewSemiBold tvNoData;

  private FragmentBookMarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressLayoutBinding progresslayout, @NonNull RecyclerView rvBookmarks,
      @NonNull MontTextView tvAddBookmark, @NonNull MontTextViewSemiBold tvNoData) {
    this.rootView = rootView;
    this.progresslayout = progresslayout;
    this.rvBookmarks = rvBookmarks;
    this.tvAddBookmark = tvAddBookmark;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root; attaching, when requested, is
    // done below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookMarkBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progresslayout;
      View progresslayout = rootView.findViewById(id);
      if (progresslayout == null) {
        break missingId;
      }
      // Created as soon as the include is found, before rv_bookmarks and the two text views are
      // checked.
      ProgressLayoutBinding binding_progresslayout = ProgressLayoutBinding.bind(progresslayout);

      id = R.id.rv_bookmarks;
      RecyclerView rvBookmarks = rootView.findViewById(id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.tv_add_bookmark;
      MontTextView tvAddBookmark = rootView.findViewById(id);
      if (tvAddBookmark == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      MontTextViewSemiBold tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups pass.
      return new FragmentBookMarkBinding((RelativeLayout) rootView, binding_progresslayout,
          rvBookmarks, tvAddBookmark, tvNoData);
    }
    // Reports the first unmatched id by resource name; with progresslayout absent the message
    // names it even if later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
