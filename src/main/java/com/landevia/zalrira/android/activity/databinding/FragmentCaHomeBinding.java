/*
 * Holds typed references to the views of the fragment_ca_home layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each of twelve child views by id, and only when all are found calls the
 * private constructor to store them in final fields. A single missing id ends the lookup and
 * raises an exception naming that id, so a binding object never holds a null view. Instances keep
 * no other state, and every field is fixed after construction.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class FragmentCaHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and handed out through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCaOtions;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivFilterCa;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llFilterTop;

  @NonNull
  public final LinearLayout llShareCa;

  @NonNull
  public final RelativeLayout rlCaOptions;

  @NonNull
  public final TabLayout tablayoutCa;

  @NonNull
  public final LinearLayout topadcontainerSticky;

  @NonNull
  public final MontTextViewSemiBold tvFilterCa;

  @NonNull
  public final MontTextViewSemiBold tvGototopCa;

  @NonNull
  public final ViewPager viewpagerCa;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every argument for null.
   */
  private FragmentCaHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCaOtions,
      @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivFilterCa,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llFilterTop,
      @NonNull LinearLayout llShareCa, @NonNull RelativeLayout rlCaOptions,
      @NonNull TabLayout tablayoutCa, @NonNull LinearLayout topadcontainerSticky,
      @NonNull MontTextViewSemiBold tvFilterCa, @NonNull MontTextViewSemiBold tvGototopCa,
      @NonNull ViewPager viewpagerCa) {
    this.rootView = rootView;
    this.cvCaOtions = cvCaOtions;
    this.ivBookmark = ivBookmark;
    this.ivFilterCa = ivFilterCa;
    this.ivShare = ivShare;
    this.llFilterTop = llFilterTop;
    this.llShareCa = llShareCa;
    this.rlCaOptions = rlCaOptions;
    this.tablayoutCa = tablayoutCa;
    this.topadcontainerSticky = topadcontainerSticky;
    this.tvFilterCa = tvFilterCa;
    this.tvGototopCa = tvGototopCa;
    this.viewpagerCa = viewpagerCa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the inflated tree is not attached anywhere and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout parameters. Attaching is done by hand below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ca_home, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null the break leaves the
    // block with id still naming the missing view. Lookups run in declaration order, so only the
    // first missing view is reported. For example, if cv_ca_otions is found but iv_bookmark is
    // not, the sequence stops there and the message names iv_bookmark even if later views are
    // missing too.
    missingId: {
      id = R.id.cv_ca_otions;
      CardView cvCaOtions = rootView.findViewById(id);
      if (cvCaOtions == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = rootView.findViewById(id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_filter_ca;
      AppCompatImageView ivFilterCa = rootView.findViewById(id);
      if (ivFilterCa == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_filter_top;
      LinearLayout llFilterTop = rootView.findViewById(id);
      if (llFilterTop == null) {
        break missingId;
      }

      id = R.id.ll_share_ca;
      LinearLayout llShareCa = rootView.findViewById(id);
      if (llShareCa == null) {
        break missingId;
      }

      id = R.id.rl_ca_options;
      RelativeLayout rlCaOptions = rootView.findViewById(id);
      if (rlCaOptions == null) {
        break missingId;
      }

      id = R.id.tablayout_ca;
      TabLayout tablayoutCa = rootView.findViewById(id);
      if (tablayoutCa == null) {
        break missingId;
      }

      id = R.id.topadcontainer_sticky;
      LinearLayout topadcontainerSticky = rootView.findViewById(id);
      if (topadcontainerSticky == null) {
        break missingId;
      }

      id = R.id.tv_filter_ca;
      MontTextViewSemiBold tvFilterCa = rootView.findViewById(id);
      if (tvFilterCa == null) {
        break missingId;
      }

      id = R.id.tv_gototop_ca;
      MontTextViewSemiBold tvGototopCa = rootView.findViewById(id);
      if (tvGototopCa == null) {
        break missingId;
      }

      id = R.id.viewpager_ca;
      ViewPager viewpagerCa = rootView.findViewById(id);
      if (viewpagerCa == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; given any other kind of
      // view, bind throws ClassCastException here after all lookups have succeeded.
      return new FragmentCaHomeBinding((RelativeLayout) rootView, cvCaOtions, ivBookmark,
          ivFilterCa, ivShare, llFilterTop, llShareCa, rlCaOptions, tablayoutCa,
          topadcontainerSticky, tvFilterCa, tvGototopCa, viewpagerCa);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
