/*
 * Binds fragment_download_book_mark, rooted at a RelativeLayout, to a RecyclerView, two Mont text
 * views and a nested ProgressLayoutBinding for the view with id progressbar. inflate creates the
 * tree and calls bind, which resolves the children in order. bind wraps the progressbar view with
 * ProgressLayoutBinding.bind and builds the binding only when every id is present. The first
 * missing id is reported by name in a NullPointerException.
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

public final class FragmentDownloadBookMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding for the progressbar view rather than the view itself, so that view's own children
   * are reached through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progressbar;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final MontTextView tvAddBookmark;

  @NonNull
  public final MontTextViewSemiBold tvNoData;

  private FragmentDownloadBookMarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressLayoutBinding progressbar, @NonNull RecyclerView rvBookmarks,
      @NonNull MontTextView tvAddBookmark, @NonNull MontTextViewSemiBold tvNoData) {
    this.rootView = rootView;
    this.progressbar = progressbar;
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
  public static FragmentDownloadBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when parent is given. addView below does that only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_download_book_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBookMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order progressbar, rv_bookmarks, tv_add_bookmark, tv_no_data; when several
    // are absent, the exception names the earliest in that list.
    missingId: {
      id = R.id.progressbar;
      View progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }
      // Called as soon as progressbar is found, before the other three ids are checked.
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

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

      // Requires the layout root to be a RelativeLayout, or a ClassCastException is thrown.
      return new FragmentDownloadBookMarkBinding((RelativeLayout) rootView, binding_progressbar,
          rvBookmarks, tvAddBookmark, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
