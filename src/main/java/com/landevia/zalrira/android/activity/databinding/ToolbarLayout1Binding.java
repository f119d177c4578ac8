/*
 * Wraps an inflated toolbar layout so callers reach its child views through typed, non-null final
 * fields instead of repeated ID lookups. Both inflate overloads lead to bind. bind resolves each
 * of 27 IDs under the given root in a fixed order, then passes the results and the root, cast to
 * RelativeLayout, to the private constructor. bind builds no instance unless every lookup
 * succeeds, so every field of a returned binding is set and never reassigned. getRoot exposes the
 * same root view that bind received, which a caller can then place into a window or container.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ToolbarLayout1Binding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a successful lookup in bind,
   * so callers can use it without a null check for the life of the binding.
   */
  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivBackToolbar;

  @NonNull
  public final ImageView ivBookmarkToolbar;

  @NonNull
  public final ImageView ivBrightnessToolbar;

  @NonNull
  public final ImageView ivDrawerToolbar;

  @NonNull
  public final ImageView ivFontsizeToolbar;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivNotificationsToolbar;

  @NonNull
  public final ImageView ivReportToolbar;

  @NonNull
  public final ImageView ivSearchToolbar;

  @NonNull
  public final ImageView ivShareToolbar;

  @NonNull
  public final LinearLayout llTbButtonsToolbar;

  @NonNull
  public final LinearLayout llTimeCountQuizToolbar;

  @NonNull
  public final RelativeLayout rlBookmarkToolbar;

  @NonNull
  public final RelativeLayout rlBrightnessToolbar;

  @NonNull
  public final RelativeLayout rlFontsizeToolbar;

  @NonNull
  public final RelativeLayout rlHelpToolbar;

  @NonNull
  public final RelativeLayout rlNavigation;

  @NonNull
  public final RelativeLayout rlNotifyToolbar;

  @NonNull
  public final RelativeLayout rlProfileToolbar;

  @NonNull
  public final RelativeLayout rlReportToolbar;

  @NonNull
  public final RelativeLayout rlSearchToolbar;

  @NonNull
  public final RelativeLayout rlShareToolbar;

  /**
   * Typed as the androidx appcompat Toolbar, so the layout must declare that class or a subclass
   * under this ID; any other class fails the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The three text fields use MontTextViewSemiBold, so a plain TextView under these IDs would not
   * satisfy the typed lookups in bind.
   */
  @NonNull
  public final MontTextViewSemiBold tvCountdownToolbar;

  @NonNull
  public final MontTextViewSemiBold tvTfToolbar;

  @NonNull
  public final MontTextViewSemiBold tvTitleToolbar;

  /**
   * Only bind calls this, after checking every argument for null, which is what makes the NonNull
   * annotations hold; the parameter order must match the argument list at the end of bind.
   */
  private ToolbarLayout1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccount,
      @NonNull ImageView ivBackToolbar, @NonNull ImageView ivBookmarkToolbar,
      @NonNull ImageView ivBrightnessToolbar, @NonNull ImageView ivDrawerToolbar,
      @NonNull ImageView ivFontsizeToolbar, @NonNull ImageView ivHelp,
      @NonNull ImageView ivNotificationsToolbar, @NonNull ImageView ivReportToolbar,
      @NonNull ImageView ivSearchToolbar, @NonNull ImageView ivShareToolbar,
      @NonNull LinearLayout llTbButtonsToolbar, @NonNull LinearLayout llTimeCountQuizToolbar,
      @NonNull RelativeLayout rlBookmarkToolbar, @NonNull RelativeLayout rlBrightnessToolbar,
      @NonNull RelativeLayout rlFontsizeToolbar, @NonNull RelativeLayout rlHelpToolbar,
      @NonNull RelativeLayout rlNavigation, @NonNull RelativeLayout rlNotifyToolbar,
      @NonNull RelativeLayout rlProfileToolbar, @NonNull RelativeLayout rlReportToolbar,
      @NonNull RelativeLayout rlSearchToolbar, @NonNull RelativeLayout rlShareToolbar,
      @NonNull Toolbar toolbar, @NonNull MontTextViewSemiBold tvCountdownToolbar,
      @NonNull MontTextViewSemiBold tvTfToolbar, @NonNull MontTextViewSemiBold tvTitleToolbar) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.ivBackToolbar = ivBackToolbar;
    this.ivBookmarkToolbar = ivBookmarkToolbar;
    this.ivBrightnessToolbar = ivBrightnessToolbar;
    this.ivDrawerToolbar = ivDrawerToolbar;
    this.ivFontsizeToolbar = ivFontsizeToolbar;
    this.ivHelp = ivHelp;
    this.ivNotificationsToolbar = ivNotificationsToolbar;
    this.ivReportToolbar = ivReportToolbar;
    this.ivSearchToolbar = ivSearchToolbar;
    this.ivShareToolbar = ivShareToolbar;
    this.llTbButtonsToolbar = llTbButtonsToolbar;
    this.llTimeCountQuizToolbar = llTimeCountQuizToolbar;
    this.rlBookmarkToolbar = rlBookmarkToolbar;
    this.rlBrightnessToolbar = rlBrightnessToolbar;
    this.rlFontsizeToolbar = rlFontsizeToolbar;
    this.rlHelpToolbar = rlHelpToolbar;
    this.rlNavigation = rlNavigation;
    this.rlNotifyToolbar = rlNotifyToolbar;
    this.rlProfileToolbar = rlProfileToolbar;
    this.rlReportToolbar = rlReportToolbar;
    this.rlSearchToolbar = rlSearchToolbar;
    this.rlShareToolbar = rlShareToolbar;
    this.toolbar = toolbar;
    this.tvCountdownToolbar = tvCountdownToolbar;
    this.tvTfToolbar = tvTfToolbar;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  /**
   * Returns the same root instance that bind received, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout
   * attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ToolbarLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ToolbarLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build LayoutParams
    // suited to the parent's type, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.toolbar_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the exception is thrown even though the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the listed IDs, not only one produced by inflate;
   * findViewById checks the root itself and then its descendants, so a duplicate ID resolves to
   * the first match in that search.
   */
  @NonNull
  public static ToolbarLayout1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every lookup sits inside this labeled block; a null result breaks out past the return,
    // leaving id set to the failing resource, and the lookups after it are never tried. For
    // example, if iv_account resolves but iv_back_toolbar does not, id holds R.id.iv_back_toolbar
    // and the exception names that ID, even if views later in the list are also absent.
    missingId: {
      id = R.id.iv_account;
      // findViewById is generic, so the result is cast to ImageView at this assignment; a view of
      // an incompatible class under this ID throws ClassCastException here instead of reaching the
      // missing-ID report.
      ImageView ivAccount = rootView.findViewById(id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_back_toolbar;
      ImageView ivBackToolbar = rootView.findViewById(id);
      if (ivBackToolbar == null) {
        break missingId;
      }

      id = R.id.iv_bookmark_toolbar;
      ImageView ivBookmarkToolbar = rootView.findViewById(id);
      if (ivBookmarkToolbar == null) {
        break missingId;
      }

      id = R.id.iv_brightness_toolbar;
      ImageView ivBrightnessToolbar = rootView.findViewById(id);
      if (ivBrightnessToolbar == null) {
        break missingId;
      }

      id = R.id.iv_drawer_toolbar;
      ImageView ivDrawerToolbar = rootView.findViewById(id);
      if (ivDrawerToolbar == null) {
        break missingId;
      }

      id = R.id.iv_fontsize_toolbar;
      ImageView ivFontsizeToolbar = rootView.findViewById(id);
      if (ivFontsizeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_notifications_toolbar;
      ImageView ivNotificationsToolbar = rootView.findViewById(id);
      if (ivNotificationsToolbar == null) {
        break missingId;
      }

      id = R.id.iv_report_toolbar;
      ImageView ivReportToolbar = rootView.findViewById(id);
      if (ivReportToolbar == null) {
        break missingId;
      }

      id = R.id.iv_search_toolbar;
      ImageView ivSearchToolbar = rootView.findViewById(id);
      if (ivSearchToolbar == null) {
        break missingId;
      }

      id = R.id.iv_share_toolbar;
      ImageView ivShareToolbar = rootView.findViewById(id);
      if (ivShareToolbar == null) {
        break missingId;
      }

      id = R.id.ll_tb_buttons_toolbar;
      LinearLayout llTbButtonsToolbar = rootView.findViewById(id);
      if (llTbButtonsToolbar == null) {
        break missingId;
      }

      id = R.id.ll_time_count_quiz_toolbar;
      LinearLayout llTimeCountQuizToolbar = rootView.findViewById(id);
      if (llTimeCountQuizToolbar == null) {
        break missingId;
      }

      id = R.id.rl_bookmark_toolbar;
      RelativeLayout rlBookmarkToolbar = rootView.findViewById(id);
      if (rlBookmarkToolbar == null) {
        break missingId;
      }

      id = R.id.rl_brightness_toolbar;
      RelativeLayout rlBrightnessToolbar = rootView.findViewById(id);
      if (rlBrightnessToolbar == null) {
        break missingId;
      }

      id = R.id.rl_fontsize_toolbar;
      RelativeLayout rlFontsizeToolbar = rootView.findViewById(id);
      if (rlFontsizeToolbar == null) {
        break missingId;
      }

      id = R.id.rl_help_toolbar;
      RelativeLayout rlHelpToolbar = rootView.findViewById(id);
      if (rlHelpToolbar == null) {
        break missingId;
      }

      id = R.id.rl_navigation;
      RelativeLayout rlNavigation = rootView.findViewById(id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.rl_notify_toolbar;
      RelativeLayout rlNotifyToolbar = rootView.findViewById(id);
      if (rlNotifyToolbar == null) {
        break missingId;
      }

      id = R.id.rl_profile_toolbar;
      RelativeLayout rlProfileToolbar = rootView.findViewById(id);
      if (rlProfileToolbar == null) {
        break missingId;
      }

      id = R.id.rl_report_toolbar;
      RelativeLayout rlReportToolbar = rootView.findViewById(id);
      if (rlReportToolbar == null) {
        break missingId;
      }

      id = R.id.rl_search_toolbar;
      RelativeLayout rlSearchToolbar = rootView.findViewById(id);
      if (rlSearchToolbar == null) {
        break missingId;
      }

      id = R.id.rl_share_toolbar;
      RelativeLayout rlShareToolbar = rootView.findViewById(id);
      if (rlShareToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_countdown_toolbar;
      MontTextViewSemiBold tvCountdownToolbar = rootView.findViewById(id);
      if (tvCountdownToolbar == null) {
        break missingId;
      }

      id = R.id.tv_tf_toolbar;
      MontTextViewSemiBold tvTfToolbar = rootView.findViewById(id);
      if (tvTfToolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      MontTextViewSemiBold tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root class throws
      // ClassCastException even when all children were found.
      return new ToolbarLayout1Binding((RelativeLayout) rootView, ivAccount, ivBackToolbar,
          ivBookmarkToolbar, ivBrightnessToolbar, ivDrawerToolbar, ivFontsizeToolbar, ivHelp,
          ivNotificationsToolbar, ivReportToolbar, ivSearchToolbar, ivShareToolbar,
          llTbButtonsToolbar, llTimeCountQuizToolbar, rlBookmarkToolbar, rlBrightnessToolbar,
          rlFontsizeToolbar, rlHelpToolbar, rlNavigation, rlNotifyToolbar, rlProfileToolbar,
          rlReportToolbar, rlSearchToolbar, rlShareToolbar, toolbar, tvCountdownToolbar,
          tvTfToolbar, tvTitleToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
