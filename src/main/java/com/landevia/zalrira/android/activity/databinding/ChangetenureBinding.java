/*
 * Binds the changetenure layout: a RelativeLayout child, a close image and a RecyclerView under a
 * RelativeLayout root. Both inflate overloads inflate the layout detached, add it to a parent if
 * asked, and hand the root to bind. bind looks up the three IDs in order and throws, naming the
 * first one that is absent.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ChangetenureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout changetenuewcontinueLV;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView tenurelist;

  private ChangetenureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout changetenuewcontinueLV, @NonNull ImageView close,
      @NonNull RecyclerView tenurelist) {
    this.rootView = rootView;
    this.changetenuewcontinueLV = changetenuewcontinueLV;
    this.close = close;
    this.tenurelist = tenurelist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangetenureBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree unattached; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangetenureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.changetenure, parent, false);
    // Passing true with a null parent throws at addView, because this branch is the only place
    // parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangetenureBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups search the whole subtree of rootView by ID, so the views need not be direct
    // children.
    missingId: {
      id = R.id.changetenuewcontinueLV;
      RelativeLayout changetenuewcontinueLV = rootView.findViewById(id);
      if (changetenuewcontinueLV == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tenurelist;
      RecyclerView tenurelist = rootView.findViewById(id);
      if (tenurelist == null) {
        break missingId;
      }

      return new ChangetenureBinding((RelativeLayout) rootView, changetenuewcontinueLV, close,
          tenurelist);
    }
    // If only tenurelist is missing, the first two lookups succeed and the message names
    // tenurelist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
