/*
 * Binds the profile layout: a RelativeLayout root with two LinearLayout containers, a RecyclerView
 * and two custom text views. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the five children by id in a fixed order and throws a NullPointerException naming
 * the first missing one. Otherwise every field refers into the one inflated tree.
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
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class MyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final MontTextView contactUs;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final RecyclerView rvQuizResultList;

  @NonNull
  public final MontTextViewSemiBold tvWelcome;

  /**
   * Private, so a MyProfileBinding exists only once bind has found all five children.
   */
  private MyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull MontTextView contactUs,
      @NonNull LinearLayout layoutContact, @NonNull RecyclerView rvQuizResultList,
      @NonNull MontTextViewSemiBold tvWelcome) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.contactUs = contactUs;
    this.layoutContact = layoutContact;
    this.rvQuizResultList = rvQuizResultList;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; a true attachToParent then calls
    // addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field-name order: bottomadscontainer, contactUs, layout_contact,
    // rvQuizResultList, tvWelcome, and the first null among them is reported.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.contactUs;
      // contactUs and tvWelcome use different custom text classes, so swapping their views in the
      // layout would fail the implicit cast with ClassCastException.
      MontTextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      LinearLayout layoutContact = rootView.findViewById(id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.rvQuizResultList;
      RecyclerView rvQuizResultList = rootView.findViewById(id);
      if (rvQuizResultList == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MontTextViewSemiBold tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new MyProfileBinding((RelativeLayout) rootView, bottomadscontainer, contactUs,
          layoutContact, rvQuizResultList, tvWelcome);
    }
    // id still holds the value assigned just before the failed lookup, for example the
    // layout_contact id when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
