/*
 * Holds typed references to the views of the user-profile screen layout,
 * R.layout.activity_user_profile, so callers use fields instead of repeated lookups. inflate
 * builds the view tree, optionally adds it to a parent, and hands the root to bind; bind can also
 * be called on a tree inflated elsewhere. bind looks up each ID under the root in a fixed order
 * and wraps the two sub-layout views in their own binding objects. It builds the instance only
 * when every lookup succeeds, so a returned binding never has a null field. The first absent view
 * ends the process with a NullPointerException that names that ID.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

/**
 * Implements the ViewBinding interface, whose one method is getRoot; the class is final and its
 * constructor private, so instances come only from inflate or bind.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * The layout's outermost view, typed as RelativeLayout because bind casts the view it receives
   * to that class; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookmark;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView dummy;

  @NonNull
  public final ImageView ivFacebookSettings;

  @NonNull
  public final ImageView ivInstagramSettings;

  @NonNull
  public final ImageView ivTwitterSettings;

  @NonNull
  public final ImageView ivUserProfile;

  @NonNull
  public final ImageView ivYoutubeSettings;

  @NonNull
  public final LinearLayout logoutsetting;

  @NonNull
  public final TextView manageNotification;

  @NonNull
  public final LinearLayout profilesettings;

  /**
   * Holds the result of ProgressLayoutBinding.bind applied to the view found by R.id.progressbar,
   * not that view itself, so callers reach that sub-layout through this nested binding.
   */
  @NonNull
  public final ProgressLayoutBinding progressbar;

  @NonNull
  public final ImageView progressbarlv;

  @NonNull
  public final LinearLayout rlAdsfree;

  @NonNull
  public final LinearLayout rlAppLang;

  @NonNull
  public final LinearLayout rlBookmark;

  /**
   * Typed as RelativeLayout while the other rl-prefixed rows are LinearLayout; the lookup in bind
   * must match, so changing the layout's view class for rl_cache means changing this field and its
   * constructor parameter as well.
   */
  @NonNull
  public final RelativeLayout rlCache;

  @NonNull
  public final LinearLayout rlDownload;

  @NonNull
  public final LinearLayout rlExamprep;

  @NonNull
  public final LinearLayout rlFont;

  @NonNull
  public final LinearLayout rlMgNotification;

  @NonNull
  public final LinearLayout rlNightMode;

  @NonNull
  public final LinearLayout rlSound;

  @NonNull
  public final Spinner spnFontsize;

  @NonNull
  public final Spinner spnLanguage;

  @NonNull
  public final SwitchCompat switchNightMode;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final TextView tvAboutus;

  @NonNull
  public final TextView tvAdFree;

  @NonNull
  public final TextView tvAppSettings;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCookiePolicy;

  @NonNull
  public final TextView tvDisclaimer;

  /**
   * Declared as AppCompatTextView, so the layout's view at tv_email_profile must be that class or
   * a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvEmailProfile;

  @NonNull
  public final TextView tvEndDateProfile;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvGeneralOptions;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvManageExam;

  @NonNull
  public final TextView tvNightmode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvStartdateProfile;

  @NonNull
  public final TextView tvSubscrptionTypeProfile;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final TextView tvUserProfile;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final LinearLayout updateProfile;

  /**
   * Nested binding built with QuizHeaderBinding.bind from the view with R.id.userprofile_header;
   * layout IDs in snake_case map to camelCase fields, e.g. userprofile_header to userprofileHeader
   * and iv_user_profile to ivUserProfile.
   */
  @NonNull
  public final QuizHeaderBinding userprofileHeader;

  /**
   * Only stores references; all checking happens in bind, which passes its arguments in
   * field-declaration order. Adding a view means adding a field, a parameter here, an assignment,
   * a lookup in bind and an argument in bind's constructor call, all in matching positions.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookmark,
      @NonNull TextView download, @NonNull ImageView dummy, @NonNull ImageView ivFacebookSettings,
      @NonNull ImageView ivInstagramSettings, @NonNull ImageView ivTwitterSettings,
      @NonNull ImageView ivUserProfile, @NonNull ImageView ivYoutubeSettings,
      @NonNull LinearLayout logoutsetting, @NonNull TextView manageNotification,
      @NonNull LinearLayout profilesettings, @NonNull ProgressLayoutBinding progressbar,
      @NonNull ImageView progressbarlv, @NonNull LinearLayout rlAdsfree,
      @NonNull LinearLayout rlAppLang, @NonNull LinearLayout rlBookmark,
      @NonNull RelativeLayout rlCache, @NonNull LinearLayout rlDownload,
      @NonNull LinearLayout rlExamprep, @NonNull LinearLayout rlFont,
      @NonNull LinearLayout rlMgNotification, @NonNull LinearLayout rlNightMode,
      @NonNull LinearLayout rlSound, @NonNull Spinner spnFontsize, @NonNull Spinner spnLanguage,
      @NonNull SwitchCompat switchNightMode, @NonNull SwitchCompat switchNotification,
      @NonNull SwitchCompat switchSound, @NonNull TextView tvAboutus, @NonNull TextView tvAdFree,
      @NonNull TextView tvAppSettings, @NonNull TextView tvCache, @NonNull TextView tvContactUs,
      @NonNull TextView tvCookiePolicy, @NonNull TextView tvDisclaimer,
      @NonNull AppCompatTextView tvEmailProfile, @NonNull TextView tvEndDateProfile,
      @NonNull TextView tvFontSize, @NonNull TextView tvGeneralOptions, @NonNull TextView tvLogout,
      @NonNull TextView tvManageExam, @NonNull TextView tvNightmode, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRate, @NonNull TextView tvShare, @NonNull TextView tvSound,
      @NonNull TextView tvStartdateProfile, @NonNull TextView tvSubscrptionTypeProfile,
      @NonNull AppCompatTextView tvUserName, @NonNull TextView tvUserProfile,
      @NonNull TextView tvVersionNumber, @NonNull LinearLayout updateProfile,
      @NonNull QuizHeaderBinding userprofileHeader) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.download = download;
    this.dummy = dummy;
    this.ivFacebookSettings = ivFacebookSettings;
    this.ivInstagramSettings = ivInstagramSettings;
    this.ivTwitterSettings = ivTwitterSettings;
    this.ivUserProfile = ivUserProfile;
    this.ivYoutubeSettings = ivYoutubeSettings;
    this.logoutsetting = logoutsetting;
    this.manageNotification = manageNotification;
    this.profilesettings = profilesettings;
    this.progressbar = progressbar;
    this.progressbarlv = progressbarlv;
    this.rlAdsfree = rlAdsfree;
    this.rlAppLang = rlAppLang;
    this.rlBookmark = rlBookmark;
    this.rlCache = rlCache;
    this.rlDownload = rlDownload;
    this.rlExamprep = rlExamprep;
    this.rlFont = rlFont;
    this.rlMgNotification = rlMgNotification;
    this.rlNightMode = rlNightMode;
    this.rlSound = rlSound;
    this.spnFontsize = spnFontsize;
    this.spnLanguage = spnLanguage;
    this.switchNightMode = switchNightMode;
    this.switchNotification = switchNotification;
    this.switchSound = switchSound;
    this.tvAboutus = tvAboutus;
    this.tvAdFree = tvAdFree;
    this.tvAppSettings = tvAppSettings;
    this.tvCache = tvCache;
    this.tvContactUs = tvContactUs;
    this.tvCookiePolicy = tvCookiePolicy;
    this.tvDisclaimer = tvDisclaimer;
    this.tvEmailProfile = tvEmailProfile;
    this.tvEndDateProfile = tvEndDateProfile;
    this.tvFontSize = tvFontSize;
    this.tvGeneralOptions = tvGeneralOptions;
    this.tvLogout = tvLogout;
    this.tvManageExam = tvManageExam;
    this.tvNightmode = tvNightmode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
    this.tvSound = tvSound;
    this.tvStartdateProfile = tvStartdateProfile;
    this.tvSubscrptionTypeProfile = tvSubscrptionTypeProfile;
    this.tvUserName = tvUserName;
    this.tvUserProfile = tvUserProfile;
    this.tvVersionNumber = tvVersionNumber;
    this.updateProfile = updateProfile;
    this.userprofileHeader = userprofileHeader;
  }

  /**
   * Returns the same RelativeLayout that bind received, for example for an activity to pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree stays detached and the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. Passing parent
    // still lets the inflater build layout parameters suited to that parent. Keeping attachToRoot
    // false makes inflate return the inflated root rather than the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is absent the exception is thrown with the tree
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and that contains every listed ID.
   * findViewById checks the view it is called on as well as its descendants, so the root itself
   * can match. If an ID occurs more than once, findViewById returns the first match it reaches and
   * only that view is bound.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Lookups run in field-declaration order. For example, if bookmark is present but download
      // is absent, id holds R.id.download when the break fires and the error names download, even
      // if later views are also absent.
      id = R.id.bookmark;
      // findViewById infers its return type from the variable, so a view of an incompatible class
      // at this ID throws ClassCastException here instead of the missing-view error.
      TextView bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.dummy;
      ImageView dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.ivFacebookSettings;
      ImageView ivFacebookSettings = rootView.findViewById(id);
      if (ivFacebookSettings == null) {
        break missingId;
      }

      id = R.id.ivInstagramSettings;
      ImageView ivInstagramSettings = rootView.findViewById(id);
      if (ivInstagramSettings == null) {
        break missingId;
      }

      id = R.id.ivTwitterSettings;
      ImageView ivTwitterSettings = rootView.findViewById(id);
      if (ivTwitterSettings == null) {
        break missingId;
      }

      id = R.id.iv_user_profile;
      ImageView ivUserProfile = rootView.findViewById(id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.ivYoutubeSettings;
      ImageView ivYoutubeSettings = rootView.findViewById(id);
      if (ivYoutubeSettings == null) {
        break missingId;
      }

      id = R.id.logoutsetting;
      LinearLayout logoutsetting = rootView.findViewById(id);
      if (logoutsetting == null) {
        break missingId;
      }

      id = R.id.manage_notification;
      TextView manageNotification = rootView.findViewById(id);
      if (manageNotification == null) {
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
      // The wrap happens only after the null check, so ProgressLayoutBinding.bind never receives
      // null; nothing here catches an exception from it, and such an exception would leave this
      // method before the later IDs are checked.
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

      id = R.id.progressbarlv;
      ImageView progressbarlv = rootView.findViewById(id);
      if (progressbarlv == null) {
        break missingId;
      }

      id = R.id.rl_adsfree;
      LinearLayout rlAdsfree = rootView.findViewById(id);
      if (rlAdsfree == null) {
        break missingId;
      }

      id = R.id.rl_app_lang;
      LinearLayout rlAppLang = rootView.findViewById(id);
      if (rlAppLang == null) {
        break missingId;
      }

      id = R.id.rl_bookmark;
      LinearLayout rlBookmark = rootView.findViewById(id);
      if (rlBookmark == null) {
        break missingId;
      }

      id = R.id.rl_cache;
      RelativeLayout rlCache = rootView.findViewById(id);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.rl_download;
      LinearLayout rlDownload = rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_examprep;
      LinearLayout rlExamprep = rootView.findViewById(id);
      if (rlExamprep == null) {
        break missingId;
      }

      id = R.id.rl_font;
      LinearLayout rlFont = rootView.findViewById(id);
      if (rlFont == null) {
        break missingId;
      }

      id = R.id.rl_mgNotification;
      LinearLayout rlMgNotification = rootView.findViewById(id);
      if (rlMgNotification == null) {
        break missingId;
      }

      id = R.id.rl_night_mode;
      LinearLayout rlNightMode = rootView.findViewById(id);
      if (rlNightMode == null) {
        break missingId;
      }

      id = R.id.rl_sound;
      LinearLayout rlSound = rootView.findViewById(id);
      if (rlSound == null) {
        break missingId;
      }

      id = R.id.spn_fontsize;
      Spinner spnFontsize = rootView.findViewById(id);
      if (spnFontsize == null) {
        break missingId;
      }

      id = R.id.spn_language;
      Spinner spnLanguage = rootView.findViewById(id);
      if (spnLanguage == null) {
        break missingId;
      }

      // The three switches must be SwitchCompat or a subclass in the layout, because the typed
      // assignment is the only class check these lookups make.
      id = R.id.switch_night_mode;
      SwitchCompat switchNightMode = rootView.findViewById(id);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = rootView.findViewById(id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = rootView.findViewById(id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.tv_aboutus;
      TextView tvAboutus = rootView.findViewById(id);
      if (tvAboutus == null) {
        break missingId;
      }

      id = R.id.tv_ad_free;
      TextView tvAdFree = rootView.findViewById(id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tv_app_settings;
      TextView tvAppSettings = rootView.findViewById(id);
      if (tvAppSettings == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = rootView.findViewById(id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_cookie_policy;
      TextView tvCookiePolicy = rootView.findViewById(id);
      if (tvCookiePolicy == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = rootView.findViewById(id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_email_profile;
      AppCompatTextView tvEmailProfile = rootView.findViewById(id);
      if (tvEmailProfile == null) {
        break missingId;
      }

      id = R.id.tv_end_date_profile;
      TextView tvEndDateProfile = rootView.findViewById(id);
      if (tvEndDateProfile == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = rootView.findViewById(id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_general_options;
      TextView tvGeneralOptions = rootView.findViewById(id);
      if (tvGeneralOptions == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_manage_exam;
      TextView tvManageExam = rootView.findViewById(id);
      if (tvManageExam == null) {
        break missingId;
      }

      id = R.id.tv_nightmode;
      TextView tvNightmode = rootView.findViewById(id);
      if (tvNightmode == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = rootView.findViewById(id);
      if (tvSound == null) {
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

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_profile;
      TextView tvUserProfile = rootView.findViewById(id);
      if (tvUserProfile == null) {
        break missingId;
      }

      // IDs are matched exactly as declared, including mixed case such as tv_VersionNumber, which
      // maps to the field tvVersionNumber.
      id = R.id.tv_VersionNumber;
      TextView tvVersionNumber = rootView.findViewById(id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      id = R.id.update_profile;
      LinearLayout updateProfile = rootView.findViewById(id);
      if (updateProfile == null) {
        break missingId;
      }

      id = R.id.userprofile_header;
      View userprofileHeader = rootView.findViewById(id);
      if (userprofileHeader == null) {
        break missingId;
      }
      // The header is the last lookup, so its binding is built only after every other view has
      // been found.
      QuizHeaderBinding binding_userprofileHeader = QuizHeaderBinding.bind(userprofileHeader);

      // Reached only after every lookup above has succeeded. The cast to RelativeLayout is the one
      // check not made by ID: a root of another class throws ClassCastException here, even though
      // all views were found.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, bookmark, download, dummy,
          ivFacebookSettings, ivInstagramSettings, ivTwitterSettings, ivUserProfile,
          ivYoutubeSettings, logoutsetting, manageNotification, profilesettings, binding_progressbar,
          progressbarlv, rlAdsfree, rlAppLang, rlBookmark, rlCache, rlDownload, rlExamprep, rlFont,
          rlMgNotification, rlNightMode, rlSound, spnFontsize, spnLanguage, switchNightMode,
          switchNotification, switchSound, tvAboutus, tvAdFree, tvAppSettings, tvCache, tvContactUs,
          tvCookiePolicy, tvDisclaimer, tvEmailProfile, tvEndDateProfile, tvFontSize,
          tvGeneralOptions, tvLogout, tvManageExam, tvNightmode, tvPrivacyPolicy, tvRate, tvShare,
          tvSound, tvStartdateProfile, tvSubscrptionTypeProfile, tvUserName, tvUserProfile,
          tvVersionNumber, updateProfile, binding_userprofileHeader);
    }
    // Reached only through a break, so id is the first absent view's ID; getResourceName gives it
    // in package:type/entry form, e.g. a name ending in id/download.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind, so a mismatched
    // layout fails at bind time rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
