/*
 * Wraps the fw_outbrain_article_detail layout in a holder whose fields reference its logo image,
 * list and title views. The inflate overloads create the view tree and hand its root to bind. bind
 * requires three children by id and throws on the first one missing, and the ConstraintLayout root
 * also serves as the clOutbrain field.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.outbrain.OBSDK.Viewability.OBTextView;

public final class FwOutbrainArticleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clOutbrain;

  @NonNull
  public final AppCompatImageView obIvLogo;

  @NonNull
  public final RecyclerView rvOutbrain;

  @NonNull
  public final OBTextView tvOutbraintitle;

  private FwOutbrainArticleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOutbrain, @NonNull AppCompatImageView obIvLogo,
      @NonNull RecyclerView rvOutbrain, @NonNull OBTextView tvOutbraintitle) {
    this.rootView = rootView;
    this.clOutbrain = clOutbrain;
    this.obIvLogo = obIvLogo;
    this.rvOutbrain = rvOutbrain;
    this.tvOutbraintitle = tvOutbraintitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwOutbrainArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwOutbrainArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout params. Passing attachToParent true
    // with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fw_outbrain_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwOutbrainArticleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because this cast runs before any lookup, a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check runs.
      ConstraintLayout clOutbrain = (ConstraintLayout) rootView;

      id = R.id.obIvLogo;
      AppCompatImageView obIvLogo = rootView.findViewById(id);
      if (obIvLogo == null) {
        break missingId;
      }

      id = R.id.rv_outbrain;
      RecyclerView rvOutbrain = rootView.findViewById(id);
      if (rvOutbrain == null) {
        break missingId;
      }

      id = R.id.tv_outbraintitle;
      OBTextView tvOutbraintitle = rootView.findViewById(id);
      if (tvOutbraintitle == null) {
        break missingId;
      }

      return new FwOutbrainArticleDetailBinding((ConstraintLayout) rootView, clOutbrain, obIvLogo,
          rvOutbrain, tvOutbraintitle);
    }
    // id holds the last id tried. If obIvLogo and rv_outbrain resolve but tv_outbraintitle does
    // not, the message names tv_outbraintitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
