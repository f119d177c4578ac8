/*
 * Binds the fragment_ca_list layout, whose root is a LinearLayout, to its RecyclerView and
 * SwipeRefreshLayout children. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up both children by id and builds the binding only when both exist; otherwise
 * it throws with the missing id's resource name.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class FragmentCaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCaListItem;

  @NonNull
  public final SwipeRefreshLayout srlRefreshCaList;

  private FragmentCaListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCaListItem, @NonNull SwipeRefreshLayout srlRefreshCaList) {
    this.rootView = rootView;
    this.rvCaListItem = rvCaListItem;
    this.srlRefreshCaList = srlRefreshCaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind receives the inflated root itself;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ca_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rv_ca_list_item is checked before srl_refresh_ca_list, so if both are absent the exception
    // names rv_ca_list_item.
    missingId: {
      id = R.id.rv_ca_list_item;
      RecyclerView rvCaListItem = rootView.findViewById(id);
      if (rvCaListItem == null) {
        break missingId;
      }

      id = R.id.srl_refresh_ca_list;
      SwipeRefreshLayout srlRefreshCaList = rootView.findViewById(id);
      if (srlRefreshCaList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new FragmentCaListBinding((LinearLayout) rootView, rvCaListItem, srlRefreshCaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
