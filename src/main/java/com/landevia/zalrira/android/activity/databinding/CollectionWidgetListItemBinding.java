/*
 * Wraps the collection_widget_list_item layout, a LinearLayout root with one required TextView.
 * The root doubles as widgetItemContainer, so bind makes a single lookup for
 * widgetItemTaskNameLabel and either returns the binding or throws naming that ID.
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

public final class CollectionWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a public name, unlike rootView, which is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout widgetItemContainer;

  @NonNull
  public final TextView widgetItemTaskNameLabel;

  private CollectionWidgetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout widgetItemContainer, @NonNull TextView widgetItemTaskNameLabel) {
    this.rootView = rootView;
    this.widgetItemContainer = widgetItemContainer;
    this.widgetItemTaskNameLabel = widgetItemTaskNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.collection_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionWidgetListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // A cast rather than a lookup, so a root of another type throws a ClassCastException before
      // any ID check.
      LinearLayout widgetItemContainer = (LinearLayout) rootView;

      id = R.id.widgetItemTaskNameLabel;
      TextView widgetItemTaskNameLabel = rootView.findViewById(id);
      if (widgetItemTaskNameLabel == null) {
        break missingId;
      }

      return new CollectionWidgetListItemBinding((LinearLayout) rootView, widgetItemContainer,
          widgetItemTaskNameLabel);
    }
    // widgetItemTaskNameLabel is the only ID assigned in the block, so this message always names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
