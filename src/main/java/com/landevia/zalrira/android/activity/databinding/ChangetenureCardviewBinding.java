/*
 * Binds one changetenure_cardview layout: a LinearLayout root holding price texts, a radio button,
 * a time period label and an inner LinearLayout. bind runs five ID lookups and takes
 * subscriptionLV from the root itself. The first lookup that returns null ends the method with an
 * exception naming that ID. On success the private constructor stores all seven references in
 * final fields, so they stay tied to that one view tree.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ChangetenureCardviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterdiscountprice;

  @NonNull
  public final LinearLayout epaperonly;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton radiobtn;

  @NonNull
  public final LinearLayout subscriptionLV;

  @NonNull
  public final TextView timeperiod;

  private ChangetenureCardviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterdiscountprice, @NonNull LinearLayout epaperonly,
      @NonNull TextView price, @NonNull RadioButton radiobtn,
      @NonNull LinearLayout subscriptionLV, @NonNull TextView timeperiod) {
    this.rootView = rootView;
    this.afterdiscountprice = afterdiscountprice;
    this.epaperonly = epaperonly;
    this.price = price;
    this.radiobtn = radiobtn;
    this.subscriptionLV = subscriptionLV;
    this.timeperiod = timeperiod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangetenureCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the card is inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangetenureCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, never by this call, so root is the
    // card layout's own top view.
    View root = inflater.inflate(R.layout.changetenure_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangetenureCardviewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.afterdiscountprice;
      TextView afterdiscountprice = rootView.findViewById(id);
      if (afterdiscountprice == null) {
        break missingId;
      }

      id = R.id.epaperonly;
      LinearLayout epaperonly = rootView.findViewById(id);
      if (epaperonly == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radiobtn;
      RadioButton radiobtn = rootView.findViewById(id);
      if (radiobtn == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by a lookup. It sits between radiobtn and
      // timeperiod, so id still holds radiobtn here, but id is reassigned before the next break.
      LinearLayout subscriptionLV = (LinearLayout) rootView;

      id = R.id.timeperiod;
      TextView timeperiod = rootView.findViewById(id);
      if (timeperiod == null) {
        break missingId;
      }

      return new ChangetenureCardviewBinding((LinearLayout) rootView, afterdiscountprice,
          epaperonly, price, radiobtn, subscriptionLV, timeperiod);
    }
    // For example, if radiobtn and timeperiod are both missing, the break after radiobtn fires
    // first and only radiobtn is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
