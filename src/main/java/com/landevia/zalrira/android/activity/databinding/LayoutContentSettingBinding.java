/*
 * Holds typed references to the views of one settings screen layout, so callers reach its rows,
 * switches, spinners and text entries without repeated lookups. An instance is created either by
 * one of the two inflate methods or by calling bind directly. Inflate builds the view tree from
 * R.layout.layout_content_setting, may add it to a parent, and then passes the root to bind. Bind
 * looks up each required child by ID in a fixed order. It either builds an instance holding all of
 * them or throws an exception naming the first ID it could not find. All fields are final, so an
 * instance stays tied to the single tree it was built from.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

/**
 * Instances come only from bind, which checks every view before calling the private constructor,
 * so no field of a returned binding is ever null.
 */
public final class LayoutContentSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; bind stores the same RelativeLayout
   * object here and in contentBookMark.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field does not come from a child lookup: bind assigns the root view to it, so it and
   * getRoot() are one object and any change made through either affects both.
   */
  @NonNull
  public final RelativeLayout contentBookMark;

  @NonNull
  public final TextView manageNotification;

  @NonNull
  public final RelativeLayout rlAdsfree;

  @NonNull
  public final RelativeLayout rlAppLang;

  @NonNull
  public final RelativeLayout rlCache;

  @NonNull
  public final RelativeLayout rlExamprep;

  @NonNull
  public final RelativeLayout rlFont;

  @NonNull
  public final RelativeLayout rlMgNotification;

  @NonNull
  public final RelativeLayout rlNightMode;

  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final ScrollView scroll;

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

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvGeneralOptions;

  /**
   * Declared as AppCompatTextView rather than TextView, so if the view with this ID is a plain
   * TextView, the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLine;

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
  public final TextView tvUserProfile;

  @NonNull
  public final TextView updateProfile;

  /**
   * The arguments map one to one onto the fields; callers must pass views that all belong to the
   * same tree under rootView.
   */
  private LayoutContentSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentBookMark, @NonNull TextView manageNotification,
      @NonNull RelativeLayout rlAdsfree, @NonNull RelativeLayout rlAppLang,
      @NonNull RelativeLayout rlCache, @NonNull RelativeLayout rlExamprep,
      @NonNull RelativeLayout rlFont, @NonNull RelativeLayout rlMgNotification,
      @NonNull RelativeLayout rlNightMode, @NonNull RelativeLayout rlSound,
      @NonNull ScrollView scroll, @NonNull Spinner spnFontsize, @NonNull Spinner spnLanguage,
      @NonNull SwitchCompat switchNightMode, @NonNull SwitchCompat switchNotification,
      @NonNull SwitchCompat switchSound, @NonNull TextView tvAboutus, @NonNull TextView tvAdFree,
      @NonNull TextView tvAppSettings, @NonNull TextView tvCache, @NonNull TextView tvContactUs,
      @NonNull TextView tvCookiePolicy, @NonNull TextView tvDisclaimer, @NonNull TextView tvFontSize,
      @NonNull TextView tvGeneralOptions, @NonNull AppCompatTextView tvLine,
      @NonNull TextView tvManageExam, @NonNull TextView tvNightmode,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate, @NonNull TextView tvShare,
      @NonNull TextView tvSound, @NonNull TextView tvUserProfile, @NonNull TextView updateProfile) {
    this.rootView = rootView;
    this.contentBookMark = contentBookMark;
    this.manageNotification = manageNotification;
    this.rlAdsfree = rlAdsfree;
    this.rlAppLang = rlAppLang;
    this.rlCache = rlCache;
    this.rlExamprep = rlExamprep;
    this.rlFont = rlFont;
    this.rlMgNotification = rlMgNotification;
    this.rlNightMode = rlNightMode;
    this.rlSound = rlSound;
    this.scroll = scroll;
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
    this.tvFontSize = tvFontSize;
    this.tvGeneralOptions = tvGeneralOptions;
    this.tvLine = tvLine;
    this.tvManageExam = tvManageExam;
    this.tvNightmode = tvNightmode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
    this.tvSound = tvSound;
    this.tvUserProfile = tvUserProfile;
    this.updateProfile = updateProfile;
  }

  /**
   * Every bound child lives under this view, so it is the view that has to be attached for any of
   * them to appear.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so it never reaches the addView call. With no
    // parent, the root's layout_* attributes have nothing to resolve LayoutParams against, and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it with no check.
   */
  @NonNull
  public static LayoutContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies LayoutParams for the root, and inflate
    // returns the layout's own top view. If attachToRoot were true, inflate would return the
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_content_setting, parent, false);
    // Attaching happens before bind, but bind searches only downward from root, so the parent's
    // other children can never match an ID here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains these IDs, including one inflated elsewhere. The root
   * itself must be a RelativeLayout.
   */
  @NonNull
  public static LayoutContentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it. Reaching the return inside the block means
    // every lookup succeeded.
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // here, before any missing-ID check runs.
      RelativeLayout contentBookMark = (RelativeLayout) rootView;

      // id is set before each lookup, so that it names the current view if that lookup returns
      // null.
      id = R.id.manage_notification;
      // findViewById checks the view it is called on and then its descendants, and returns the
      // first match. The result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException instead of breaking out of the block.
      TextView manageNotification = rootView.findViewById(R.id.manage_notification);
      if (manageNotification == null) {
        break missingId;
      }

      id = R.id.rl_adsfree;
      RelativeLayout rlAdsfree = rootView.findViewById(R.id.rl_adsfree);
      if (rlAdsfree == null) {
        break missingId;
      }

      id = R.id.rl_app_lang;
      RelativeLayout rlAppLang = rootView.findViewById(R.id.rl_app_lang);
      if (rlAppLang == null) {
        break missingId;
      }

      id = R.id.rl_cache;
      RelativeLayout rlCache = rootView.findViewById(R.id.rl_cache);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.rl_examprep;
      RelativeLayout rlExamprep = rootView.findViewById(R.id.rl_examprep);
      if (rlExamprep == null) {
        break missingId;
      }

      id = R.id.rl_font;
      RelativeLayout rlFont = rootView.findViewById(R.id.rl_font);
      if (rlFont == null) {
        break missingId;
      }

      id = R.id.rl_mgNotification;
      RelativeLayout rlMgNotification = rootView.findViewById(R.id.rl_mgNotification);
      if (rlMgNotification == null) {
        break missingId;
      }

      id = R.id.rl_night_mode;
      RelativeLayout rlNightMode = rootView.findViewById(R.id.rl_night_mode);
      if (rlNightMode == null) {
        break missingId;
      }

      id = R.id.rl_sound;
      RelativeLayout rlSound = rootView.findViewById(R.id.rl_sound);
      if (rlSound == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are absent. Only the
      // first one in the sequence reaches the exception: for example, with both scroll and tv_rate
      // missing, the message names scroll.
      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spn_fontsize;
      Spinner spnFontsize = rootView.findViewById(R.id.spn_fontsize);
      if (spnFontsize == null) {
        break missingId;
      }

      id = R.id.spn_language;
      Spinner spnLanguage = rootView.findViewById(R.id.spn_language);
      if (spnLanguage == null) {
        break missingId;
      }

      id = R.id.switch_night_mode;
      SwitchCompat switchNightMode = rootView.findViewById(R.id.switch_night_mode);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = rootView.findViewById(R.id.switch_notification);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = rootView.findViewById(R.id.switch_sound);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.tv_aboutus;
      TextView tvAboutus = rootView.findViewById(R.id.tv_aboutus);
      if (tvAboutus == null) {
        break missingId;
      }

      id = R.id.tv_ad_free;
      TextView tvAdFree = rootView.findViewById(R.id.tv_ad_free);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tv_app_settings;
      TextView tvAppSettings = rootView.findViewById(R.id.tv_app_settings);
      if (tvAppSettings == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(R.id.tv_cache);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = rootView.findViewById(R.id.tv_contact_us);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_cookie_policy;
      TextView tvCookiePolicy = rootView.findViewById(R.id.tv_cookie_policy);
      if (tvCookiePolicy == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = rootView.findViewById(R.id.tv_disclaimer);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = rootView.findViewById(R.id.tv_font_size);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_general_options;
      TextView tvGeneralOptions = rootView.findViewById(R.id.tv_general_options);
      if (tvGeneralOptions == null) {
        break missingId;
      }

      // Other layouts also use the ID tv_line, but this lookup starts at this root, so it only
      // finds the copy inside this tree.
      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(R.id.tv_line);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_manage_exam;
      TextView tvManageExam = rootView.findViewById(R.id.tv_manage_exam);
      if (tvManageExam == null) {
        break missingId;
      }

      id = R.id.tv_nightmode;
      TextView tvNightmode = rootView.findViewById(R.id.tv_nightmode);
      if (tvNightmode == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(R.id.tv_rate);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = rootView.findViewById(R.id.tv_sound);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_user_profile;
      TextView tvUserProfile = rootView.findViewById(R.id.tv_user_profile);
      if (tvUserProfile == null) {
        break missingId;
      }

      // This is the last required lookup; passing this check means every child looked up above was
      // found, and control falls through to the return.
      id = R.id.update_profile;
      TextView updateProfile = rootView.findViewById(R.id.update_profile);
      if (updateProfile == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as contentBookMark.
      return new LayoutContentSettingBinding((RelativeLayout) rootView, contentBookMark,
          manageNotification, rlAdsfree, rlAppLang, rlCache, rlExamprep, rlFont, rlMgNotification,
          rlNightMode, rlSound, scroll, spnFontsize, spnLanguage, switchNightMode,
          switchNotification, switchSound, tvAboutus, tvAdFree, tvAppSettings, tvCache,
          tvContactUs, tvCookiePolicy, tvDisclaimer, tvFontSize, tvGeneralOptions, tvLine,
          tvManageExam, tvNightmode, tvPrivacyPolicy, tvRate, tvShare, tvSound, tvUserProfile,
          updateProfile);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
