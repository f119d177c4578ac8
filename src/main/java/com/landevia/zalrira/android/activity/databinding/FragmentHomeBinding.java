/*
 * Binds the fragment_home layout to a RelativeLayout root plus a RecyclerView and a
 * SwipeRefreshLayout found by id. inflate creates the tree and passes it to bind. bind stores the
 * root twice, as rootView and as layout1, and throws a NullPointerException naming the first child
 * it cannot find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final SwipeRefreshLayout srlRefreshHome;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout1,
      @NonNull RecyclerView rvHome, @NonNull SwipeRefreshLayout srlRefreshHome) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.rvHome = rvHome;
    this.srlRefreshHome = srlRefreshHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so nothing is attached and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself fills the layout1 field, with no lookup. This cast runs before any search,
      // so a root that is not a RelativeLayout fails here with ClassCastException, not with the
      // missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // If rv_home is absent, id keeps this value at the break, and srl_refresh_home is never
      // checked.
      id = R.id.rv_home;
      RecyclerView rvHome = rootView.findViewById(id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.srl_refresh_home;
      SwipeRefreshLayout srlRefreshHome = rootView.findViewById(id);
      if (srlRefreshHome == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, rootLayout, rvHome, srlRefreshHome);
    }
    // Reached only by a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
