/*
 * Binds a list-item layout with a LinearLayout root to typed, final fields so callers reach its
 * six child views without their own lookups. Both inflate overloads inflate the layout resource
 * and pass its root to bind. bind checks each child id in a fixed order and either builds the
 * holder through the private constructor or throws on the first id it cannot find.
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

public final class EbookDownloadListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private EbookDownloadListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull ImageView imgEbook,
      @NonNull ImageView ivDownloadEbook, @NonNull LinearLayout lvDownloadEbook,
      @NonNull RelativeLayout openpdfEbbok, @NonNull AppCompatTextView tvLine,
      @NonNull MontTextViewSemiBold txtEbookName) {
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
  public static EbookDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below keeps the returned view the layout's
    // own root; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.ebook_download_list_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookDownloadListItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any id check, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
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

      return new EbookDownloadListItemBinding((LinearLayout) rootView, cardView, imgEbook,
          ivDownloadEbook, lvDownloadEbook, openpdfEbbok, tvLine, txtEbookName);
    }
    // The id left by the break is turned into its full resource name; if tv_line and
    // txt_ebook_name were both absent, only tv_line is reported because the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
