/*
 * Binds the fragment_ebook_list layout, rooted at a FrameLayout, to its single child RecyclerView
 * with id ebook_recycler_view. inflate builds the tree and passes its root to bind. bind returns a
 * binding when that child is found and otherwise throws a NullPointerException naming the missing
 * id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class FragmentEbookListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView ebookRecyclerView;

  private FragmentEbookListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ebookRecyclerView) {
    this.rootView = rootView;
    this.ebookRecyclerView = ebookRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ebook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ebook_recycler_view;
      RecyclerView ebookRecyclerView = rootView.findViewById(id);
      if (ebookRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or a ClassCastException is
      // thrown.
      return new FragmentEbookListBinding((FrameLayout) rootView, ebookRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
