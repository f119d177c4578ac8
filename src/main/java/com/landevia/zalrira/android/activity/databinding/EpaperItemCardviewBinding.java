/*
 * Binds a card-style item layout with a LinearLayout root to final fields for its root and seven
 * child views, among them two text views for a name and a date. inflate builds the tree and calls
 * bind, which either returns a fully populated holder or throws on the first child id it does not
 * find. The private constructor is reached only from bind.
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

public final class EpaperItemCardviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root and stores it under both names.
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
  public final MontTextViewSemiBold txtEbookDate;

  @NonNull
  public final MontTextViewSemiBold txtEbookName;

  private EpaperItemCardviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull ImageView imgEbook,
      @NonNull ImageView ivDownloadEbook, @NonNull LinearLayout lvDownloadEbook,
      @NonNull RelativeLayout openpdfEbbok, @NonNull AppCompatTextView tvLine,
      @NonNull MontTextViewSemiBold txtEbookDate, @NonNull MontTextViewSemiBold txtEbookName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgEbook = imgEbook;
    this.ivDownloadEbook = ivDownloadEbook;
    this.lvDownloadEbook = lvDownloadEbook;
    this.openpdfEbbok = openpdfEbbok;
    this.tvLine = tvLine;
    this.txtEbookDate = txtEbookDate;
    this.txtEbookName = txtEbookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpaperItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpaperItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so this call returns the item's own root rather than the parent,
    // which bind then searches.
    View root = inflater.inflate(R.layout.epaper_item_cardview, parent, false);
    if (attachToParent) {
      // Adds the new view as the parent's last child; needs a non-null parent whenever the flag is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpaperItemCardviewBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Throws ClassCastException right away if the root is not a LinearLayout, before any child
      // check.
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

      // The date text is checked before the name text, so a layout lacking both is reported as
      // missing txt_ebook_date.
      id = R.id.txt_ebook_date;
      MontTextViewSemiBold txtEbookDate = rootView.findViewById(id);
      if (txtEbookDate == null) {
        break missingId;
      }

      id = R.id.txt_ebook_name;
      MontTextViewSemiBold txtEbookName = rootView.findViewById(id);
      if (txtEbookName == null) {
        break missingId;
      }

      return new EpaperItemCardviewBinding((LinearLayout) rootView, cardView, imgEbook,
          ivDownloadEbook, lvDownloadEbook, openpdfEbbok, tvLine, txtEbookDate, txtEbookName);
    }
    // Converts the failing id saved in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
