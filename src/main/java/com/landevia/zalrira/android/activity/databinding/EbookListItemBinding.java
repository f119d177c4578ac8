/*
 * Wraps one inflated list-item view, whose root is a LinearLayout, in a holder of final fields for
 * its six child views. Callers either use one of the two inflate methods or call bind on a view
 * they already have. Both paths end in bind, which looks the children up in declaration order and
 * hands them to the private constructor only when all six are present.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class EbookListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view again, not a child; bind casts rootView and stores it under this name as
   * well.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView imgEbook;

  @NonNull
  public final ImageView ivDownloadEbook;

  @NonNull
  public final LinearLayout lvDownloadEbook;

  @NonNull
  public final RelativeLayout openpdfEbbok;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final MontTextViewSemiBold txtEbookName;

  private EbookListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull ImageView imgEbook, @NonNull ImageView ivDownloadEbook,
      @NonNull LinearLayout lvDownloadEbook, @NonNull RelativeLayout openpdfEbbok,
      @NonNull AppCompatTextView tvLine, @NonNull MontTextViewSemiBold txtEbookName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgEbook = imgEbook;
    this.ivDownloadEbook = ivDownloadEbook;
    this.lvDownloadEbook = lvDownloadEbook;
    this.openpdfEbbok = openpdfEbbok;
    this.tvLine = tvLine;
    this.txtEbookName = txtEbookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached item: passes a null parent and false, so the three-argument form
    // never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the inflated root, which bind needs; attaching is
    // done by hand afterwards when requested.
    View root = inflater.inflate(R.layout.ebook_list_item, parent, false);
    if (attachToParent) {
      // Calling this form with attachToParent true and a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookListItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root of any other class throws ClassCastException at this cast, before the first
      // findViewById.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.img_ebook;
      ImageView imgEbook = rootView.findViewById(id);
      if (imgEbook == null) {
        break missingId;
      }

      id = R.id.iv_download_ebook;
      ImageView ivDownloadEbook = rootView.findViewById(id);
      if (ivDownloadEbook == null) {
        break missingId;
      }

      id = R.id.lv_download_ebook;
      LinearLayout lvDownloadEbook = rootView.findViewById(id);
      if (lvDownloadEbook == null) {
        break missingId;
      }

      id = R.id.openpdf_ebbok;
      RelativeLayout openpdfEbbok = rootView.findViewById(id);
      if (openpdfEbbok == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.txt_ebook_name;
      MontTextViewSemiBold txtEbookName = rootView.findViewById(id);
      if (txtEbookName == null) {
        break missingId;
      }

      return new EbookListItemBinding((LinearLayout) rootView, cardView, imgEbook, ivDownloadEbook,
          lvDownloadEbook, openpdfEbbok, tvLine, txtEbookName);
    }
    // After a break, id still holds the failing resource id, so the message names exactly the
    // first child that was not found, such as the entry for img_ebook when the lookup stops at the
    // first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
