/*
 * Binds pdf_page_fragment, whose whole layout is a single PhotoView. The root and pdfImageView are
 * the same object, so bind needs no id lookup and has no missing-view path.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.landevia.zalrira.android.activity.R;

public final class PdfPageFragmentBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView pdfImageView;

  private PdfPageFragmentBinding(@NonNull PhotoView rootView, @NonNull PhotoView pdfImageView) {
    this.rootView = rootView;
    this.pdfImageView = pdfImageView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the view by hand, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageFragmentBinding bind(@NonNull View rootView) {
    // With no lookup, the only checks are this null test and the cast below, which throws
    // ClassCastException if the root is not a PhotoView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PhotoView pdfImageView = (PhotoView) rootView;

    return new PdfPageFragmentBinding((PhotoView) rootView, pdfImageView);
  }
}
