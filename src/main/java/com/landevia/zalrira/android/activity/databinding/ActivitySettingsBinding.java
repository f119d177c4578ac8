/*
 * Holds references for the activity_settings layout: a CardView and two included layouts, each
 * wrapped in its own binding class. inflate inflates the layout and then calls bind. bind checks
 * the three ids in order and throws a NullPointerException naming the first one missing.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvToolbar;

  /**
   * Binding for the included view with id layout_content_setting, built by
   * LayoutContentSettingBinding.bind.
   */
  @NonNull
  public final LayoutContentSettingBinding layoutContentSetting;

  /**
   * Same binding type as toolbar1 in ActivityQuizcontentDetailBinding, but found under the id
   * tb_main.
   */
  @NonNull
  public final ToolbarLayoutBinding tbMain;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvToolbar,
      @NonNull LayoutContentSettingBinding layoutContentSetting,
      @NonNull ToolbarLayoutBinding tbMain) {
    this.rootView = rootView;
    this.cvToolbar = cvToolbar;
    this.layoutContentSetting = layoutContentSetting;
    this.tbMain = tbMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.layout_content_setting;
      View layoutContentSetting = rootView.findViewById(id);
      if (layoutContentSetting == null) {
        break missingId;
      }
      // This child binding is built before tb_main is looked up, so an error inside the included
      // layout surfaces before a missing tb_main would.
      LayoutContentSettingBinding binding_layoutContentSetting = LayoutContentSettingBinding.bind(layoutContentSetting);

      id = R.id.tb_main;
      View tbMain = rootView.findViewById(id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_tbMain = ToolbarLayoutBinding.bind(tbMain);

      // The RelativeLayout cast happens last; a root of another type throws ClassCastException
      // here.
      return new ActivitySettingsBinding((RelativeLayout) rootView, cvToolbar,
          binding_layoutContentSetting, binding_tbMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
