/*
 * Binds fragment_download_epaper, rooted at a RelativeLayout, to a RecyclerView and two Mont text
 * views. Their ids, rv_bookmarks, tv_add_bookmark and tv_no_data, are the same ones
 * FragmentDownloadBookMarkBinding looks up, minus its progressbar. inflate creates the tree and
 * hands its root to bind, which looks up the three children in order. If one is missing it throws,
 * naming the first id not found; otherwise it builds the binding.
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

public final class FragmentDownloadEpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final MontTextView tvAddBookmark;

  @NonNull
  public final MontTextViewSemiBold tvNoData;

  private FragmentDownloadEpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvBookmarks, @NonNull MontTextView tvAddBookmark,
      @NonNull MontTextViewSemiBold tvNoData) {
    this.rootView = rootView;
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
  public static FragmentDownloadEpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadEpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only in the addView below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_download_epaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadEpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. For instance, a layout lacking tv_add_bookmark stops there
    // with id naming tv_add_bookmark, and tv_no_data is never checked.
    missingId: {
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

      // Throws ClassCastException if the root element is not a RelativeLayout.
      return new FragmentDownloadEpaperBinding((RelativeLayout) rootView, rvBookmarks,
          tvAddBookmark, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
