/*
 * Binds the webstory_layout layout: a RelativeLayout root with a LinearLayout and a RecyclerView
 * exposed as final fields. inflate builds the tree unattached, adds it to a parent on request, and
 * hands it to bind. bind requires both children and reports the first one missing by resource
 * name.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class WebstoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final RecyclerView ebookRecyclerView;

  private WebstoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull RecyclerView ebookRecyclerView) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.ebookRecyclerView = ebookRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebstoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root keeps default layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebstoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root that bind casts. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.webstory_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebstoryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // bottomadscontainer is checked first, so if both children are missing only it is named.
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.ebook_recycler_view;
      RecyclerView ebookRecyclerView = rootView.findViewById(id);
      if (ebookRecyclerView == null) {
        break missingId;
      }

      // Both children were found; a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new WebstoryLayoutBinding((RelativeLayout) rootView, bottomadscontainer,
          ebookRecyclerView);
    }
    // For example, with bottomadscontainer present and no ebook_recycler_view, id holds
    // R.id.ebook_recycler_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
