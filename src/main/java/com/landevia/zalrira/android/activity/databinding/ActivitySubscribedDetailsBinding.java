/*
 * Binds the subscription-details layout (R.layout.activity_subscribed_details) to typed fields, so
 * callers reach its views without repeating findViewById. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required view by id, wraps the two included
 * layouts in their own binding objects, and only then builds the instance with all fields final. A
 * missing view ends binding with a NullPointerException that names the resource, so no half-filled
 * binding is ever returned. The root must be a RelativeLayout, because bind casts it and getRoot
 * returns it as one.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ActivitySubscribedDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It has no public field of its own and is reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FrameLayout1;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout llBottomSubscription;

  @NonNull
  public final LinearLayout profilesettings;

  /**
   * Holds the binding of the included progress layout rather than the raw view found under
   * R.id.progressbar, so that layout's children are reached through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progressbar;

  @NonNull
  public final TextView tvAccountUpgrade;

  @NonNull
  public final TextView tvEndDateProfile;

  @NonNull
  public final TextView tvStartdateProfile;

  @NonNull
  public final TextView tvSubscrptionTypeProfile;

  @NonNull
  public final TextView tvTellUsManageSubscription;

  /**
   * Like progressbar, this is the binding of an included layout, built from the view found under
   * R.id.userprofile_header.
   */
  @NonNull
  public final QuizHeaderBinding userprofileHeader;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument it passes here.
   */
  private ActivitySubscribedDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout FrameLayout1, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout llBottomSubscription, @NonNull LinearLayout profilesettings,
      @NonNull ProgressLayoutBinding progressbar, @NonNull TextView tvAccountUpgrade,
      @NonNull TextView tvEndDateProfile, @NonNull TextView tvStartdateProfile,
      @NonNull TextView tvSubscrptionTypeProfile, @NonNull TextView tvTellUsManageSubscription,
      @NonNull QuizHeaderBinding userprofileHeader) {
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
    this.cancelButton = cancelButton;
    this.llBottomSubscription = llBottomSubscription;
    this.profilesettings = profilesettings;
    this.progressbar = progressbar;
    this.tvAccountUpgrade = tvAccountUpgrade;
    this.tvEndDateProfile = tvEndDateProfile;
    this.tvStartdateProfile = tvStartdateProfile;
    this.tvSubscrptionTypeProfile = tvSubscrptionTypeProfile;
    this.tvTellUsManageSubscription = tvTellUsManageSubscription;
    this.userprofileHeader = userprofileHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params can be derived from it.
    // Attaching is done below because inflating with attach set to true would return the parent
    // instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_subscribed_details, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribedDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with id still set to the id that failed. For example, if only cancel_button is
    // missing, FrameLayout1 is found, id becomes R.id.cancel_button, and that name is reported.
    // Only the first missing view in this order is reported.
    missingId: {
      id = R.id.FrameLayout1;
      FrameLayout FrameLayout1 = rootView.findViewById(id);
      if (FrameLayout1 == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom_subscription;
      LinearLayout llBottomSubscription = rootView.findViewById(id);
      if (llBottomSubscription == null) {
        break missingId;
      }

      id = R.id.profilesettings;
      LinearLayout profilesettings = rootView.findViewById(id);
      if (profilesettings == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container passes the null check, so its own
      // lookups run before the remaining views here are checked.
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

      id = R.id.tv_account_upgrade;
      TextView tvAccountUpgrade = rootView.findViewById(id);
      if (tvAccountUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_end_date_profile;
      TextView tvEndDateProfile = rootView.findViewById(id);
      if (tvEndDateProfile == null) {
        break missingId;
      }

      id = R.id.tv_startdate_profile;
      TextView tvStartdateProfile = rootView.findViewById(id);
      if (tvStartdateProfile == null) {
        break missingId;
      }

      id = R.id.tv_subscrption_type_profile;
      TextView tvSubscrptionTypeProfile = rootView.findViewById(id);
      if (tvSubscrptionTypeProfile == null) {
        break missingId;
      }

      id = R.id.tv_tell_us_manage_subscription;
      TextView tvTellUsManageSubscription = rootView.findViewById(id);
      if (tvTellUsManageSubscription == null) {
        break missingId;
      }

      id = R.id.userprofile_header;
      View userprofileHeader = rootView.findViewById(id);
      if (userprofileHeader == null) {
        break missingId;
      }
      QuizHeaderBinding binding_userprofileHeader = QuizHeaderBinding.bind(userprofileHeader);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySubscribedDetailsBinding((RelativeLayout) rootView, FrameLayout1,
          cancelButton, llBottomSubscription, profilesettings, binding_progressbar,
          tvAccountUpgrade, tvEndDateProfile, tvStartdateProfile, tvSubscrptionTypeProfile,
          tvTellUsManageSubscription, binding_userprofileHeader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message. The label and this String can share a name because
    // Java keeps statement labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
