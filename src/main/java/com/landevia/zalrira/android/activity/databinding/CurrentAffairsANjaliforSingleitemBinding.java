/*
 * Binds the current_affairs_a_njalifor_singleitem layout, whose only tracked child is
 * widgetTitleLabel, so bind does one lookup before it builds the instance. Both inflate overloads
 * end in bind, and a layout without that title view makes bind throw an exception that names its
 * id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class CurrentAffairsANjaliforSingleitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetTitleLabel;

  private CurrentAffairsANjaliforSingleitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetTitleLabel) {
    this.rootView = rootView;
    this.widgetTitleLabel = widgetTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentAffairsANjaliforSingleitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentAffairsANjaliforSingleitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; when attachToParent is true, a
    // non-null parent is needed for the addView call.
    View root = inflater.inflate(R.layout.current_affairs_a_njalifor_singleitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentAffairsANjaliforSingleitemBinding bind(@NonNull View rootView) {
    // Set before the lookup so the code after the block can report which id was missing.
    int id;
    missingId: {
      id = R.id.widgetTitleLabel;
      TextView widgetTitleLabel = (TextView) rootView.findViewById(id);
      if (widgetTitleLabel == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; another type fails this cast with
      // ClassCastException.
      return new CurrentAffairsANjaliforSingleitemBinding((LinearLayout) rootView,
          widgetTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
