/*
 * Binds the dialog_enter_mobile layout, giving typed fields for a submit Button, a mobile-number
 * EditText, a LinearLayout and a MontTextViewSemiBold label under a RelativeLayout root. The
 * inflate overloads create the tree and give its root to bind, which looks up the four children by
 * id in a fixed order. Each lookup is checked for null, and the first failure ends the block and
 * raises an exception naming that id. The private constructor is reached only after all four views
 * are found.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class DialogEnterMobileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmitMobile;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout mobileLV;

  @NonNull
  public final MontTextViewSemiBold tvEnterMobile;

  /**
   * Stores the references as given; bind has already rejected any null view.
   */
  private DialogEnterMobileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmitMobile, @NonNull EditText etMobile, @NonNull LinearLayout mobileLV,
      @NonNull MontTextViewSemiBold tvEnterMobile) {
    this.rootView = rootView;
    this.btnSubmitMobile = btnSubmitMobile;
    this.etMobile = etMobile;
    this.mobileLV = mobileLV;
    this.tvEnterMobile = tvEnterMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent, so attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_enter_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterMobileBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the view that was not found.
    int id;
    missingId: {
      // The search stops at the first null, so later ids in this order are never checked once an
      // earlier one fails.
      id = R.id.btn_submit_mobile;
      Button btnSubmitMobile = (Button) rootView.findViewById(id);
      if (btnSubmitMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.mobileLV;
      LinearLayout mobileLV = (LinearLayout) rootView.findViewById(id);
      if (mobileLV == null) {
        break missingId;
      }

      id = R.id.tv_enter_mobile;
      MontTextViewSemiBold tvEnterMobile = (MontTextViewSemiBold) rootView.findViewById(id);
      if (tvEnterMobile == null) {
        break missingId;
      }

      // Casting the root assumes a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new DialogEnterMobileBinding((RelativeLayout) rootView, btnSubmitMobile, etMobile,
          mobileLV, tvEnterMobile);
    }
    // The numeric id is turned into its package:type/entry name so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
