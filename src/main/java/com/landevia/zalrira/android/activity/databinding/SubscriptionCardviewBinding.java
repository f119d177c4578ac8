/*
 * Binds subscription_cardview, exposing a LinearLayout root and nine views: text labels, a radio
 * button and three LinearLayout groups. inflate creates the tree and passes it to bind, which
 * looks up eight children by id in field order and stops at the first one that is absent.
 * subscriptionLV is not looked up: it is the root itself, so getRoot and subscriptionLV return the
 * same object.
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

public final class SubscriptionCardviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterdiscountprice;

  @NonNull
  public final TextView changetenure;

  @NonNull
  public final LinearLayout editiosLV;

  @NonNull
  public final LinearLayout epaperonly;

  @NonNull
  public final TextView packegename;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton radiobtn;

  /**
   * Holds the root view, the same reference as rootView, assigned in bind without an id lookup.
   */
  @NonNull
  public final LinearLayout subscriptionLV;

  @NonNull
  public final TextView timeperiod;

  private SubscriptionCardviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterdiscountprice, @NonNull TextView changetenure,
      @NonNull LinearLayout editiosLV, @NonNull LinearLayout epaperonly,
      @NonNull TextView packegename, @NonNull TextView price, @NonNull RadioButton radiobtn,
      @NonNull LinearLayout subscriptionLV, @NonNull TextView timeperiod) {
    this.rootView = rootView;
    this.afterdiscountprice = afterdiscountprice;
    this.changetenure = changetenure;
    this.editiosLV = editiosLV;
    this.epaperonly = epaperonly;
    this.packegename = packegename;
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
  public static SubscriptionCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so inflate returns the card's own root, which bind expects.
   * parent receives the view only when attachToParent is true and must be non-null in that case.
   */
  @NonNull
  public static SubscriptionCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCardviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup. If price is the first lookup to return null, the block
    // ends with id equal to R.id.price, and radiobtn and timeperiod are never searched.
    missingId: {
      id = R.id.afterdiscountprice;
      TextView afterdiscountprice = rootView.findViewById(id);
      if (afterdiscountprice == null) {
        break missingId;
      }

      id = R.id.changetenure;
      TextView changetenure = rootView.findViewById(id);
      if (changetenure == null) {
        break missingId;
      }

      id = R.id.editiosLV;
      LinearLayout editiosLV = rootView.findViewById(id);
      if (editiosLV == null) {
        break missingId;
      }

      id = R.id.epaperonly;
      LinearLayout epaperonly = rootView.findViewById(id);
      if (epaperonly == null) {
        break missingId;
      }

      id = R.id.packegename;
      TextView packegename = rootView.findViewById(id);
      if (packegename == null) {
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

      // Reuses the root instead of searching, so no null check is needed. A root that is not a
      // LinearLayout throws ClassCastException here, before timeperiod is searched.
      LinearLayout subscriptionLV = (LinearLayout) rootView;

      id = R.id.timeperiod;
      TextView timeperiod = rootView.findViewById(id);
      if (timeperiod == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, giving the same object already stored in
      // subscriptionLV.
      return new SubscriptionCardviewBinding((LinearLayout) rootView, afterdiscountprice,
          changetenure, editiosLV, epaperonly, packegename, price, radiobtn, subscriptionLV,
          timeperiod);
    }
    // Reached only through a break, so id names the missing view. getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
