/*
 * Binds the item_mgidad_listing layout, a CardView root holding one WebView. The inflate overloads
 * inflate the layout and hand its root to bind, which resolves the WebView by id and either
 * returns the binding or throws, naming the missing id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemMgidadListingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final WebView adMgidList;

  private ItemMgidadListingBinding(@NonNull CardView rootView, @NonNull WebView adMgidList) {
    this.rootView = rootView;
    this.adMgidList = adMgidList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMgidadListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMgidadListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_mgidad_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMgidadListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_mgid_list;
      WebView adMgidList = rootView.findViewById(id);
      if (adMgidList == null) {
        break missingId;
      }

      // The root must be a CardView, both for this cast and for getRoot's declared type.
      return new ItemMgidadListingBinding((CardView) rootView, adMgidList);
    }
    // Only the WebView lookup can lead here, so the message always names ad_mgid_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
