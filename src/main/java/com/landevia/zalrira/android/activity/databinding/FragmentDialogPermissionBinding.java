/*
 * Binds the fragment_dialog_permission layout, whose root is a CardView, to seven child views: two
 * RelativeLayout containers, an ImageView, a plain TextView and three of the Mont text view types.
 * inflate creates the tree and hands its root to bind, which resolves each child by id in a fixed
 * order. The binding is constructed only after all seven are found. The first id not found stops
 * the process and is reported by name in a NullPointerException, so every public field of a
 * returned binding is non-null.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;

public final class FragmentDialogPermissionBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final MontTextViewSmallBold btnZaprOk;

  @NonNull
  public final RelativeLayout crossContainer;

  @NonNull
  public final ImageView imviewZaprDialogCross;

  @NonNull
  public final MontTextViewSmall tvRateUs;

  @NonNull
  public final TextView tvZaprPermissionHeader;

  @NonNull
  public final MontTextViewSmall tvZaprPermissionMsg;

  /**
   * Only bind calls this, after every view argument has been checked for null.
   */
  private FragmentDialogPermissionBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull MontTextViewSmallBold btnZaprOk,
      @NonNull RelativeLayout crossContainer, @NonNull ImageView imviewZaprDialogCross,
      @NonNull MontTextViewSmall tvRateUs, @NonNull TextView tvZaprPermissionHeader,
      @NonNull MontTextViewSmall tvZaprPermissionMsg) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnZaprOk = btnZaprOk;
    this.crossContainer = crossContainer;
    this.imviewZaprDialogCross = imviewZaprDialogCross;
    this.tvRateUs = tvRateUs;
    this.tvZaprPermissionHeader = tvZaprPermissionHeader;
    this.tvZaprPermissionMsg = tvZaprPermissionMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, its layout parameters apply to the root, but the inflater does not
    // attach it. attachToParent decides that, and when true it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, which lets the code after the block report
    // which view was missing. For example, if bottom_layout and btn_zapr_ok resolve but
    // cross_container does not, the break happens with id set to cross_container, and the later
    // views are never looked up.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_zapr_ok;
      MontTextViewSmallBold btnZaprOk = rootView.findViewById(id);
      if (btnZaprOk == null) {
        break missingId;
      }

      id = R.id.cross_container;
      RelativeLayout crossContainer = rootView.findViewById(id);
      if (crossContainer == null) {
        break missingId;
      }

      id = R.id.imview_zapr_dialog_cross;
      ImageView imviewZaprDialogCross = rootView.findViewById(id);
      if (imviewZaprDialogCross == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      MontTextViewSmall tvRateUs = rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_zapr_permission_header;
      TextView tvZaprPermissionHeader = rootView.findViewById(id);
      if (tvZaprPermissionHeader == null) {
        break missingId;
      }

      id = R.id.tv_zapr_permission_msg;
      MontTextViewSmall tvZaprPermissionMsg = rootView.findViewById(id);
      if (tvZaprPermissionMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new FragmentDialogPermissionBinding((CardView) rootView, bottomLayout, btnZaprOk,
          crossContainer, imviewZaprDialogCross, tvRateUs, tvZaprPermissionHeader,
          tvZaprPermissionMsg);
    }
    // Only reached by a break; the resource name makes the message readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
